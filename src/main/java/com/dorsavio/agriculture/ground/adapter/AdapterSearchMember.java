/*
 * Shows user search results with avatar, nickname and masked phone, and reports a tapped row's
 * index through ITListenerMember. setData copies the given users into the adapter's own list and
 * refreshes every row, so a reported index refers to the list last passed to setData.
 */
package com.dorsavio.agriculture.ground.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.photoList.info.BindsBean;
import com.dorsavio.agriculture.base.photoList.info.UserBean;
import com.dorsavio.agriculture.base.tools.ToolsImage;
import com.dorsavio.agriculture.util.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterSearchMember extends RecyclerView.Adapter<AdapterSearchMember.ViewHolder> {

    private List<UserBean> mMemberList = new ArrayList<>();
    private Context mContext;
    private ITListenerMember mItListenerMember;

    public AdapterSearchMember(Context context) {
        this.mContext = context;
    }

    public void setData(List<UserBean> memberList) {
        mMemberList.clear();
        mMemberList.addAll(memberList);
        notifyDataSetChanged();
    }

    public void setListener(ITListenerMember itListenerMember) {
        mItListenerMember = itListenerMember;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_member, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // An empty avatar name shows the bundled default head; otherwise "avatar/" plus the name
        // is turned into a URL by ToolsImage and loaded as a head image.
        if (TextUtils.isEmpty(mMemberList.get(position).getExtra().getAvatar())) {
            holder.mImgIcon.setImageResource(R.drawable.head_default);
        } else {
            ToolsImage.loaderHead(mContext, ToolsImage.getImageUrl("avatar/" + mMemberList.get(position).getExtra().getAvatar()), holder.mImgIcon);

        }

        holder.mTvName.setText(mMemberList.get(position).getExtra().getNick_name());
        // The first element of getBinds is cast to BindsBean, so that list must hold BindsBean
        // entries; only the first bind's name is used.
        String str = ((BindsBean) mMemberList.get(position).getBinds().get(0)).getName();
        // The second dash-separated piece is masked, so "a-12345" shows the masked "12345"; with
        // no name the phone text is left unchanged.
        if (str != null && !TextUtils.isEmpty(str)) {
            String phone = str.split("-")[1];
            holder.mTvPhone.setText(PhoneUtil.getStarMobile(phone));

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at this bind, which stays valid because setData
                // rebinds all rows.
                mItListenerMember.itemMember(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMemberList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mImgIcon;
        private final TextView mTvName;
        private final TextView mTvPhone;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            this.mImgIcon = (ImageView) itemView.findViewById(R.id.img_icon);
            this.mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            this.mTvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
        }
    }

    public interface ITListenerMember {
        void itemMember(int position);
    }
}
