/*
 * Gson-mapped payload of a login reply. It holds the user id, a session token, a
 * changePasswordRequest flag and a device id, each bound to the JSON key of the same name.
 */
package com.zalravo.innisfree_school.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginData {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("changePasswordRequest")
    @Expose
    private Boolean changePasswordRequest;
    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    public boolean addInfo;

    /**
     * This returns a Boolean, not a boolean: it is null when the key is absent from the JSON, so
     * unboxing it without a check can throw NullPointerException.
     */
    public Boolean getChangePasswordRequest() {
        return changePasswordRequest;
    }

    public String getDeviceId() { return deviceId; }

    public Integer getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public void setChangePasswordRequest(Boolean changePasswordRequest) {
        this.changePasswordRequest = changePasswordRequest;
    }

    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "LoginData{" +
                "id=" + id +
                ", token='" + token + '\'' +
                ", changePasswordRequest=" + changePasswordRequest +
                ", deviceId='" + deviceId + '\'' +
                '}';
    }
}
