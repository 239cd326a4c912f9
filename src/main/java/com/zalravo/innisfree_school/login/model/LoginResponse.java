/*
 * Parsed login reply. It implements CommonResponse, so the shared meta block is available through
 * getMeta, while the JSON data object maps to LoginData.
 */
package com.zalravo.innisfree_school.login.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse implements CommonResponse {

    @SerializedName("meta")
    @Expose
    private Meta meta;
    /**
     * The JSON key is data, but the field and its accessors use the name loginData; renaming the
     * field does not change the key.
     */
    @SerializedName("data")
    @Expose
    private LoginData loginData;

    public LoginData getLoginData() {
        return loginData;
    }

    @Override
    public Meta getMeta() {
        return meta;
    }

    public void setLoginData(LoginData loginData) {
        this.loginData = loginData;
    }

    @Override
    public void setMeta(Meta meta) {
        this.meta = meta;
    }


    @Override
    public String toString() {
        return "LoginResponse{" +
                "meta=" + meta +
                ", loginData=" + loginData +
                '}';
    }
}
