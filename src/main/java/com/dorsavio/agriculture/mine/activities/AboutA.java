/*
 * Shows an about screen with the app's icon, name and version, fetched through AppUtil when
 * BaseActivity calls init.
 */
package com.dorsavio.agriculture.mine.activities;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.common.utils.AppUtil;
import com.common.widgets.CircleImageView;
import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.BaseActivity;

public class AboutA extends BaseActivity {
    @BindView(R.id.ivAppIcon)
    CircleImageView ivAppIcon;
    @BindView(R.id.tvAppName)
    TextView tvAppName;
    @BindView(R.id.tvVisitionNo)
    TextView tvVisitionNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("关于我们");

        ivAppIcon.setImageDrawable(AppUtil.getAppIcon(mContext));
        tvAppName.setText(AppUtil.getAppName(mContext));
        // The version name follows a fixed label meaning current version.
        tvVisitionNo.setText("当前版本：" +AppUtil.getVersionName(mContext));
    }
}
