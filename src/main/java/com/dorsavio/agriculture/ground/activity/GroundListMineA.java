/*
 * Shows the plots of the user's current home in pages of 10, and tapping one creates a device in
 * it from the device details passed to star(). initdata sets the paging offset and refreshMode,
 * then getData requests a page; its callback either replaces or appends to rooms and ends
 * whichever refresh or load-more gesture refreshMode names. A card tap calls creatDevice with that
 * room's id. On code 0 it posts a CreatDevice event, closes ProductsInfoActivity and
 * DeviceCameraPasswordA through their static finishers, and finishes itself, leaving those screens
 * closed together.
 */
package com.dorsavio.agriculture.ground.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.common.utils.GsonUtils;
import com.common.utils.NetworkUtil;
import com.common.widgets.LoadingLayout;
import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.AApplication;
import com.dorsavio.agriculture.base.BaseActivity;
import com.dorsavio.agriculture.device.activity.DeviceCameraPasswordA;
import com.dorsavio.agriculture.device.activity.ProductsInfoActivity;
import com.dorsavio.agriculture.even.EventUtil;
import com.dorsavio.agriculture.even.MessageEventEnum;
import com.dorsavio.agriculture.ground.adapter.RoomListAdapter;
import com.dorsavio.agriculture.ground.bean.InfoGround;
import com.dorsavio.agriculture.ground.bean.Room;
import com.dorsavio.agriculture.util.CustomCallback;
import com.dorsavio.agriculture.util.OKHttpUtil;
import com.dorsavio.agriculture.util.UserUtil;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GroundListMineA extends BaseActivity {
    /**
     * Device details from the launching Intent, forwarded to creatDevice unchanged except that the
     * token is lowercased.
     */
    private String device_key;
    private String device_token;
    private String device_type;
    private String device_name;
    private String device_password;

    @BindView(R.id.mSmartRefreshLayout)
    RefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private List<Room> rooms = new ArrayList<>();
    private RoomListAdapter mAdapter;

    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;
    /**
     * 0 for the first load, 1 for pull-to-refresh, 2 for load more; it decides whether results
     * replace or append and which gesture getData must finish.
     */
    private int refreshMode;
    /**
     * Offset of the first room requested from the server.
     */
    private int loadMoreForm;

    public static void star(Context context, String device_key, String device_token, String device_type, String device_name, String device_password) {
        Intent intent = new Intent(context, GroundListMineA.class);
        intent.putExtra("device_key", device_key);
        intent.putExtra("device_token", device_token);
        intent.putExtra("device_type", device_type);
        intent.putExtra("device_name", device_name);
        intent.putExtra("device_password", device_password);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ground_list_mine;
    }

    @Override
    protected void getIntentData() {
        device_key = getIntent().getStringExtra("device_key");
        device_token = getIntent().getStringExtra("device_token");
        device_type = getIntent().getStringExtra("device_type");
        device_name = getIntent().getStringExtra("device_name");
        device_password = getIntent().getStringExtra("device_password");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        initdata(0);
    }

    /**
     * 我的地块列表
     */
    private void initView() {
        setTitleText("我的地块");

        mLoadingLayout.showLoading();

        //SmartRefreshLayout 刷新
        initSmartRefreshLayout();
        //RecyclerView
        initRecyclerView();
    }

    /*SmartRefreshLayout 刷新 */
    private void initSmartRefreshLayout() {
        // The header stays fixed behind the content while it is pulled down.
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setSpinnerStyle(SpinnerStyle.FixedBehind).setAccentColorId(R.color.black60));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.black60));
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);//决定在内容不满一页的时候是否可以上拉加载更多

        //下拉刷新
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initdata(1);
            }
        });
        //上拉加载
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                initdata(2);
            }
        });
    }

    /* RecyclerView */
    private void initRecyclerView() {
        // The same list object is handed to the adapter; getData later fills rooms and passes it
        // back through setList.
        rooms = new ArrayList<>();
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RoomListAdapter(rooms,false,null);
        mRecyclerView.setAdapter(mAdapter);

        // The card is registered for both click and long click, but only the click is handled
        // below.
        mAdapter.addChildClickViewIds(R.id.mCardView);
        mAdapter.addChildLongClickViewIds(R.id.mCardView);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.mCardView){
                    // The position indexes rooms directly, which holds because the adapter shows
                    // that same list.
                    creatDevice(rooms.get(position).getId());
                }
            }
        });
    }

    private void initdata(int mode) {
        // Load more continues from the rooms already shown, while other modes restart at 0; with
        // 20 rooms loaded, load more asks for 10 from offset 20.
        if (mode == 2) {
            loadMoreForm = rooms.size();
        } else {
            loadMoreForm = 0;
        }
        refreshMode = mode;
        //获取数据
        getData();
    }

    //获取地块列表(场景列表)-》添加设备页面
    public void getData(){
        //网络异常处理
        if (!NetworkUtil.isConnected(getApplication())) {
            // Offline, the network error page replaces the list and any running refresh or
            // load-more spinner is stopped, since no callback will do it.
            mLoadingLayout.showNetworkError();
            if (refreshMode == 1) {
                mSmartRefreshLayout.finishRefresh();
            }
            if (refreshMode == 2) {
                mSmartRefreshLayout.finishLoadMore();
            }
            return;
        }

        // Page size 10 here must match the size check in the success handler that detects the last
        // page.
        OKHttpUtil.getGroundList(loadMoreForm, 10, UserUtil.getInstance().getHomeID(), new CustomCallback() {

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                AApplication.getInstance().printLog("获取地块列表onError", response.getException().toString());
                mLoadingLayout.showRequestError();
            }

            @Override
            public void requestSuccess(int code, String result, String msg) {
                AApplication.getInstance().printLog("获取地块列表onSuccess", result);
                if (code == 0) {
                    InfoGround mInfoGround = GsonUtils.parseJSON(result, InfoGround.class);
                    // Only load more appends; the first load and pull-to-refresh replace the list
                    // so stale plots disappear.
                    if (refreshMode != 2) {
                        rooms.clear();
                    }
                    rooms.addAll(mInfoGround.getRooms());

                    //数据加载完毕
                    if (mInfoGround.getRooms().size() < 10) {
                        mSmartRefreshLayout.finishRefreshWithNoMoreData();
                    }

                    // An empty result after a replace shows the empty page instead of the list.
                    if (rooms.size() > 0) {
                        mAdapter.setList(rooms);
                        mLoadingLayout.showSuccess();
                    } else {
                        mLoadingLayout.showEmpty();
                    }
                } else {
                    mLoadingLayout.showRequestError();
                }
            }

            @Override
            public void onFinish() {
                // Runs once the request ends, after success or error, so the gesture started by
                // refresh or load more is stopped here.
                super.onFinish();
                if (refreshMode == 1) {
                    mSmartRefreshLayout.finishRefresh();
                }
                if (refreshMode == 2) {
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    //创建设备接口-》添加设备页面
    public void creatDevice(String room_id){
        // Offline, the failure is shown in the dialog and no device is created.
        if (!NetworkUtil.isConnected(AApplication.getInstance())) {
            mDialogLoading.setLockedFailed("网络连接错误");
            mDialogLoading.show();
            return;
        }
        // The token is sent lowercased; the room id comes from the tapped card.
        OKHttpUtil.creatDevice(device_key,device_token.toLowerCase(),device_type,room_id,device_name,device_password, new CustomCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                mDialogLoading.setLocking("创建设备");
                mDialogLoading.show();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e("创建设备onError", response.getException().getMessage() + "");
                mDialogLoading.setLockedFailed("创建设备失败");
            }

            @Override
            public void requestSuccess(int code, String result, String msg) {
                if (code == 0) {
                    mDialogLoading.setLockedSuccess("创建设备成功");
                    EventUtil.sentEvent(MessageEventEnum.CreatDevice.name());
                    // Closes the earlier screens of the add-device flow so the user does not
                    // return to them after the device exists.
                    ProductsInfoActivity.finishActivity();
                    DeviceCameraPasswordA.finishActivity();
                    GroundListMineA.this.finish();
                } else {
                    mDialogLoading.setLockedFailed(msg);
                }
            }
        });
    }

}
