/*
 * Binds a member list with an avatar, nickname, masked phone and a selection checkbox on each row.
 * In "farm" mode each row shows a tappable area that toggles the checkbox. In any other mode that
 * area is hidden and a long press reports the member id through itemDelete. Checkbox changes go to
 * ITInviteMember.itemCheck with the row index. Each bind reads the box state back from the
 * member's isSelect flag, so a check stays on after rebinding only if that flag is updated.
 * setData and setSelectList each replace their list and refresh all rows.
 */
package com.dorsavio.agriculture.ground.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.tools.ToolsImage;
import com.dorsavio.agriculture.base.view.SmoothCheckBox;
import com.dorsavio.agriculture.ground.bean.Member;
import com.dorsavio.agriculture.util.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterInviteMember extends RecyclerView.Adapter<AdapterInviteMember.ViewHolder> {

    /**
     * Filled by setSelectList but never read while binding; each row's state comes from its
     * Member's isSelect flag.
     */
    private List<Member> mMemberListSelect = new ArrayList<>();
    private List<Member> mMemberList = new ArrayList<>();
    private Context mContext;
    /**
     * Compared with "farm" on every bind to pick the row mode.
     */
    private String mFromType;
    private ITInviteMember mItInviteMember;

    public AdapterInviteMember(Context context, String fromType) {
        this.mContext = context;
        this.mFromType = fromType;
    }

    public void setSelectList(List<Member> memberListSelect) {
        mMemberListSelect.clear();
        mMemberListSelect.addAll(memberListSelect);
        notifyDataSetChanged();
    }

    public void setListener(ITInviteMember itInviteMember) {
        mItInviteMember = itInviteMember;
    }

    public void setData(List<Member> memberList) {
        mMemberList.clear();
        mMemberList.addAll(memberList);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_member, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        if (TextUtils.equals("farm", mFromType)) {
            holder.mRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mRelativeLayout.setVisibility(View.GONE);
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Reports the member id, not the position; returning false leaves the long
                    // press unconsumed.
                    mItInviteMember.itemDelete(mMemberList.get(position).getMember_id());
                    return false;
                }
            });
        }
        // Members without an avatar get the bundled default head; otherwise the name is prefixed
        // with "avatar/" before ToolsImage turns it into a full URL.
        if (TextUtils.isEmpty(mMemberList.get(position).getUser().getExtra().getAvatar())) {
            holder.mImgIcon.setImageResource(R.drawable.head_default);
        } else {
            ToolsImage.loaderHead(mContext, ToolsImage.getImageUrl("avatar/" + mMemberList.get(position).getUser().getExtra().getAvatar()), holder.mImgIcon);

        }

        holder.mTvName.setText(mMemberList.get(position).getUser().getExtra().getNick_name());
        // Only the first bind is read. Its name is split on "-" and the second piece is masked by
        // PhoneUtil, so "a-12345" shows the masked form of "12345". A null or empty name clears
        // the text, so a recycled row shows no stale phone.
        String str = mMemberList.get(position).getUser().getBinds().get(0).getName();
        if (str != null && !TextUtils.isEmpty(str)) {
            String phone = str.split("-")[1];
            holder.mTvPhone.setText(PhoneUtil.getStarMobile(phone));
        } else {
            holder.mTvPhone.setText("");
        }

        // The checkbox state comes from the model's isSelect flag, not from this view's previous
        // state. The previous bind's listener is detached first, so this is not reported as a tap.
        holder.mSmoothCheckBox.setOnCheckedChangeListener(null);
        if (mMemberList.get(position).isSelect()) {
            holder.mSmoothCheckBox.setChecked(true);
        } else {
            holder.mSmoothCheckBox.setChecked(false);
        }


        holder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the box from its current shown state; any report to the owner goes through
                // the change listener attached below.
                holder.mSmoothCheckBox.setChecked(!holder.mSmoothCheckBox.isChecked());
            }
        });

        holder.mSmoothCheckBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox smoothCheckBox, boolean isChecked) {
                // Reports the row index captured at this bind; setData rebinds every row, which
                // keeps it current.
                mItInviteMember.itemCheck(isChecked, position);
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
        private final SmoothCheckBox mSmoothCheckBox;
        private final RelativeLayout mRelativeLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            this.mImgIcon = (ImageView) itemView.findViewById(R.id.img_icon);
            this.mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            this.mTvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            this.mSmoothCheckBox = (SmoothCheckBox) itemView.findViewById(R.id.smoothcheckbox);
            this.mRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
        }
    }

    public interface ITInviteMember {
        void itemCheck(boolean isChecked, int position);

        void itemDelete(int memberId);
    }
}
