/*
 * Wraps the message-list and login HTTP calls behind a connectivity check and turns each transport
 * callback into RequestCallback events. Each public method checks the network first and, when
 * offline, reports onNetworkError and sends nothing. Otherwise it hands OKHttpUtil a
 * CustomCallback whose requestSuccess treats code 0 as success and any other code as a server-side
 * failure, while onError carries the transport exception text.
 */
package com.dorsavio.agriculture.mine;

import android.util.Log;

import com.common.utils.GsonUtils;
import com.common.utils.NetworkUtil;
import com.dorsavio.agriculture.base.AApplication;
import com.dorsavio.agriculture.mine.bean.MessageData;
import com.dorsavio.agriculture.util.CustomCallback;
import com.dorsavio.agriculture.util.OKHttpUtil;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class MessageModel {
    public MessageModel(){}

    /**
     * from and size page the list; this path reports no start event, because its CustomCallback
     * does not override onStart.
     */
    public void getMessages(int from, int size, String type, boolean isFollow, RequestCallback callback){
        if(!NetworkUtil.isConnected(AApplication.getInstance())){
            callback.onNetworkError();
            return;
        }

        OKHttpUtil.getMessages(from, size, type, isFollow,new CustomCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                AApplication.getInstance().printLog("获取消息列表onError",response.getException().toString());
                // The exception's toString, not just its message, goes to the caller here, so the
                // text also names the exception class.
                callback.onRequestError(response.getException().toString());
            }

            @Override
            public void requestSuccess(int code, String result, String error) {
                AApplication.getInstance().printLog("获取消息列表onSuccess", result);
                if(code==0){
                    // Only this path parses the body, so the caller receives a MessageData object
                    // rather than the raw JSON string.
                    MessageData messageData = GsonUtils.parseJSON(result,MessageData.class);
                    callback.onRequestSuccess(messageData);
                }else{
                    callback.onRequestFali(error);
                }
            }
        });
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

    /**
     * Returns false after already notifying the callback, so callers just return without reporting
     * anything further.
     */
    private boolean networkConnected(RequestCallback callback){
        if(!NetworkUtil.isConnected(AApplication.getInstance())){
            callback.onNetworkError();
            return false;
        }
        return true;
    }

    /**
     * Builds a callback that forwards start, error and result to the given RequestCallback,
     * passing the raw response string on code 0.
     */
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
