/*
 * Lets the user pick one parameter of a device from a two-column grid. The TYPE extra decides the
 * mode. For monitor it fetches the telemetry parameters and, after a pick, opens
 * AutoDeviceAttributeValueActivity for thresholds, then returns max, min, the parameter and its
 * command with result 999. Otherwise it fetches the req parameters and returns the picked
 * parameter's name and command at once with result 888. The KEY extra goes into both the request
 * path and the key query value.
 */
package com.dorsavio.agriculture.ground;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.BaseActivity;
import com.dorsavio.agriculture.base.bean.InfoMonitorDevice;
import com.dorsavio.agriculture.base.http.ToolsHttp;
import com.dorsavio.agriculture.base.http.ToolsHttpMap;
import com.dorsavio.agriculture.base.http.callback.HttpCallback;
import com.dorsavio.agriculture.ground.adapter.AdapterDeviceAttr;
import com.dorsavio.agriculture.ground.bean.InfoParameters;

import java.util.ArrayList;
import java.util.List;

public class AutoDeviceAttributeActivity extends BaseActivity {

    private AdapterDeviceAttr adapterDeviceAttr;
    private String mPortUrl;
    private String mDeviceKey;
    private InfoMonitorDevice.DevicesBean devicesBean;
    private List<InfoParameters.ParametersBean> mParametersBeanList = new ArrayList<>();
    private int mMonitorPosition;//监测属性位置
    private String mType;

    private String imgUrl;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitleText("选择设备");
        imgUrl = getIntent().getStringExtra("URL");
        mDeviceKey = getIntent().getStringExtra("KEY");
        mType = getIntent().getStringExtra("TYPE");
        // Must run after imgUrl is read, since the adapter receives it here, and before
        // initLinkData and setListener, which both use the adapter it creates.
        initView();

        if (TextUtils.equals("monitor", mType)) {
            //监测类型
            mPortUrl = "https://iot.example/api/apps/" + mDeviceKey + "/parameters/telemetry";
        } else {
            //查询控制接口
            mPortUrl = "https://iot.example/api/apps/" + mDeviceKey + "/parameters/req";
        }
        initLinkData(mPortUrl);
        setListener();
    }

    //获取设备参数列表
    private void initLinkData(String portUrl) {
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("key", mDeviceKey);
        ToolsHttp.get(this, portUrl, map, new HttpCallback<InfoParameters>() {
            @Override
            public void onSuccess(int code, String msg, InfoParameters infoParameters) {
                // Clearing first keeps a reload from duplicating entries. Click positions index
                // into this list.
                mParametersBeanList.clear();
                mParametersBeanList.addAll(infoParameters.getParameters());
                adapterDeviceAttr.setData(infoParameters.getParameters());
            }
        });
    }

    private void setListener() {
        adapterDeviceAttr.setListener(new AdapterDeviceAttr.ITListenerAttr() {
            @Override
            public void itemAttrChoose(int position) {
                // Kept so onActivityResult can return the same parameter once the thresholds come
                // back.
                mMonitorPosition = position;
                if (TextUtils.equals(mType, "monitor")) {
                    startActivityForResult(new Intent(mContext, AutoDeviceAttributeValueActivity.class)
                            .putExtra("ATTR_BEAN", mParametersBeanList.get(position)), 999);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("name", mParametersBeanList.get(position).getName());
                    intent.putExtra("COMMAND_BEAN", mParametersBeanList.get(position).getCommand());
                    // AutoDeviceControlListActivity reads name and COMMAND_BEAN from this intent
                    // when its request 888 returns.
                    setResult(888, intent);
                    finish();
                }
            }
        });
    }

    private void initView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapterDeviceAttr = new AdapterDeviceAttr(this);
        adapterDeviceAttr.setImageUrl(imgUrl);
        recyclerView.setAdapter(adapterDeviceAttr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, not the result code. A null intent, as when the
        // threshold screen is left with back, keeps this screen open.
        switch (requestCode) {
            case 999:
                if (data != null) {
                    String max = data.getStringExtra("max");
                    String min = data.getStringExtra("min");
                    Intent intent = new Intent();
                    intent.putExtra("max", max);
                    intent.putExtra("min", min);
                    // The threshold strings pass through unchanged, and one of them may be empty.
                    // They go back together with the parameter stored at the picked position.
                    intent.putExtra("ATTR_BEAN", mParametersBeanList.get(mMonitorPosition));
                    intent.putExtra("COMMAND_BEAN", mParametersBeanList.get(mMonitorPosition).getCommand());
                    setResult(999, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_device_attribute;
    }
}
