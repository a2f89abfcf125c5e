/*
 * Adapter that draws farming operations as a vertical timeline, each row showing an operation name
 * and its creation time. onBindViewHolder hides the connecting line above the first row and below
 * the last, so the green line runs only between entries.
 */
package com.dorsavio.agriculture.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.index.bean.InfoFarmCategory;
import com.dorsavio.agriculture.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 农事记录
 */

public class AdapterFarmRecord extends RecyclerView.Adapter<AdapterFarmRecord.ViewHolder> {

    private Context mContext;
    private List<InfoFarmCategory.OperatesBean> mOperatesBeanList = new ArrayList<>();

    public AdapterFarmRecord(Context context) {
        mContext = context;
    }


    /**
     * Replaces all rows and redraws every one, because the first and last positions, and so the
     * lines to hide, may change.
     */
    public void setData(List<InfoFarmCategory.OperatesBean> list) {
        mOperatesBeanList.clear();
        mOperatesBeanList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_farm_record, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // INVISIBLE rather than GONE keeps the line's space, so hiding it does not shift the row's
        // other views. Both branches are set because holders are recycled.
        if (position == 0) {
            holder.mTvTopLineGreen.setVisibility(View.INVISIBLE);
        } else {
            holder.mTvTopLineGreen.setVisibility(View.VISIBLE);
        }

        // For three rows, row 0 hides its top line, row 2 its bottom line and row 1 shows both; a
        // single row hides both.
        if (position == mOperatesBeanList.size() - 1) {
            holder.mTvBottomLineGreen.setVisibility(View.INVISIBLE);
        } else {
            holder.mTvBottomLineGreen.setVisibility(View.VISIBLE);
        }
        holder.mTvName.setText(mOperatesBeanList.get(position).getName());
        // created_at is in seconds and is scaled by 1000L to milliseconds in long arithmetic
        // before formatting.
        holder.mTvTime.setText(TimeUtil.getSecondToString4(mOperatesBeanList.get(position).getCreated_at()*1000L));
    }

    @Override
    public int getItemCount() {
        return mOperatesBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTvSourceStage;
        private final TextView mTvBottomLineGreen;
        private final TextView mTvTopLineGreen;
        private final TextView mTvTime;
        private final TextView mTvName;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvSourceStage = (TextView) itemView.findViewById(R.id.tv_source_stage);
            mTvBottomLineGreen = (TextView) itemView.findViewById(R.id.tv_bottom_line_green);
            mTvTopLineGreen = (TextView) itemView.findViewById(R.id.tv_top_line_green);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
