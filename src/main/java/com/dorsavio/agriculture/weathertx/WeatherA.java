/*
 * Shows current conditions, air quality and an eight-entry forecast for a location passed in the
 * intent. getIntentData reads the province, city and town. init then sets up the views (status-bar
 * spacer, day or night image, today's MM-dd date, horizontal list) and sends one GET request. Its
 * callback fills the text views and passes the forecast list and air data to AdapterMoreWeather.
 * initView uses the fields bound by WeatherA_ViewBinding, and initData reads the location fields,
 * so binding and getIntentData have to happen before init.
 */
package com.dorsavio.agriculture.weathertx;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.BaseFragmentActivity;
import com.dorsavio.agriculture.base.http.ToolsHttp;
import com.dorsavio.agriculture.base.http.ToolsHttpMap;
import com.dorsavio.agriculture.base.http.callback.HttpCallback;
import com.dorsavio.agriculture.base.utils.ConvertUtils;
import com.dorsavio.agriculture.index.adapter.AdapterMoreWeather;
import com.dorsavio.agriculture.index.bean.IndexWeatherInfo;
import com.dorsavio.agriculture.index.bean.InfoAir;
import com.dorsavio.agriculture.index.bean.InfoMoreWeather;
import com.dorsavio.agriculture.index.port.PortIndex;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeatherA extends BaseFragmentActivity {

    @BindView(R.id.viewTop)
    View viewTop;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_today_weather)
    TextView mTvTodayWeather;
    @BindView(R.id.tv_humidity_wind)
    TextView mTvHumWind;
    @BindView(R.id.tv_air)
    TextView mTvAir;
    @BindView(R.id.tv_temp)
    TextView mTvTemp;
    @BindView(R.id.img_sun)
    ImageView imgSun;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvCurrent)
    TextView tvCurrent;

    private AdapterMoreWeather mAdapterWeather;
    /**
     * One list is reused: it is cleared and refilled on each successful response, then handed to
     * the adapter.
     */
    private List<InfoMoreWeather> mInfoWeatherList = new ArrayList<>();
    private String mProvince;//省Province
    private String mCity;//市City
    private String mTown;//区/县County

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_weather;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = (Context) new WeakReference<>(this).get();
        initView();
        initData();
    }

    @Override
    protected void getIntentData() {
        mCity = getIntent().getStringExtra("city");
        mProvince = getIntent().getStringExtra("province");
        mTown = getIntent().getStringExtra("town");
    }

    private void initView() {
        tvTitle.setText("更多天气");
        // On KITKAT and later the top spacer is sized to the status-bar height. Its layout params
        // are cast to LinearLayout.LayoutParams, so the spacer's parent must be a LinearLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
            layoutParams.height = ConvertUtils.getStatusBarHeight(getResources());
            viewTop.setLayoutParams(layoutParams);
        }
        if (getNightTime()) {
            imgSun.setImageResource(R.drawable.night);
        } else {
            imgSun.setImageResource(R.drawable.day);
        }
        // Uses the device's default time zone, so on March 5 this shows "03-05".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
        String dateFormat = simpleDateFormat.format(System.currentTimeMillis());
        tvCurrent.setText(dateFormat);

        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapterWeather = new AdapterMoreWeather(this);
        mRecyclerView.setAdapter(mAdapterWeather);
    }

    private void initData() {
        ToolsHttpMap params = new ToolsHttpMap();
        params.put("source","pc");
        params.put("province",mProvince);
        params.put("city", mCity);
        params.put("county", mTown);

        // 设置请求类型 -> 更多天气
        params.put("weather_type","forecast_24h|air|observe");
        // The weather_type value above asks for exactly the three sections the callback reads,
        // observe, forecast_24h and air, separated by '|'.
        ToolsHttp.get(this, PortIndex.INDEX_WEATHER, params, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String msg, String response) {
                JSONObject jsonObject = JSONObject.parseObject(response);
                // Only status 200 updates the screen; any other status leaves the earlier content
                // in place. A missing status key fails when the Integer is unboxed to int.
                int status = jsonObject.getInteger("status");
                if(status ==200){
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject observe = data.getJSONObject("observe");
                    // An empty observe block skips the whole update, including the forecast and
                    // air quality, not only the current conditions.
                    if (observe.isEmpty()) {
                        return;
                    }
                    IndexWeatherInfo indexWeatherInfo = JSON.toJavaObject(observe, IndexWeatherInfo.class);
                    mTvTodayWeather.setText(indexWeatherInfo.getWeather());
                    // For example, humidity 65, direction "2" and power 3 give 湿度65% | 东风3级. An
                    // unknown direction code adds an empty string, so only the power shows.
                    mTvHumWind.setText("湿度" + indexWeatherInfo.getHumidity() + "% | " + getWindDirection(indexWeatherInfo.getWind_direction()) + indexWeatherInfo.getWind_power() + "级");
                    mTvTemp.setText(indexWeatherInfo.getDegree() + "°");

                    JSONObject forecast = data.getJSONObject("forecast_24h");
                    // forecast_24h is an object keyed "0" to "7", not an array. Each key is read
                    // by name, so the list order follows the keys 0 through 7.
                    JSONObject forecast_24h_0 = forecast.getJSONObject("0");
                    JSONObject forecast_24h_1 = forecast.getJSONObject("1");
                    JSONObject forecast_24h_2 = forecast.getJSONObject("2");
                    JSONObject forecast_24h_3 = forecast.getJSONObject("3");
                    JSONObject forecast_24h_4 = forecast.getJSONObject("4");
                    JSONObject forecast_24h_5 = forecast.getJSONObject("5");
                    JSONObject forecast_24h_6 = forecast.getJSONObject("6");
                    JSONObject forecast_24h_7 = forecast.getJSONObject("7");
                    InfoMoreWeather infoWeather0 = JSON.toJavaObject(forecast_24h_0, InfoMoreWeather.class);
                    InfoMoreWeather infoWeather1 = JSON.toJavaObject(forecast_24h_1, InfoMoreWeather.class);
                    InfoMoreWeather infoWeather2 = JSON.toJavaObject(forecast_24h_2, InfoMoreWeather.class);
                    InfoMoreWeather infoWeather3 = JSON.toJavaObject(forecast_24h_3, InfoMoreWeather.class);
                    InfoMoreWeather infoWeather4 = JSON.toJavaObject(forecast_24h_4, InfoMoreWeather.class);
                    InfoMoreWeather infoWeather5 = JSON.toJavaObject(forecast_24h_5, InfoMoreWeather.class);
                    InfoMoreWeather infoWeather6 = JSON.toJavaObject(forecast_24h_6, InfoMoreWeather.class);
                    InfoMoreWeather infoWeather7 = JSON.toJavaObject(forecast_24h_7, InfoMoreWeather.class);
                    // Clearing first keeps a repeated response from adding to the previous
                    // entries.
                    mInfoWeatherList.clear();
                    mInfoWeatherList.add(infoWeather0);
                    mInfoWeatherList.add(infoWeather1);
                    mInfoWeatherList.add(infoWeather2);
                    mInfoWeatherList.add(infoWeather3);
                    mInfoWeatherList.add(infoWeather4);
                    mInfoWeatherList.add(infoWeather5);
                    mInfoWeatherList.add(infoWeather6);
                    mInfoWeatherList.add(infoWeather7);
                    JSONObject airJsonObject = data.getJSONObject("air");
                    InfoAir infoAir = JSON.toJavaObject(airJsonObject, InfoAir.class);
                    mTvAir.setText("空气质量：" + infoAir.getAqi_name());
                    // The adapter gets the eight forecasts and the air info together in one call.
                    mAdapterWeather.setData(mInfoWeatherList, infoAir);
                }
            }
        });
    }

    /**
     * Maps a code from "0" to "8" to a wind label: "0" gives the light-breeze label, and "1" to
     * "8" give compass directions from northeast round to north. Any other code returns "". A null
     * argument makes the string switch throw a NullPointerException.
     */
    private String getWindDirection(String wind_direction) {
        String windDirection;
        switch (wind_direction) {
            case "0":
                windDirection = "微风";
                break;
            case "1":
                windDirection = "东北风";
                break;
            case "2":
                windDirection = "东风";
                break;
            case "3":
                windDirection = "东南风";
                break;
            case "4":
                windDirection = "南风";
                break;
            case "5":
                windDirection = "西南风";
                break;
            case "6":
                windDirection = "西风";
                break;
            case "7":
                windDirection = "西北风";
                break;
            case "8":
                windDirection = "北风";
                break;
            default:
                windDirection = "";
        }
        return windDirection;
    }

    //晚上6点到第二天早上6点
    public boolean getNightTime() {
        // The hour comes from "HH" (00 to 23) in the default time zone, so the 0 and 24 bounds
        // always hold. For example, 05 is night, 06 is day and 18 is night.
        Date nowTime = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
        String time = simpleDateFormat.format(nowTime);
        int iTime = Integer.parseInt(time);
        return (iTime >= 0 && iTime < 6) || (iTime >= 18 && iTime < 24);
    }

    /**
     * Does nothing; the title text is set in initView.
     */
    protected void initTitleBar() {

    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        // Only the back arrow is wired to this method, through the binding, and it closes the
        // activity.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
