/*
 * A TextView that acts as a send-SMS-code button with a 60-second resend countdown. A click asks
 * the registered listener for the phone number, validates it and checks the hosting BaseActivity's
 * phone permission. It then posts the number to the SMS endpoint. On success it disables itself
 * and runs a self-reposting runnable that shows the seconds left, until the runnable resets the
 * button to "重新发送". The listener must be set before clicks do anything, and onDestroy stops the
 * countdown and drops both the runnable and the listener.
 */
package com.dorsavio.agriculture.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.BaseActivity;
import com.dorsavio.agriculture.base.http.ToolsHttp;
import com.dorsavio.agriculture.base.http.ToolsHttpMap;
import com.dorsavio.agriculture.base.http.callback.HttpCallback;
import com.dorsavio.agriculture.util.PhoneUtil;
import com.dorsavio.agriculture.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;

@SuppressLint("AppCompatCustomView")
public class VerifyCodeButton extends TextView implements PreferenceManager.OnActivityDestroyListener {

    private BaseActivity mContext;
    private MyRunnable myRunnable;
    private VerifyCodeButtonListener listener;
    private String phone;
    private String type;
    private String picCodeUrl = "";
    private String veriCode = "";
    private AlertDialog picDialog;
    private EditText edtPicCode;
    private String localdeviceId;

    public VerifyCodeButton(Context context) {
        this(context, null);
    }

    public VerifyCodeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast means this view must be created with a BaseActivity context; any other context
        // throws ClassCastException during inflation.
        mContext = (BaseActivity) context;
        init();
    }

    private void init() {
        myRunnable = new MyRunnable(this);
        // Horizontal padding is 15dp converted to pixels for the current density, while the
        // vertical 5 is raw pixels.
        int padding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 15, this.getResources().getDisplayMetrics());
        this.setPadding(padding, 5, padding, 5);
        this.setText("获取验证码");
        this.setGravity(Gravity.CENTER);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing at all, not even a toast.
                if (listener != null) {
                    phone = listener.getPhone();
                    if (PhoneUtil.isPhone(phone)) {
                        initUrl();
                    } else {
                        ToastUtil.showToastCenter("请输入正确的手机号");
                    }

                }
            }
        });
    }

    private void initUrl() {
        // When the activity reports it lacks phone permission, the request is dropped silently
        // here.
        if (!mContext.isGetPhonePermission()) {
            return;
        }
        requestPhoneCode();
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCodeButtonListener(VerifyCodeButtonListener listener) {
        this.listener = listener;
    }

    public void requestPhoneCode() {
        if (listener == null) {
            ToastUtil.showToastCenter("出错啦！返回重新打开试试！");
            return;
        }
        // The phone number is read from the listener again here, not from the phone field set on
        // click or by setPhone.
        String type = listener.getType();
        if (TextUtils.isEmpty(listener.getPhone())) {
            ToastUtil.showToastCenter("请输入手机号");
        } else {
            sendCode(listener.getPhone(), Collections.singletonMap("type", type));
        }
    }

    //发送验证码
    public void sendCode(String phone, Map<String, String> map) {
        ToolsHttpMap params = new ToolsHttpMap();
        params.put("phone", phone);
        ToolsHttp.post(mContext, "https://cloud.farmhost.example/api/send_sms/", params,
                new HttpCallback<String>() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        ToastUtil.showToastCenter("验证码发送成功!");
                        countCode();
                        listener.sendComplete();
                    }

                });

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            this.setTextColor(this.getResources().getColor(R.color.mt_blue));
        } else {
            this.setTextColor(this.getResources().getColor(R.color.grey_99));
        }
    }

    public void countCode() {
        myRunnable.init();
        setEnabled(false);
        // setEnabled(false) has just turned the text grey; this resets it to blue, so the running
        // countdown shows in blue.
        setTextColor(this.getResources().getColor(R.color.mt_blue));
        // post runs the first tick on the next UI loop pass, not after a second, so "59秒" appears
        // almost at once.
        post(myRunnable);
    }


    /**
     * 初始化button
     */
    public void initButton() {
        // Removing pending callbacks first stops a countdown still in progress, so calling this
        // mid-count leaves no tick behind to overwrite the text.
        removeCallbacks(myRunnable);
        myRunnable.init();
        setEnabled(true);
        setText("重新发送");
        setTag(true);
    }


    /**
     * 销毁
     */
    public void onDestroy() {
        // After this, myRunnable is null, so countCode or initButton must not be called again on
        // this view.
        removeCallbacks(myRunnable);
        this.myRunnable = null;
        this.listener = null;
    }

    @Override
    public void onActivityDestroy() {

    }

    /**
     * The button is held weakly, so a pending delayed post does not keep a detached view alive; if
     * it has been collected, the tick does nothing.
     */
    public class MyRunnable implements Runnable {
        private WeakReference<VerifyCodeButton> vbw;
        int time = 60;

        public MyRunnable(VerifyCodeButton button) {
            this.vbw = new WeakReference<VerifyCodeButton>(button);
        }

        public void init() {
            this.time = 60;
        }

        @Override
        public void run() {
            VerifyCodeButton button = vbw.get();
            if (button != null) {
                // Pre-decrement means starting from 60, the ticks show 59 down to 0. On the tick
                // that reaches 0, "0秒" is replaced at once by initButton's "重新发送", about 59
                // seconds after the first tick.
                button.setText(String.format("%s秒", --this.time));
                if (time > 0) {
                    button.postDelayed(this, 1000);
                } else {
                    button.initButton();
                }
            }
        }

    }

    /**
     * getPhone feeds both the click check and the request, getType supplies the request's type
     * value, and sendComplete fires after a successful send.
     */
    public interface VerifyCodeButtonListener {
        void sendComplete();//发送验证码完成

        String getPhone();

        String getType();

        String getPicCodeUrl();
    }

}
