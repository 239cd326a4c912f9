/*
 * Gson response whose data array holds popup entries, of which getData exposes only the first;
 * meta follows the common response contract.
 */
package com.zalravo.innisfree_school.main.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MainPopupResponse implements CommonResponse {

    @SerializedName("data")
    private MainPopupData[] data;

    /**
     * Returns null for a missing or empty array, so callers must null-check the result; with two
     * entries, only data[0] is returned.
     */
    public MainPopupData getData() {

        if (data == null || data.length == 0)
            return null;

        return data[0];
    }

    @Expose
    @SerializedName("meta")
    private Meta meta;

    @Override
    public Meta getMeta() {
        return meta;
    }

    @Override
    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
