/*
 * Gson model for the current-points call: the "meta" key fills the shared CommonResponse
 * accessors, and "data" fills a read-only nested holder.
 */
package com.zalravo.innisfree_school.point.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PointPresentResponse implements CommonResponse {
    @Expose
    @SerializedName("meta")
    private Meta meta;

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Three plain int totals that callers read directly, after the presenter hands the whole
     * response to showPoint.
     */
    public class Data {
        public int point;
        public int earn;
        public int extinction;
    }

    @Override
    public Meta getMeta() {
        return meta;
    }

    @Override
    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
