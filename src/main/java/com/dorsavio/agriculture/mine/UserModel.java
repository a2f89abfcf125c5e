/*
 * Sends registration, SMS-code and login requests through OKHttpUtil, each guarded by a
 * connectivity check that reports onNetworkError instead of sending. All requests share one
 * callback adapter: start and transport errors pass straight through, and a server code of 0
 * delivers the raw response string while any other code delivers the server's error text.
 */
package com.dorsavio.agriculture.mine;

import android.util.Log;

import com.common.utils.NetworkUtil;
import com.dorsavio.agriculture.base.AApplication;
import com.dorsavio.agriculture.util.CustomCallback;
import com.dorsavio.agriculture.util.OKHttpUtil;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class UserModel {
    public UserModel(){}

    /**
     * 注册 */
    public void register(String phone, String pwd, String code, RequestCallback callback){
        if(!networkConnected(callback)){
            return;
        }
        OKHttpUtil.register(phone,pwd,code,getCustomCallback(callback));
    }

    /**
     * 获取验证码 */
    public void getCode(String phone, String codeType, RequestCallback callback){
        if(!networkConnected(callback)){
            return;
        }
        OKHttpUtil.sendSMS(phone,codeType,getCustomCallback(callback));
    }

    /**
     * 密码登录或者手机登录
     */
    public void login(String phoneOrUsername, String codeOrPasswd, int loginType, RequestCallback callback){
        if(!networkConnected(callback)){
            return;
        }
        OKHttpUtil.login(phoneOrUsername,codeOrPasswd,loginType,getCustomCallback(callback));
    }

    private boolean networkConnected(RequestCallback callback){
        if(!NetworkUtil.isConnected(AApplication.getInstance())){
            callback.onNetworkError();
            return false;
        }
        return true;
    }

    private CustomCallback getCustomCallback(RequestCallback callback){
        return new CustomCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                callback.onRequestStart();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // String concatenation turns a null exception message into the text null for the
                // log, while the callback gets the message as is.
                Log.e("onError",""+response.getException().getMessage());
                callback.onRequestError(response.getException().getMessage());
            }

            @Override
            public void requestSuccess(int code, String result, String error) {
                Log.e("onSuccess",result);
                if(code==0){
                    callback.onRequestSuccess(result);
                }else{
                    callback.onRequestFali(error);
                }
            }
        };
    }
}
