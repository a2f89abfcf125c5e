/*
 * Shows invitation requests in a pull-to-refresh list and lets the user accept or decline each
 * one. Pages of 10 are fetched by offset: a refresh replaces the list and toggles the empty image,
 * while a load-more appends. The adapter reports agree or refuse clicks with a room id; each posts
 * a state value for that room behind a progress dialog and, on success, reloads the first page.
 * All loaded entries live in one list that is handed to the adapter after every response.
 */
package com.dorsavio.agriculture.mine.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.BaseActivity;
import com.dorsavio.agriculture.base.http.ToolsHttp;
import com.dorsavio.agriculture.base.http.ToolsHttpMap;
import com.dorsavio.agriculture.base.http.callback.HttpCallback;
import com.dorsavio.agriculture.mine.adapter.AdapterMessageDetailList;
import com.dorsavio.agriculture.mine.info.InfoInviteMsg;
import com.dorsavio.agriculture.util.ToastUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailListActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    /**
     * Offset of the last requested page; getMessageListData overwrites it with whatever offset it
     * is given.
     */
    private int from=0;
    private RefreshLayout mRefreshLayout;
    private AdapterMessageDetailList mAdapterMessageDetailList;
    private List<InfoInviteMsg.MembersBean> mMembersBeanList = new ArrayList<>();
    private ImageView mImgEmpty;

    /**
     * Opens this screen from any context; no extras are passed.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MessageDetailListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitleText("邀请消息");
        // initView must run before the first load and before setListener, since both use the views
        // and adapter it creates.
        initView();
        getMessageListData(0,"refresh");
        setListener();
    }

    private void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                from = 0;
                getMessageListData(0,"refresh");
                // The refresh indicator closes after 2 seconds whether or not the response has
                // arrived.
                refreshlayout.finishRefresh(2000);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Each load-more advances by the page size of 10: from 0, the first load asks from
                // 10, the next from 20.
                from = from + 10;
                getMessageListData(from,"load");
                refreshlayout.finishLoadMore(2000);
            }
        });

        mAdapterMessageDetailList.setListener(new AdapterMessageDetailList.ITListenerMessage() {
            @Override
            public void btnAgree(int room_id) {
                agreeMember(room_id);
            }

            @Override
            public void btnRefuse(int room_id) {
                refuseMember(room_id);
            }
        });
    }

    private void refuseMember(int room_id) {
        dialogProgressShow(MessageDetailListActivity.this);
        ToolsHttpMap map = new ToolsHttpMap();
        // State 1 is sent for a refusal and 2 for agreement, both to the same per-room path.
        map.put("state", 1);
        ToolsHttp.post(MessageDetailListActivity.this, "https://iot.farmcloud.example/api/rooms/members/" + room_id + "/agree/",
                map, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                dialogProgressDismiss();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optString yields an empty string when err is absent, so a body without err
                    // counts as success.
                    String err = jsonObject.optString("err");
                    if(!err.isEmpty()){
                        ToastUtil.showToastCenter(jsonObject.optString("err"));
                    }else{
                        ToastUtil.showToastCenter("您已拒绝");
                        // Reloading from 0 also resets from, so a later load-more continues from
                        // 10.
                        getMessageListData(0,"refresh");
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed; the dialog is already dismissed and no toast
                    // appears.
                    e.printStackTrace();
                }
            }
        });
    }

    private void agreeMember(int room_id) {
        dialogProgressShow(MessageDetailListActivity.this);
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("state", 2);
        ToolsHttp.post(MessageDetailListActivity.this, "https://iot.farmcloud.example/api/rooms/members/" + room_id + "/agree/",
                map, new HttpCallback<String>() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        dialogProgressDismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String err = jsonObject.optString("err");
                            if(!err.isEmpty()){
                                ToastUtil.showToastCenter(jsonObject.optString("err"));
                            }else{
                                ToastUtil.showToastCenter("您已同意");
                                getMessageListData(0,"refresh");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getMessageListData(int from, String type) {
        // The parameter shadows the field, so this assignment keeps the field in step with the
        // request actually sent.
        this.from = from;
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("from", from);
        map.put("size", 10);
        ToolsHttp.get(MessageDetailListActivity.this, "https://iot.farmcloud.example/api/members/apply/",
                map, new HttpCallback<InfoInviteMsg>() {
                    @Override
                    public void onSuccess(int code, String msg, InfoInviteMsg data) {
                        // Only a refresh updates the empty image; an appended page leaves it as
                        // is, and an empty page adds nothing.
                        if (type.equals("refresh")){
                            mMembersBeanList.clear();
                            mMembersBeanList.addAll(data.getMembers());
                            if (mMembersBeanList.size()>0){
                                mImgEmpty.setVisibility(View.GONE);
                            }else {
                                mImgEmpty.setVisibility(View.VISIBLE);
                            }
                        }else {
                            mMembersBeanList.addAll(data.getMembers());
                        }
                        // The same list instance is passed each time.
                        mAdapterMessageDetailList.setData(mMembersBeanList);
                    }
                });
    }

    private void initView() {
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setPrimaryColorsId(android.R.color.white,android.R.color.white);
        mRefreshLayout.getLayout().setBackgroundResource(android.R.color.transparent);
        mRefreshLayout.setPrimaryColors(Color.TRANSPARENT,0xff666666);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(MessageDetailListActivity.this));
        // The adapter is created here so setListener can attach its click listener.
        mAdapterMessageDetailList = new AdapterMessageDetailList(MessageDetailListActivity.this);
        mRecyclerView.setAdapter(mAdapterMessageDetailList);
        mImgEmpty = (ImageView) findViewById(R.id.img_empty);
    }
}
