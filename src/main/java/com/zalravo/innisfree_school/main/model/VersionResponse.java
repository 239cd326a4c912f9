/*
 * Gson reads a version reply's "meta" and "data" objects into the two fields. getMeta and setMeta
 * fulfil CommonResponse, and getData exposes the version payload.
 */
package com.zalravo.innisfree_school.main.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The latest app version; "data" may be null.
 */
public class VersionResponse implements CommonResponse {
    @SerializedName("meta")
    @Expose
    private Meta meta;
    /**
     * Gson leaves this null when the reply has no "data" key or the key holds JSON null.
     */
    @SerializedName("data")
    @Expose
    private VersionData data;

    @Override
    public Meta getMeta() {
        return meta;
    }

    @Override
    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public VersionData getData() {
        return data;
    }
}
