/*
 * Lists the control devices of one room of the user's current home in a two-column grid, twenty at
 * a time, with pull-to-refresh and load-more. The room comes from the id extra and the home from
 * UserUtil. Tapping a device opens AutoDeviceAttributeActivity in control mode with request 888.
 * When a parameter comes back, this screen adds the tapped device and the POSTION extra it was
 * started with, then finishes with result 888.
 */
package com.dorsavio.agriculture.ground;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.BaseActivity;
import com.dorsavio.agriculture.base.bean.InfoMonitorDevice;
import com.dorsavio.agriculture.base.http.ToolsHttp;
import com.dorsavio.agriculture.base.http.ToolsHttpMap;
import com.dorsavio.agriculture.base.http.callback.HttpCallback;
import com.dorsavio.agriculture.base.tools.ToolsImage;
import com.dorsavio.agriculture.ground.adapter.AdapterDeviceAutoList;
import com.dorsavio.agriculture.util.UserUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AutoDeviceControlListActivity extends BaseActivity {

    private AutoDeviceControlListActivity mActivity;
    private ImageView mImgEmpty;

    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    /**
     * Offset of the next page: 0 after a refresh, then 20, 40 and so on with each load-more.
     */
    private int from = 0;
    private List<InfoMonitorDevice.DevicesBean> mDevices = new ArrayList<>();
    private AdapterDeviceAutoList mAdapterDeviceList;
    private String mGroundID;
    /**
     * Index in mDevices of the last tapped device, read back in onActivityResult.
     */
    private int mPosition;
    /**
     * Read from the caller's POSTION extra, default 0, and handed back unchanged with the result.
     */
    private int mEditPosition;

    @Override
    protected void init(Bundle savedInstanceState) {
        mActivity = this;
        mGroundID = getIntent().getStringExtra("id");
        mEditPosition = getIntent().getIntExtra("POSTION",0);
        setTitleText("设备列表");
        // initView must come first, because setListener and the getData callback use the refresh
        // layout, empty image and adapter it sets up.
        initView();
        getData(0, "refresh");
        setListener();
    }

    private void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                from = 0;
                getData(0, "refresh");
                // The indicator closes after a fixed 2000 ms delay, not when the response arrives.
                refreshlayout.finishRefresh(2000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Advances before the request is sent, so the call asks for the 20 devices after
                // those already requested.
                from += 20;
                getData(from, "load");
                refreshlayout.finishLoadMore(2000);
            }
        });

        mAdapterDeviceList.setListener(new AdapterDeviceAutoList.ITListenerAuto() {
            @Override
            public void toAttrControlActivity(int position) {
                mPosition = position;
                Intent intent = new Intent(mActivity, AutoDeviceAttributeActivity.class);
                intent.putExtra("DEVICE_BEAN", mDevices.get(position));
                // AutoDeviceAttributeActivity hands this URL to its adapter as the image URL and
                // uses KEY to build its parameter request.
                intent.putExtra("URL", ToolsImage.getImageUrl(mDevices.get(position).getInfo().getIcon()));
                intent.putExtra("KEY", mDevices.get(position).getKey());
                // control selects the req parameters and the immediate 888 result in
                // AutoDeviceAttributeActivity.
                intent.putExtra("TYPE", "control");
                startActivityForResult(intent, 888);
            }

            @Override
            public void toAttrMonitorActivity(int position) {

            }
        });
    }


    /**
     * 获得设备列表
     *
     * @param from 跳过多少个
     */
    private void getData(int from, final String type) {
        String url = "https://iot.example/api/devices/homes/" + UserUtil.getInstance().getHomeID() + "/rooms/" + mGroundID;

        ToolsHttpMap map = new ToolsHttpMap();
        // from is the number of devices to skip and size is the page length, matching the 20-step
        // offset used by load-more.
        map.put("from", from);
        map.put("size", 20);
        map.put("type", "control");
        ToolsHttp.get(mActivity, url, map, new HttpCallback<InfoMonitorDevice>() {
            @Override
            public void onSuccess(int code, String msg, InfoMonitorDevice data) {
                // A refresh replaces the list and updates the empty image. Any other type appends
                // and leaves the empty image as it was.
                if (type.equals("refresh")) {
                    mDevices.clear();
                    mDevices.addAll(data.getDevices());
                    if (mDevices.size() == 0) {
                        mImgEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mImgEmpty.setVisibility(View.GONE);
                    }
                } else {
                    mDevices.addAll(data.getDevices());
                }
                // The adapter gets the whole accumulated list each time, not just the new page.
                mAdapterDeviceList.setData(mDevices);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_device_control_list;
    }

    private void initView() {
        mImgEmpty = findViewById(R.id.img_empty);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setPrimaryColorsId(android.R.color.white, android.R.color.white);
        mRefreshLayout.getLayout().setBackgroundResource(android.R.color.transparent);
        mRefreshLayout.setPrimaryColors(Color.TRANSPARENT, 0xff666666);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapterDeviceList = new AdapterDeviceAutoList(this, "control");
        mRecyclerView.setAdapter(mAdapterDeviceList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 888:
                // A null intent, as when the attribute screen is left with back, keeps this list
                // open.
                if (data != null) {
                    String name = data.getStringExtra("name");
                    String command = data.getStringExtra("COMMAND_BEAN");
                    Intent intent = new Intent();
                    intent.putExtra("name", name);
                    intent.putExtra("COMMAND_BEAN", command);
                    // The device is looked up by the saved index, so mDevices must still hold it
                    // at that position when the result arrives.
                    intent.putExtra("DEVICE_BEAN", mDevices.get(mPosition));
                    intent.putExtra("POSTION",mEditPosition);
                    setResult(888, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
