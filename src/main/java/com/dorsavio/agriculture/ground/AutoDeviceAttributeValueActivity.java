/*
 * Collects a max and min threshold for one parameter passed as ATTR_BEAN, whose extra supplies the
 * allowed range shown in the hints and tip. On save it checks the entries against that range and
 * against each other. It then returns both trimmed strings under max and min with result 999.
 */
package com.dorsavio.agriculture.ground;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.BaseActivity;
import com.dorsavio.agriculture.ground.bean.InfoParameters;
import com.dorsavio.agriculture.util.ToastUtil;

public class AutoDeviceAttributeValueActivity extends BaseActivity {

    private EditText mEditMax, mEditMin;
    private TextView mTvTip;
    private InfoParameters.ParametersBean mParametersBean;

    private int mDefault_max;
    private int mDefault_min;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitleText("设置阈值");
        // ATTR_BEAN must be present, as the range is read from it straight away, before any view
        // is set up.
        mParametersBean = (InfoParameters.ParametersBean) getIntent().getSerializableExtra("ATTR_BEAN");
        mDefault_max = mParametersBean.getExtra().getDefault_max();
        mDefault_min = mParametersBean.getExtra().getDefault_min();
        initView();
    }

    private void initView() {
        mEditMax = findViewById(R.id.edit_max);
        mEditMin = findViewById(R.id.edit_min);
        mTvTip = findViewById(R.id.tv_tip);
        mEditMax.setHint("请输入数值(" + mDefault_min + "～" + mDefault_max + ")");
        mEditMin.setHint("请输入数值(" + mDefault_min + "～" + mDefault_max + ")");
        mTvTip.setText("温度范围区间：[" + mDefault_min + "～" + mDefault_max + "]");
        setTitleRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
    }

    private void saveData() {
        String max = mEditMax.getText().toString().trim();
        String min = mEditMin.getText().toString().trim();
        // One field may be left empty. It then skips its range check and is returned as an empty
        // string.
        if (TextUtils.isEmpty(max) && TextUtils.isEmpty(min)) {
            ToastUtil.showToastCenter("最大值和最小值不能同时为空");
            return;
        }
        if (max != null && !TextUtils.isEmpty(max)) {
            // Each value must lie within the range. For example, with a range of 0～50, a max of 60
            // or -5 and a min of -5 or 60 are rejected.
            if (Float.parseFloat(max) > mDefault_max || Float.parseFloat(max) < mDefault_min) {
                ToastUtil.showToastCenter("最大值不在范围区间内");
                return;
            }

        }
        if (min != null && !TextUtils.isEmpty(min)) {
            // Same range rule as for max, and the bounds are inclusive, so a value equal to either
            // bound is accepted.
            if (Float.parseFloat(min) < mDefault_min || Float.parseFloat(min) > mDefault_max) {
                ToastUtil.showToastCenter("最小值不在范围区间内");
                return;
            }
        }
        if (!TextUtils.isEmpty(max) && !TextUtils.isEmpty(min)) {
            // Compared only when both are given. For example, max 10 with min 20 is rejected,
            // while equal values pass.
            if (Float.parseFloat(max) < Float.parseFloat(min)) {
                ToastUtil.showToastCenter("最大值不能小于最小值");
                return;
            }
        }

        Intent intent = new Intent();
        // The values stay strings, so the caller receives them as typed, not as numbers.
        intent.putExtra("max", max);
        intent.putExtra("min", min);
        setResult(999, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_device_attribute_value;
    }
}
