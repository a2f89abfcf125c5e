/*
 * Binds views to WeatherA: the constructor looks up each view by id under the source view, assigns
 * it to the activity's fields, and wires the back arrow to onViewClicked through a debouncing
 * listener. unbind clears those fields and the listener, and it can succeed only once per binding.
 */
package com.dorsavio.agriculture.weathertx;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsavio.agriculture.R;

public class WeatherA_ViewBinding implements Unbinder {

    private WeatherA target;
    private View ivBackView;

    public WeatherA_ViewBinding(WeatherA target) {
        // The one-argument form searches the window's decor view, so the activity's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public WeatherA_ViewBinding(final WeatherA target, View source) {
        this.target = target;
        // findRequiredView throws with the quoted description if the id is missing, and the AsType
        // variant also checks the view's class.
        target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.mTvTodayWeather = Utils.findRequiredViewAsType(source, R.id.tv_today_weather, "field 'mTvTodayWeather'", TextView.class);
        target.mTvHumWind = Utils.findRequiredViewAsType(source, R.id.tv_humidity_wind, "field 'mTvHumWind'", TextView.class);
        target.mTvAir = Utils.findRequiredViewAsType(source, R.id.tv_air, "field 'mTvAir'", TextView.class);
        target.mTvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'mTvTemp'", TextView.class);
        target.imgSun = Utils.findRequiredViewAsType(source, R.id.img_sun, "field 'imgSun'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tvCurrent, "field 'tvCurrent'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        ivBackView = view;
        // The debouncing listener drops clicks that come in rapid succession, so a double tap
        // calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WeatherA target = this.target;
        // target is set to null on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTop = null;
        target.tvTitle = null;
        target.mTvTodayWeather = null;
        target.mTvHumWind = null;
        target.mTvAir = null;
        target.mTvTemp = null;
        target.imgSun = null;
        target.mRecyclerView = null;
        target.tvCurrent = null;

        // The click listener is removed so the back button no longer holds a reference to the
        // unbound activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
