/*
 * Lists themes fetched with is_use set to 1 in a four-column grid. A tap returns that theme's
 * cover value to the caller under "URL" with result code 888 and closes the screen.
 * initRecyclerview must run before initThemeData, because initThemeData uses the adapter it
 * creates for both the data and the tap listener.
 */
package com.dorsavio.agriculture.ground;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.BaseActivity;
import com.dorsavio.agriculture.base.http.ToolsHttp;
import com.dorsavio.agriculture.base.http.ToolsHttpMap;
import com.dorsavio.agriculture.base.http.callback.HttpCallback;
import com.dorsavio.agriculture.ground.adapter.AdapterTheme;
import com.dorsavio.agriculture.ground.bean.InfoTheme;

public class AutoDeviceThemeListActivity extends BaseActivity {

    private AdapterTheme adapterTheme;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_device_theme_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitleText("添加主题");

        initRecyclerview();

        initThemeData();

    }

    private void initThemeData() {
        ToolsHttpMap map= new ToolsHttpMap();

        map.put("is_use", 1);
        ToolsHttp.get(this, "https://iot.farmcloud.example/api/theme_list", map, new HttpCallback<InfoTheme>() {
            @Override
            public void onSuccess(int code, String msg, InfoTheme data) {
                // Replaces the adapter's list with the fetched themes; the tap later returns the
                // raw cover value, not the image URL built for display.
                adapterTheme.setData(data.getThemes());
            }
        });

        adapterTheme.setListener(new AdapterTheme.ITListenerTheme() {
            @Override
            public void itemListener(String cover) {

                setResult(888, new Intent().putExtra("URL", cover));

                finish();

            }
        });

    }

    private void initRecyclerview() {
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        adapterTheme = new AdapterTheme(this);
        recyclerview.setAdapter(adapterTheme);
    }
}
