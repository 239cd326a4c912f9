/*
 * Wraps a navigator list response. Gson fills meta, plus the NavigatorData array from the naviList
 * key. getCategoryList returns that array, which stays null when the key is absent.
 */
package com.zalravo.innisfree_school.navigatorbank.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NavigatorResponse implements CommonResponse {

    @SerializedName("meta")
    @Expose
    private Meta meta;

    @SerializedName("naviList")
    @Expose
    private NavigatorData[] naviList = null;

    @Override
    public Meta getMeta() {
        return meta;
    }

    @Override
    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public NavigatorData[] getCategoryList() {
        return this.naviList;
    }
}
