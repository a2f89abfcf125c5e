/*
 * Shows a list of sign records in a RecyclerView, each row with a formatted time, an operation
 * name, a plot name and a rounded first image, and opens ClockDetailActivity for the tapped
 * record. setData replaces the whole backing list and triggers a full rebind, so onBindViewHolder
 * and getItemCount read the current list.
 */
package com.dorsavio.agriculture.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.tools.ToolsImage;
import com.dorsavio.agriculture.index.ClockDetailActivity;
import com.dorsavio.agriculture.index.bean.InfoSignList;
import com.dorsavio.agriculture.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterFarmSignList extends RecyclerView.Adapter<AdapterFarmSignList.ViewHolder> {

    private Context mContext;

    public AdapterFarmSignList(Context context) {
        mContext = context;
    }

    /**
     * Owned by the adapter: setData copies the caller's items into it rather than keeping the
     * caller's list, so later changes to that list are not seen here.
     */
    private List<InfoSignList.ClocksBean> mClocks = new ArrayList<>();

    public void setData(List<InfoSignList.ClocksBean> clocks) {
        mClocks.clear();
        mClocks.addAll(clocks);
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sign, (ViewGroup) parent.getParent(), false);
        ViewHolder viewHolder = new ViewHolder(convertView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The stored value is multiplied by 1000 before formatting, e.g. 1234 becomes 1234000.
        long created_at = mClocks.get(position).getCreated_at();
        holder.mTvName.setText(TimeUtil.getSecondToString(created_at*1000L));
        holder.mTvDes1.setText("操作："+mClocks.get(position).getExtra().getFirst_operate().getName());
        holder.mTvDes2.setText("地块："+mClocks.get(position).getExtra().getRoom_name());
        // Only the first image is shown, so each record needs at least one image; an empty image
        // list throws IndexOutOfBoundsException here.
        ToolsImage.loaderCorner(mContext, ToolsImage.getImageUrl(mClocks.get(position).getExtra().getImages().get(0)), holder.mImg);
        // The listener reads position as captured at this bind; setData's notifyDataSetChanged
        // rebinds the rows, so the captured index follows the new list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record travels as the Serializable "bean" extra.
                mContext.startActivity(new Intent(mContext,ClockDetailActivity.class)
                        .putExtra("bean", mClocks.get(position)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mClocks.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mImg;
        private final TextView mTvName;
        private final TextView mTvDes1;
        private final TextView mTvDes2;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.img);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvDes1 = (TextView) itemView.findViewById(R.id.tv_des1);
            mTvDes2 = (TextView) itemView.findViewById(R.id.tv_des2);
        }

    }

}
