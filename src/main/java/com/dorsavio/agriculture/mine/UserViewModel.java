/*
 * Backs the login screen: data-bound fields hold the phone, code and password, and LiveData fields
 * report validation hints, request states and the code button's countdown. getCode and login
 * validate input locally, post a numeric hint and stop at the first empty field, and otherwise
 * call UserModel. A successful code request disables the code button and starts a 60-second
 * countdown that re-enables it. A successful login parses the user and stores it here and in
 * UserUtil, and onDestroy stops the countdown.
 */
package com.dorsavio.agriculture.mine;

import android.app.Application;
import android.os.CountDownTimer;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.common.utils.GsonUtils;
import com.dorsavio.agriculture.mine.bean.UserData;
import com.dorsavio.agriculture.util.UserUtil;

public class UserViewModel extends AndroidViewModel {
    private UserModel model;

    public final ObservableField<String> phone = new ObservableField<>("");
    public final ObservableField<String> code  = new ObservableField<>("");
    public final ObservableField<String> codeType  = new ObservableField<>("");
    public final ObservableField<String> password  = new ObservableField<>("");
    /**
     * 1 means login by SMS code; any other value means login by password.
     */
    public final ObservableInt loginType  = new ObservableInt(1);

    public final ObservableField<UserData> userData = new ObservableField<>();

    public final MutableLiveData<Integer> codeStatus = new MutableLiveData<>();
    public final MutableLiveData<Integer> loginStatus = new MutableLiveData<>();
    /**
     * 1 means the phone is empty, 2 the code is empty in code mode, 3 the password is empty in
     * password mode.
     */
    public final MutableLiveData<Integer> inputErrorHint = new MutableLiveData<>();
    public final MutableLiveData<String> codeShow = new MutableLiveData<>("验证码");
    public final MutableLiveData<Boolean> isCodeEnabled = new MutableLiveData<>(true);

    public UserViewModel(Application application) {
        super(application);
        init();
    }

    private void init(){
        model = new UserModel();
        // Pre-fills the phone from the stored user.
        phone.set(UserUtil.getInstance().getPhone());
    }

    /** 获取手机验证码 */
    public void getCode(){
        // A whitespace-only phone counts as empty, but the untrimmed value is what gets sent.
        if("".equals(phone.get().trim())){
            inputErrorHint.setValue(1);
        }else{
            model.getCode(phone.get(), codeType.get(), new RequestCallback<String>() {
                @Override
                public void onNetworkError() {
                    codeStatus.setValue(RequestStatus.NetworkError);
                }

                @Override
                public void onRequestStart() {
                    codeStatus.setValue(RequestStatus.RequestStart);
                }

                @Override
                public void onRequestSuccess(String result) {
                    codeStatus.setValue(RequestStatus.RequestSuccess);
                    isCodeEnabled.setValue(false);
                    // The button stays disabled until the timer's onFinish; a failed request
                    // leaves it enabled.
                    countDownTimer.start();
                }

                @Override
                public void onRequestError(String msg) {
                    codeStatus.setValue(RequestStatus.RequestError);
                }

                @Override
                public void onRequestFali(String msg) {
                    codeStatus.setValue(RequestStatus.RequestFali);
                }
            });
        }
    }

    public void login(){
        // errorTip
        if("".equals(phone.get().trim())){
            inputErrorHint.setValue(1);
            return;
        }
        if(loginType.get()==1){ // 验证码登录
            if("".equals(code.get().trim())){
                inputErrorHint.setValue(2);
                return;
            }
        }else{ // 密码登录
            if("".equals(password.get().trim())){
                inputErrorHint.setValue(3);
                return;
            }
        }
        model.login(phone.get(),
                loginType.get()==1?code.get():password.get(),
                loginType.get(),
                new RequestCallback<String>() {
            @Override
            public void onNetworkError() {
                loginStatus.setValue(RequestStatus.NetworkError);
            }

            @Override
            public void onRequestStart() {
                loginStatus.setValue(RequestStatus.RequestStart);
            }

            @Override
            public void onRequestSuccess(String result) {
                // The stored phone and home id come from the parsed response, not the typed input,
                // and are saved before the success status is posted so observers already see the
                // saved user.
                UserData data = GsonUtils.parseJSON(result,UserData.class);
                userData.set(data);
                UserUtil.getInstance().setUser(data.getPhone(), data.getHome_id());
                loginStatus.setValue(RequestStatus.RequestSuccess);
            }

            @Override
            public void onRequestError(String msg) {
                loginStatus.setValue(RequestStatus.RequestError);
            }

            @Override
            public void onRequestFali(String msg) {
                loginStatus.setValue(RequestStatus.RequestFali);
            }
        });
    }

    /**
     * 验证码计时器 */
    private CountDownTimer countDownTimer = new CountDownTimer(60*1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time: with 59,400 ms left this gives 59 and
            // the label 59s.
            int second = (int)(millisUntilFinished/1000L);
            String countRemain = String.valueOf(second);
            codeShow.setValue(countRemain+"s");
        }

        @Override
        public void onFinish() {
            // On finish the label changes to a retry prompt and the button is enabled again.
            codeShow.setValue("重新获取");
            isCodeEnabled.setValue(true);
        }
    };

    /**
     * Cancels a running countdown so it stops posting to codeShow; nulling the field makes a
     * repeated call do nothing.
     */
    public void onDestroy(){
        if(null!=countDownTimer){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
