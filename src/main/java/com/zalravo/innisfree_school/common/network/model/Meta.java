/*
 * Wraps the errCode, errMsg and data keys of a response in one object with getters and setters, so
 * it can be decoded by Gson or built by hand. errCode is boxed and stays null when the key is
 * absent.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Meta {
    @SerializedName("errCode")
    @Expose
    private Integer errCode;
    @SerializedName("errMsg")
    @Expose
    private String errMsg;

    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setErrCode(Integer errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * data is rendered through its own toString, so the output is only as detailed as that class
     * makes it.
     */
    @Override
    public String toString() {
        return "Meta{" +
                "errCode=" + errCode +
                ", errMsg='" + errMsg + '\'' +
                ", data=" + data +
                '}';
    }
}
