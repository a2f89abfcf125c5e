/*
 * Shows one clock-in record passed in through the launching intent: place name, remark, a
 * task-type label, a formatted creation time and a three-column grid of the record's images. The
 * base activity supplies the layout id and calls init, which reads the record and then hands off
 * to initView to bind every view.
 */
package com.dorsavio.agriculture.index;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.BaseActivity;
import com.dorsavio.agriculture.index.adapter.AdapterClockDetail;
import com.dorsavio.agriculture.index.bean.InfoSignList;
import com.dorsavio.agriculture.util.TimeUtil;

import java.util.List;

/**
 * 签到详情
 */

public class ClockDetailActivity extends BaseActivity {

    private AdapterClockDetail mAdapterClockDetail;
    /**
     * Deserialized from the intent extra "bean"; every view in initView reads from it, so it must
     * be set before initView runs.
     */
    private InfoSignList.ClocksBean mClocksBean;
    private List<String> mImageList;
    private TextView mTvGround;
    private TextView mTvTaskType;
    private TextView mTvTime;
    private TextView mTvRemark;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clock_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitleText("打卡详情");
        // The launcher must put a ClocksBean under the key "bean", because the next line
        // dereferences it and its extra object straight away.
        mClocksBean = (InfoSignList.ClocksBean)getIntent().getSerializableExtra("bean");
        mImageList = mClocksBean.getExtra().getImages();
        initView();
    }

    private void initView() {
        mTvGround = (TextView)findViewById(R.id.tv_ground);
        mTvTaskType = (TextView)findViewById(R.id.tv_task_type);
        mTvTime = (TextView)findViewById(R.id.tv_time);
        mTvRemark = (TextView)findViewById(R.id.tv_remark);
        mTvGround.setText(mClocksBean.getExtra().getRoom_name());
        mTvRemark.setText(mClocksBean.getExtra().getRemark());

        // Joins both operation names with a dash when the second has text, e.g. "Prune" and "Top"
        // give "Prune-Top"; otherwise only the first name is shown. The second-operate object
        // itself must be present, since its name is read before any check.
        if (mClocksBean.getExtra().getSecond_operate().getName() != null &&
                !TextUtils.isEmpty(mClocksBean.getExtra().getSecond_operate().getName())) {
            mTvTaskType.setText(mClocksBean.getExtra().getFirst_operate().getName() + "-" + mClocksBean.getExtra().getSecond_operate().getName());
        } else{
            mTvTaskType.setText(mClocksBean.getExtra().getFirst_operate().getName());
        }
        // created_at is in seconds; multiplying by 1000L does the product in long arithmetic, so
        // 1600000000 becomes 1600000000000 ms without int overflow.
        mTvTime.setText(TimeUtil.getSecondToString4(mClocksBean.getCreated_at()*1000L));
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        // Three columns, so seven images fill rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        mAdapterClockDetail = new AdapterClockDetail(this);
        mAdapterClockDetail.setData(mImageList);
        recyclerView.setAdapter(mAdapterClockDetail);
    }

}
