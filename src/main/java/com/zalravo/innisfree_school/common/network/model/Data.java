package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Meta's "data": details of an error, such as the failed login count.
 */
public class Data {
    @SerializedName("failCount")
    @Expose
    private Integer failCount;

    public Integer getFailCount() {
        return failCount;
    }

    @Override
    public String toString() {
        return "Data{failCount=" + failCount + '}';
    }
}
