/*
 * Serializable holder for a user's name, identity and four authentication flags. Each flag is kept
 * as the string "1" or "2" and exposed as a boolean. The setters write "1" for true and "2" for
 * false, and the getters parse the string back.
 */
package com.dorsavio.agriculture.base.info;

import android.text.TextUtils;

import com.dorsavio.agriculture.base.tools.ToolsText;

import java.io.Serializable;

public class InfoUserAuth implements Serializable {
    private String authStatus;      //认证状态  1已认证  2未认证
    private String authStatusCert;      //证书认证状态  1已认证  2未认证
    private String authStatusImage;      //图像认证状态  1已认证  2未认证
    private String authStatusFace;      //人脸认证状态  1已认证  2未认证

    private String userName;
    private String userIdentity;

    public boolean isUserInfoEmpty() {
        // A null or empty value in either field counts as missing, so the method returns false
        // only when both name and identity are present.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userIdentity)) {
            return true;
        }
        return false;
    }

    public boolean isAuthStatus() {
        // The fallback 2 means not authenticated, and only a result of 1 gives true: "1" gives
        // true and "2" gives false.
        return ToolsText.getInt(authStatus, 2) ==1;
    }

    public void setAuthStatus(boolean authStatus) {
        this.authStatus = authStatus ? "1" : "2";
    }

    public boolean isAuthStatusCert() {
        return ToolsText.getInt(authStatusCert, 2) ==1;
    }

    public void setAuthStatusCert(boolean authStatusCert) {
        this.authStatusCert = authStatusCert ? "1" : "2";
    }

    public boolean isAuthStatusImage() {
        return ToolsText.getInt(authStatusImage, 2) ==1;
    }

    public void setAuthStatusImage(boolean authStatusImage) {
        this.authStatusImage = authStatusImage ? "1" : "2";
    }

    public boolean isAuthStatusFace() {
        return ToolsText.getInt(authStatusFace, 2) ==1;
    }

    public void setAuthStatusFace(boolean authStatusFace) {
        this.authStatusFace = authStatusFace ? "1" : "2";
    }

    @Override
    public String toString() {
        return "InfoUserAuth{" +
                "authStatus='" + authStatus + '\'' +
                ", authStatusCert='" + authStatusCert + '\'' +
                ", authStatusImage='" + authStatusImage + '\'' +
                ", authStatusFace='" + authStatusFace + '\'' +
                ", userName='" + userName + '\'' +
                ", userIdentity='" + userIdentity + '\'' +
                '}';
    }
}
