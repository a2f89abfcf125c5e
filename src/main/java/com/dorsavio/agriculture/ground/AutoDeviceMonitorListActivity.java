/*
 * Shows the monitor-type devices of one room (the "id" extra) in a paged two-column grid and
 * returns one chosen device with a chosen parameter to its caller. getData fetches pages of 20 by
 * offset. It replaces the shared mDevices list on refresh and appends to it on load more, then
 * hands that list to the adapter. Tapping a device opens AutoDeviceAttributeActivity with request
 * code 999 and stores the tapped index in mPosition. When that screen returns data,
 * onActivityResult attaches a Device.Monitor to that device and finishes with result code 999,
 * forwarding the thresholds, command and beans.
 */
package com.dorsavio.agriculture.ground;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.BaseActivity;
import com.dorsavio.agriculture.base.bean.InfoMonitorDevice;
import com.dorsavio.agriculture.base.http.ToolsHttp;
import com.dorsavio.agriculture.base.http.ToolsHttpMap;
import com.dorsavio.agriculture.base.http.callback.HttpCallback;
import com.dorsavio.agriculture.base.tools.ToolsImage;
import com.dorsavio.agriculture.device.bean.Device;
import com.dorsavio.agriculture.ground.adapter.AdapterDeviceAutoList;
import com.dorsavio.agriculture.ground.bean.InfoParameters;
import com.dorsavio.agriculture.util.UserUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AutoDeviceMonitorListActivity extends BaseActivity {

    private AdapterDeviceAutoList mAdapterDeviceList;
    /**
     * Offset of the next page request: it starts at 0, pull-to-refresh resets it, and each load
     * more adds 20, so after two load-mores it is 40.
     */
    private int from = 0;
    private String mGroundID;
    private RefreshLayout mRefreshLayout;
    private List<InfoMonitorDevice.DevicesBean> mDevices = new ArrayList<>();
    private ImageView mImgEmpty;
    private RecyclerView mRecyclerView;
    /**
     * Index of the last tapped device, read back in onActivityResult to find the entry of mDevices
     * that the returned parameter belongs to.
     */
    private int mPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_device_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mGroundID = getIntent().getStringExtra("id");

        setTitleText("设备列表");

        // initView must come before getData and setListener, because the request callback and the
        // listeners use the views and the adapter it creates.
        initView();

        getData(0, "refresh");

        setListener();
    }

    private void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                from = 0;
                getData(0, "refresh");
                // The spinner closes after a fixed 2000 ms delay, whenever the request itself
                // finishes.
                refreshlayout.finishRefresh(2000);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // next page of 20 devices
                from += 20;
                getData(from, "load");
                refreshlayout.finishLoadMore(2000);
            }
        });

        mAdapterDeviceList.setListener(new AdapterDeviceAutoList.ITListenerAuto() {
            @Override
            public void toAttrMonitorActivity(int pos) {
                mPosition = pos;
                Intent intent = new Intent(AutoDeviceMonitorListActivity.this, AutoDeviceAttributeActivity.class);
                // The bean is sent as an intent extra, so the other screen gets its own copy; only
                // the index in mPosition links its result back to this list.
                intent.putExtra("DEVICE_BEAN", mDevices.get(pos));
                intent.putExtra("URL",ToolsImage.getImageUrl(mDevices.get(pos).getInfo().getIcon()));
                intent.putExtra("KEY", mDevices.get(pos).getKey());
                intent.putExtra("TYPE", "monitor");
                startActivityForResult(intent, 999);
            }

            @Override
            public void toAttrControlActivity(int pos) {

            }
        });
    }

    /**
     * The parameter from shadows the field, so the request uses the offset passed in; type
     * "refresh" replaces the list and any other value appends to it.
     */
    private void getData(final int from, final String type) {
        String url = "https://iot.farmcloud.example/api/devices/homes/" + UserUtil.getInstance().getHomeID() + "/rooms/" + mGroundID + "/";

        ToolsHttpMap map = new ToolsHttpMap();
        // Asks for 20 monitor-type devices starting at the offset, which matches the step of 20 in
        // onLoadMore.
        map.put("from", from);
        map.put("size", 20);
        map.put("type", "monitor");

        ToolsHttp.get(this, url, map, new HttpCallback<InfoMonitorDevice>() {
            @Override
            public void onSuccess(int code, String msg, InfoMonitorDevice data) {
                if (type.equals("refresh")) {
                    mDevices.clear();
                    mDevices.addAll(data.getDevices());
                    // Only a refresh updates the empty image; appended pages leave it as it is.
                    if (mDevices.size() == 0) {
                        mImgEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mImgEmpty.setVisibility(View.GONE);
                    }
                } else {
                    mDevices.addAll(data.getDevices());
                }

                // The adapter gets the whole accumulated list each time, for example 40 devices
                // after one load more.
                mAdapterDeviceList.setData(mDevices);
            }
        });
    }

    private void initView() {
        mImgEmpty = (ImageView) findViewById(R.id.img_empty);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setPrimaryColorsId(android.R.color.white,android.R.color.white);
        mRefreshLayout.getLayout().setBackgroundResource(android.R.color.transparent);
        mRefreshLayout.setPrimaryColors(Color.TRANSPARENT, 0xff666666);

        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapterDeviceList = new AdapterDeviceAutoList(this, "monitor");
        mRecyclerView.setAdapter(mAdapterDeviceList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // pass the chosen device and attribute on to the caller
        if (requestCode == 999 && data != null){
            String max = data.getStringExtra("max");
            String min = data.getStringExtra("min");
            String commandBean = data.getStringExtra("COMMAND_BEAN");
            InfoParameters.ParametersBean parametersBean = (InfoParameters.ParametersBean) data.getSerializableExtra("ATTR_BEAN");

            // The picked parameter is what the device monitors for the rule.
            mDevices.get(mPosition).setMonitor(new Device.Monitor(parametersBean.getName(), parametersBean.getCommand(),
                    parametersBean.getExtra().getDefault_min(), parametersBean.getExtra().getDefault_max()));
            Intent intent = new Intent();
            intent.putExtra("max", max);
            intent.putExtra("min", min);
            intent.putExtra("DEVICE_BEAN", mDevices.get(mPosition));
            intent.putExtra("ATTR_BEAN", parametersBean);
            intent.putExtra("COMMAND_BEAN", commandBean);
            // Result code 999 carries the device, now holding its monitor, plus the values
            // returned by the attribute screen, unchanged.
            setResult(999, intent);
            finish();
        }
    }
}
