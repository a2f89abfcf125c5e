/*
 * Shows news items with a cover image, title and formatted time, and opens WebViewActivity on the
 * item's URL when tapped. The flag passed to the constructor is kept in mFrom and only changes
 * getItemCount, which caps the list at five rows when it equals "index".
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
import com.dorsavio.agriculture.base.web.WebViewActivity;
import com.dorsavio.agriculture.index.bean.InfomationBean;
import com.dorsavio.agriculture.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @des : 信息 适配器
 */
public class AdapterInformationRecycler extends RecyclerView.Adapter<AdapterInformationRecycler.ViewHolder> {

    private Context context;

    /**
     * Filled only by setData, which copies the given items and rebinds all rows; every item is
     * kept even when getItemCount shows fewer.
     */
    private List<InfomationBean.NewsesBean> mNewses = new ArrayList<>();

    public void setData(List<InfomationBean.NewsesBean> Newses) {
        mNewses.clear();
        mNewses.addAll(Newses);
        notifyDataSetChanged();
    }

    public AdapterInformationRecycler(Context context, String flag) {
        this.context = context;
        mFrom = flag;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_infomation, (ViewGroup) parent.getParent(), false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    private String mFrom;

    @Override
    public void onBindViewHolder(AdapterInformationRecycler.ViewHolder holder, final int position) {
        //加载图片
        ToolsImage.loader(ToolsImage.getImageUrl(mNewses.get(position).getCover()), holder.img);
        holder.tvName.setText(mNewses.get(position).getTitle());

        // Appending three zeros to the decimal text multiplies the value by 1000, e.g. 1234
        // becomes "1234000" and parses to 1234000, the same scaling the sign list adapter does
        // arithmetically.
        String created_at = String.valueOf(mNewses.get(position).getCreated_at()) + "000";
        if (created_at != null) {
            long seconds_stamp = Long.parseLong(created_at);
            holder.tvTime.setText(TimeUtil.getSecondToString(seconds_stamp));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The web page is opened with TYPE set to "NEW" and URL taken from the item at the
                // position captured when this row was bound.
                context.startActivity(new Intent(context, WebViewActivity.class)
                        .putExtra("TYPE","NEW")
                        .putExtra("URL", mNewses.get(position).getUrl()));
            }
        });
    }


    @Override
    public int getItemCount() {
        // With 8 items and flag "index", only positions 0 to 4 are bound; with 3 items all three
        // show; any other flag shows every item.
        if (TextUtils.equals("index", mFrom)) {
            if (mNewses.size() > 5) {
                return 5;
            } else {
                return mNewses.size();
            }
        } else {
            return mNewses.size();
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView img;
        private final TextView tvName;
        private final TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
