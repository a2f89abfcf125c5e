/*
 * Adapter for a list of companies, each row showing a numbered tag, name, address, phone and first
 * company image. An edit mode, toggled through setEdit, swaps each row's expand label for a delete
 * control. Tapping a row opens ManufacturerEditA for that company, while tapping delete only
 * reports the company id to the ITListener. The adapter never removes rows itself, so after a
 * delete the caller has to push a new list through setData.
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
import com.dorsavio.agriculture.index.bean.InfoManufactursList;
import com.dorsavio.agriculture.mine.activities.ManufacturerEditA;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业列表
 */

public class AdapterEnterPriseList extends RecyclerView.Adapter<AdapterEnterPriseList.ViewHolder> {

    private Context mContext;
    private List<InfoManufactursList.ManufactursBean> mManufactursList = new ArrayList<>();
    /**
     * False until setEdit is called; read by every bind to choose which of the two row controls is
     * visible.
     */
    private boolean mIsEdit;
    private ITListener mItListener;

    public AdapterEnterPriseList(Context context) {
        mContext = context;
    }

    /**
     * Replaces the rows with the given elements and redraws; tag numbers are recomputed from the
     * new positions.
     */
    public void setData(List<InfoManufactursList.ManufactursBean> list) {
        mManufactursList.clear();
        mManufactursList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Redraws all rows because every visible row must switch between the delete and expand
     * controls.
     */
    public void setEdit(boolean edit) {
        mIsEdit = edit;
        notifyDataSetChanged();
    }

    public void setListener(ITListener itListener) {
        mItListener = itListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_enter_prise_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Exactly one of delete and expand is visible; GONE also removes the hidden control from
        // the layout.
        if (mIsEdit) {
            holder.mTvDelete.setVisibility(View.VISIBLE);
            holder.mTvExpand.setVisibility(View.GONE);
        }else {
            holder.mTvDelete.setVisibility(View.GONE);
            holder.mTvExpand.setVisibility(View.VISIBLE);
        }
        holder.mTvCompanyName.setText(mManufactursList.get(position).getName());
        // Tags count from one, so position 0 shows the tag with 1 and position 4 the tag with 5.
        holder.mTvListTag.setText("企业"+(position+1));
        holder.mTvAddress.setText(mManufactursList.get(position).getAddress());
        holder.mTvPhone.setText(mManufactursList.get(position).getTel());

        // company_images must be non-null. Only the first image is shown, and the image is cleared
        // when the list is empty.
        if (mManufactursList.get(position).getExtra().getCompany_images().size() > 0) {
            ToolsImage.loader(ToolsImage.getImageUrl(mManufactursList.get(position).getExtra().getCompany_images().get(0)),holder.mImgCompany);
        } else {
            holder.mImgCompany.setImageDrawable(null);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the editor in company edit mode; the id is turned into a string by
                // concatenating an empty string, e.g. 42 becomes "42".
                mContext.startActivity(new Intent(mContext, ManufacturerEditA.class)
                        .putExtra("FLAG","company")
                        .putExtra("STATE","edit")
                        .putExtra("manuId",mManufactursList.get(position).getId()+""));
            }
        });

        holder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before delete is tapped; the row stays in the list
                // until the caller refreshes the data.
                mItListener.itemDelete(mManufactursList.get(position).getId()+"");
            }
        });
    }

    @Override
    public int getItemCount() {
        return mManufactursList.size();
    }

    public interface ITListener{
        void itemDelete(String id);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTvListTag;
        private final TextView mTvCompanyName;
        private final TextView mTvAddress;
        private final TextView mTvPhone;
        private final ImageView mImgCompany;
        private final TextView mTvDelete;
        private final TextView mTvExpand;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvListTag = (TextView)itemView.findViewById(R.id.tv_list_tag);
            mTvCompanyName = (TextView)itemView.findViewById(R.id.tv_company_name);
            mTvAddress = (TextView)itemView.findViewById(R.id.tv_address);
            mTvPhone = (TextView)itemView.findViewById(R.id.tv_phone);
            mImgCompany = (ImageView)itemView.findViewById(R.id.img_company);
            mTvDelete = (TextView)itemView.findViewById(R.id.tv_delete);
            mTvExpand = (TextView)itemView.findViewById(R.id.tv_expand);
        }
    }
}
