/*
 * Login request body serialized by Gson. It carries a login type, a user id, a password, a Device
 * object and an encryption flag, each under the JSON key of its field name.
 */
package com.zalravo.innisfree_school.login.model;

import com.zalravo.innisfree_school.common.network.model.Device;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    @SerializedName("loginType")
    @Expose
    private String loginType;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("device")
    @Expose
    private Device device;
    /**
     * This is a primitive boolean, so it cannot be null and is serialized as false unless
     * setEncryption(true) was called.
     */
    @SerializedName("encryption")
    @Expose
    private boolean encryption;

    public Device getDevice() {
        return device;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getPassword() {
        return password;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isEncryption() {
        return encryption;
    }

    /**
     * The Device is written as a nested JSON object under the device key; a null Device leaves
     * that key out or sends null, depending on how the Gson instance is configured.
     */
    public void setDevice(Device device) {
        this.device = device;
    }

    public void setEncryption(boolean encryption) {
        this.encryption = encryption;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    @Override
    public String toString() {
        return "LoginResponse{" +
                "loginType=" + loginType +
                ", userId=" + userId +
                ", password=" + password +
                ", device=" + device +
                ", encryption=" + encryption +
                '}';
    }
}
