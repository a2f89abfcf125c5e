/*
 * RecyclerView adapter listing task members: each row shows a worker's avatar, nickname, task
 * name, start-to-end date range and remark. Callers push rows in through setData, which replaces
 * the adapter's own list and redraws everything; onBindViewHolder then reads one Worker per
 * position.
 */
package com.dorsavio.agriculture.index.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.tools.ToolsImage;
import com.dorsavio.agriculture.base.view.RoundImageView;
import com.dorsavio.agriculture.task.bean.Worker;
import com.dorsavio.agriculture.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务成员
 */

public class AdapteTaskList extends RecyclerView.Adapter<AdapteTaskList.ViewHolder> {

    /**
     * Owned copy of the rows; setData empties and refills it rather than keeping the caller's list
     * object.
     */
    private List<Worker> mWorkersBeanList = new ArrayList<>();
    private Context mContext;
    private String mType;

    public AdapteTaskList(Context context, String type) {
        mContext = context;
        mType = type;
    }

    /**
     * Copies the given elements, so later changes to the caller's list do not alter the rows until
     * setData is called again; a null list makes addAll throw a NullPointerException.
     */
    public void setData(List<Worker> list) {
        mWorkersBeanList.clear();
        mWorkersBeanList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_task_member_more,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The stored avatar value is prefixed with the "avatar/" folder before ToolsImage turns it
        // into a full URL, then loaded into the circular image view.
        ToolsImage.loaderCircle(ToolsImage.getImageUrl("avatar/" + mWorkersBeanList.get(position).getUser().getExtra().getAvatar()), holder.mImageIcon);
        holder.mTvUserName.setText(mWorkersBeanList.get(position).getUser().getExtra().getNick_name());
        holder.mTvTaskName.setText("任务名称："+mWorkersBeanList.get(position).getExtra().getName());
        // Start and end times are stored in seconds and scaled by 1000L to milliseconds in long
        // arithmetic, e.g. 1700000000 becomes 1700000000000.
        long startTime = mWorkersBeanList.get(position).getStart_time()*1000L;
        long endTime = mWorkersBeanList.get(position).getEnd_time()*1000L;
        holder.mTvTime.setText("时间："+ TimeUtil.getDateToString(startTime)+" - "+TimeUtil.getDateToString(endTime));
        // An empty or null remark shows a fixed placeholder after the label; both branches set the
        // text, so a recycled row never keeps an earlier remark.
        if (TextUtils.isEmpty(mWorkersBeanList.get(position).getExtra().getRemark())) {
            holder.mTvRemark.setText("备注：无");
        } else {
            holder.mTvRemark.setText("备注："+mWorkersBeanList.get(position).getExtra().getRemark());
        }
    }

    @Override
    public int getItemCount() {
        return mWorkersBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTvTaskName;
        private final TextView mTvUserName;
        private final TextView mTvTime;
        private final TextView mTvRemark;
        private final TextView mTvState;
        private final RoundImageView mImageIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvTaskName = (TextView)itemView.findViewById(R.id.tv_task_name);
            mTvUserName = (TextView)itemView.findViewById(R.id.tv_user_name);
            mTvTime = (TextView)itemView.findViewById(R.id.tv_time);
            mTvRemark = (TextView)itemView.findViewById(R.id.tv_remark);
            mTvState = (TextView)itemView.findViewById(R.id.tv_state);
            mImageIcon = (RoundImageView)itemView.findViewById(R.id.image_icon);
        }
    }
}
