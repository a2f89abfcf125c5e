/*
 * Shows a multi-day weather forecast in a RecyclerView, one row for each InfoMoreWeather entry.
 * setData replaces the whole list, stores an InfoAir with it and redraws every row.
 * onBindViewHolder turns each entry's time string into a weekday label and a date, then fills in
 * the weather text, a min～max temperature range and an icon chosen from the weather text. The
 * air-quality label appears only on the row whose weekday label comes back as "今天", and it reads
 * the InfoAir from the latest setData, so setData must run before rows are bound.
 */
package com.dorsavio.agriculture.index.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.utils.WeekUtils;
import com.dorsavio.agriculture.index.bean.InfoAir;
import com.dorsavio.agriculture.index.bean.InfoMoreWeather;
import com.dorsavio.agriculture.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterMoreWeather extends RecyclerView.Adapter<AdapterMoreWeather.ViewHolder> {
    /**
     * Used only to get the LayoutInflater for row layouts.
     */
    private Context mContext;
    /**
     * Owned by the adapter: setData copies the caller's elements into it, so later changes to the
     * caller's list show only after another setData call.
     */
    private List<InfoMoreWeather> mInfoWeatherList = new ArrayList<>();
    /**
     * Kept from the latest setData and read only when binding the row labelled "今天"; the other
     * rows ignore it.
     */
    private InfoAir mInfoAir;

    public AdapterMoreWeather(Context context) {
        this.mContext = context;
    }

    /**
     * Clearing before addAll makes each call replace the rows rather than append to them;
     * notifyDataSetChanged then rebinds every visible row. A null list throws from
     * ArrayList.addAll after the old rows are already cleared.
     */
    public void setData(List<InfoMoreWeather> list, InfoAir infoAir) {
        this.mInfoAir = infoAir;
        this.mInfoWeatherList.clear();
        this.mInfoWeatherList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_more_weather, (ViewGroup) viewGroup.getParent(), false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // position runs from 0 to size minus one, as set by getItemCount.
        InfoMoreWeather info = mInfoWeatherList.get(position);
        // getToday expects the timestamp in seconds
        String today = WeekUtils.getToday("" + WeekUtils.timeToStamp(info.getTime()) / 1000L);
        // Both branches set the visibility because holders are recycled, so a row that was once
        // "today" would otherwise keep its air label. INVISIBLE rather than GONE keeps the label's
        // space, so rows stay aligned whether or not it shows.
        if (TextUtils.equals("今天", today)) {
            viewHolder.mTvAir.setVisibility(View.VISIBLE);
            viewHolder.mTvAir.setText(mInfoAir.getAqi_name());
        } else {
            viewHolder.mTvAir.setVisibility(View.INVISIBLE);
        }
        viewHolder.mTvWeek.setText(today);
        // The time string is parsed a second time here, and the millisecond stamp goes straight to
        // TimeUtil. Only getToday above gets seconds: for example, 86400000 ms becomes "86400" for
        // getToday but stays 86400000 here.
        String time = TimeUtil.getDateToString(WeekUtils.timeToStamp(info.getTime()));
        viewHolder.mTvDate.setText(time);
        viewHolder.mTvWeather.setText(info.getDay_weather());
        // Minimum comes first, then maximum: a min of 3 and a max of 12 give "3°～12°".
        viewHolder.mTvTemp.setText(info.getMin_degree() + "°～" + info.getMax_degree() + "°");
        // Matching is exact and case by case, so a compound description such as "小雨转中雨" gets its
        // own icon rather than the "小雨" one. A description not listed clears the image, so a
        // recycled holder does not keep the previous row's icon. A null description throws,
        // because switch on a null String throws NullPointerException.
        switch (info.getDay_weather()) {
            case "晴":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_qing);
                break;
            case "阴":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_yin);
                break;
            case "雨":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_yu);
                break;
            case "雪":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_xue);
                break;
            case "雾":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_wu);
                break;
            case "多云":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_duoyun);
                break;
            case "冻雨":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_dongyu);
                break;
            case "中雨":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_zhongyu);
                break;
            case "中雪":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_zhongxue);
                break;
            case "大雨":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_dayu);
                break;
            case "大雪":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_daxue);
                break;
            case "小雨":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_xiaoyu);
                break;
            case "小雪":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_xiaoxue);
                break;
            case "扬沙":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_yangsha);
                break;
            case "暴雪":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_baoxue);
                break;
            case "浮尘":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_fuchen);
                break;
            case "阵雨":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_zhenyu);
                break;
            case "阵雪":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_zhenxue);
                break;
            case "雾霾":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_wumai);
                break;
            case "大暴雨":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_dabaoyu);
                break;
            case "沙尘暴":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_shachenbao);
                break;
            case "雨夹雪":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_yujiaxue);
                break;
            case "雷阵雨":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_leizhenyu);
                break;
            case "大雨转暴雨":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_dayuzhuanbaoyu);
                break;
            case "大雪转暴雪":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_daxuezhuanbaoxue);
                break;
            case "特大暴雨":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_tedabaoyu);
                break;
            case "雷雨冰雹":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_leiyubingbao);
                break;
            case "小雨转中雨":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_xiaoyuzhuanzhongyu);
                break;
            case "小雪转中雪":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_xiaoxuezhuanzhongxue);
                break;
            case "特大沙尘暴":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_tedashachenbao);
                break;
            case "大雨转特大暴雨":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_dayuzhuantedabaoyu);
                break;
            case "暴雨转大暴雨":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_baoyuzhuandabaoyu);
                break;
            case "中雪转大雪":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_zhongxuezhuandaxue);
                break;
            case "中雨转大雨":
                viewHolder.mImgWeather.setImageResource(R.drawable.w_zhongyuzhuandayu);
                break;
            default:
                viewHolder.mImgWeather.setImageDrawable(null);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return mInfoWeatherList.size();
    }

    /**
     * Caches the six child views of one inflated row, so each bind sets text and images without
     * looking the views up again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvAir;
        private final TextView mTvWeek;
        private final TextView mTvDate;
        private final TextView mTvWeather;
        private final ImageView mImgWeather;
        private final TextView mTvTemp;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each id must exist in item_more_weather, otherwise findViewById returns null and the
            // first bind that uses that field throws.
            mTvAir = (TextView) itemView.findViewById(R.id.tv_air);
            mTvWeek = (TextView) itemView.findViewById(R.id.tv_week);
            mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
            mTvWeather = (TextView) itemView.findViewById(R.id.tv_weather);
            mImgWeather = (ImageView) itemView.findViewById(R.id.img_weather);
            mTvTemp = (TextView) itemView.findViewById(R.id.tv_temp);
        }
    }
}
