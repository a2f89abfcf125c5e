/*
 * Shows a vertical list of operation entries, each row with a name, a formatted creation time, and
 * connector lines above and below. setData copies the caller's items into the adapter's own list
 * and redraws, and each bind reads its row from that list.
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

public class AdapterSourcePlant extends RecyclerView.Adapter<AdapterSourcePlant.ViewHolder> {

    private Context mContext;
    /**
     * The adapter's own list, replaced as a whole by setData; getItemCount and the last-row check
     * both read its size.
     */
    private List<InfoFarmCategory.OperatesBean> mPlantLis=new ArrayList<>();

    public AdapterSourcePlant(Context context) {
        this.mContext = context;
    }

    public void setData(List<InfoFarmCategory.OperatesBean> plantLis) {
        mPlantLis.clear();
        mPlantLis.addAll(plantLis);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.item_plant, parent,false);
            return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

            // The first row hides its top connector and the last row hides its bottom one, so the
            // line begins and ends at the outer entries. With a single item both are hidden. Both
            // branches set visibility because recycled rows keep their old state.
            if (position==0) {
                holder.mTvTopLine.setVisibility(View.INVISIBLE);
            }else {
                holder.mTvTopLine.setVisibility(View.VISIBLE);
            }
            if (position==mPlantLis.size()-1){
                holder.mTvBottomLine.setVisibility(View.INVISIBLE);
            }else {
                holder.mTvBottomLine.setVisibility(View.VISIBLE);

            }
            holder.mTvPlantName.setText(mPlantLis.get(position).getName());
            // created_at is in seconds. Multiplying by 1000L gives milliseconds in long
            // arithmetic, so 1,700,000,000 becomes 1,700,000,000,000 without int overflow.
            holder.mTvTime.setText(TimeUtil.getSecondToString4(mPlantLis.get(position).getCreated_at()*1000L));

    }

    @Override
    public int getItemCount() {
        return this.mPlantLis.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvBottomLine;
        private final TextView mTvTopLine;
        private final TextView mTvPlantName;
        private final TextView mTvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvBottomLine = itemView.findViewById(R.id.tv_bottom_line);
            mTvTopLine = itemView.findViewById(R.id.tv_top_line);
            mTvPlantName = itemView.findViewById(R.id.tv_plant_name);
            mTvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
