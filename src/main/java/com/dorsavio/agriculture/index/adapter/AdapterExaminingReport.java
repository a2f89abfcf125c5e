/*
 * Adapter for detection reports, each row showing name, issuing office, number, issue date and
 * first image. The flag passed at construction picks the mode: with "list", rows open
 * DetectionEditA on tap, report their id to ITListener on long press and show an edit icon; with
 * any other value, rows are display only. The source id is also fixed at construction and passed
 * to every editor it opens.
 */
package com.dorsavio.agriculture.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.tools.ToolsImage;
import com.dorsavio.agriculture.index.bean.source.DetectionBean;
import com.dorsavio.agriculture.source.activity.DetectionEditA;
import com.dorsavio.agriculture.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 检测报告
 */

public class AdapterExaminingReport extends RecyclerView.Adapter<AdapterExaminingReport.ViewHolder> {

    private Context mContext;
    private List<DetectionBean> mDetectionsBeanList = new ArrayList<>();
    private ITListener mItListener;
    private String mSourceId;
    /**
     * Fixed for the adapter's lifetime since there is no setter, so every row takes the same
     * branch in onBindViewHolder.
     */
    private String mFlag;

    public AdapterExaminingReport(Context context, String sourceId, String flag) {
        mContext = context;
        mSourceId = sourceId;
        mFlag = flag;
    }

    /**
     * Copies the given elements into the adapter's own list and redraws; a null list makes addAll
     * throw.
     */
    public void setData(List<DetectionBean> list) {
        mDetectionsBeanList.clear();
        mDetectionsBeanList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Needed only in "list" mode, and before the first long press, since that handler calls the
     * listener directly.
     */
    public void setListner(ITListener itListener) {
        mItListener = itListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_examin_report_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // TextUtils.equals handles null, so a null flag simply selects the display-only branch.
        if (TextUtils.equals("list", mFlag)) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The editor receives the source id, the report type and, as auto_id, the
                    // report id as a string.
                    Intent intent = new Intent(mContext, DetectionEditA.class);
                    intent.putExtra("SOURCE_ID", mSourceId);
                    intent.putExtra("TYPE", mDetectionsBeanList.get(position).getType());
                    if (mDetectionsBeanList.get(position) != null) {
                        intent.putExtra("auto_id", mDetectionsBeanList.get(position).getId() + "");
                    }
                    mContext.startActivity(intent);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so the normal click handler does not
                    // also run and open the editor.
                    mItListener.itemDelete(mDetectionsBeanList.get(position).getId() + "");
                    return true;
                }
            });

            holder.mImgEdit.setVisibility(View.VISIBLE);
        } else {
            holder.mImgEdit.setVisibility(View.GONE);
        }

        holder.mTvName.setText(mDetectionsBeanList.get(position).getName());
        holder.mTvOffice.setText(mDetectionsBeanList.get(position).getOffice());
        holder.mTvNum.setText(mDetectionsBeanList.get(position).getNo());
        // issue_date is stored in seconds; multiplying by 1000L gives milliseconds in long
        // arithmetic, e.g. 1690000000 becomes 1690000000000, which timeL2S then formats.
        String time = TimeUtil.timeL2S(mDetectionsBeanList.get(position).getIssue_date() * 1000L);
        holder.mTvTime.setText(time);
        // Images may be null or empty; in either case the image is cleared. Otherwise only the first
        // image is shown.
        if (mDetectionsBeanList.get(position).getExtra().getImages() != null &&
                mDetectionsBeanList.get(position).getExtra().getImages().size() > 0) {
            ToolsImage.loader(ToolsImage.getImageUrl(mDetectionsBeanList.get(position).getExtra().getImages().get(0)), holder.mImgPic);
        } else {
            holder.mImgPic.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return mDetectionsBeanList.size();
    }

    public interface ITListener {
        void itemDelete(String id);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTvName;
        private final ImageView mImgPic;
        private final ImageView mImgEdit;
        private final TextView mTvOffice;
        private final TextView mTvNum;
        private final TextView mTvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mImgPic = (ImageView) itemView.findViewById(R.id.image);
            mImgEdit = (ImageView) itemView.findViewById(R.id.img_edit);
            mTvOffice = (TextView) itemView.findViewById(R.id.tv_office);
            mTvNum = (TextView) itemView.findViewById(R.id.tv_num);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
