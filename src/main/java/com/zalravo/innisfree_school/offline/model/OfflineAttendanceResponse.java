/*
 * Gson reads an offline check-in reply into meta, which serves the CommonResponse contract, and an
 * untyped data value.
 */
package com.zalravo.innisfree_school.offline.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to an offline class check-in.
 */
public class OfflineAttendanceResponse implements CommonResponse {
    @SerializedName("meta")
    @Expose
    private Meta meta;
    /**
     * Declared as Object, so Gson keeps whatever JSON arrives. An object becomes a map, an array a
     * list, and a number a Double.
     */
    @SerializedName("data")
    @Expose
    private Object data;

    @Override
    public Meta getMeta() {
        return meta;
    }

    @Override
    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public Object getData() {
        return data;
    }
}
