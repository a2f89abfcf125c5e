/*
 * Runs a fixed creation sequence for subclasses and holds the screen's dialogs. A shared loading
 * dialog is made up front, and a separate progress dialog is created on each show and dropped on
 * dismiss. Title-bar views are looked up by id and may be absent, so the title setters check for
 * null, except setTitleRight. onDestroy dismisses both dialogs and releases the ButterKnife
 * binding.
 */
package com.dorsavio.agriculture.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.view.DialogLoading;

/**
 * Screen base: getIntentData, then the content view from getLayoutId with its views bound, then
 * init. Screens that include the title bar get its back button, title and right-hand text.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    /**
     * Created in onCreate before any subclass hook, so subclasses can use it from getIntentData
     * onward.
     */
    protected DialogLoading mDialogLoading;
    /**
     * Null whenever no progress dialog is held; each dialogProgressShow replaces it.
     */
    private DialogLoading mDialogProgress;
    private TextView tvTitle;
    private TextView tvRight;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    /**
     * Runs before setContentView, so no views exist yet here. By default it does nothing.
     */
    protected void getIntentData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mDialogLoading = new DialogLoading(this);
        getIntentData();
        setContentView(getLayoutId());
        initTitleBar();
        // Binds after the content view is set, because ButterKnife looks views up in that content,
        // and init then relies on the bound fields.
        unbinder = ButterKnife.bind(this);
        init(savedInstanceState);
    }

    /**
     * Any of these three views may be missing from a layout. findViewById then returns null, and
     * the back button gets no listener.
     */
    protected void initTitleBar() {
        tvTitle = findViewById(R.id.tvTitle);
        tvRight = findViewById(R.id.tvRight);
        View ivBack = findViewById(R.id.ivBack);
        if (ivBack != null) {
            ivBack.setOnClickListener(v -> finish());
        }
    }

    public void setTitleText(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * The title bar shows the activity title too.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        setTitleText(String.valueOf(title));
    }

    public void setTitleRight(String text, View.OnClickListener listener) {
        // Precondition: the layout must contain tvRight, since it is used here without a null
        // check.
        tvRight.setText(text);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(listener);
    }

    public void dialogProgressShow(Activity activity) {
        // Dismisses any current progress dialog first, so at most one is held and none is left
        // showing unreferenced.
        dialogProgressDismiss();
        mDialogProgress = new DialogLoading(activity);
        // An empty text: only the spinner shows.
        mDialogProgress.setLocking("");
        mDialogProgress.show();
    }

    public void dialogProgressDismiss() {
        if (mDialogProgress != null) {
            mDialogProgress.dismiss();
            mDialogProgress = null;
        }
    }

    /**
     * Whether the phone permission is granted; when it is not, it is asked for.
     */
    public boolean isGetPhonePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Request code 1. The answer arrives later in onRequestPermissionsResult, so false here
        // means not yet granted, not denied.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        return false;
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed before the window goes away. unbind then clears ButterKnife's
        // references to the views.
        mDialogLoading.dismiss();
        dialogProgressDismiss();
        unbinder.unbind();
        super.onDestroy();
    }
}
