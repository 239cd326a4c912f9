/*
 * Holds meta and three arrays of NavigatorSearchData search options. Each array stays null until
 * Gson fills it and is returned as is by its getter.
 */
package com.zalravo.innisfree_school.navigatorbank.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NavigatorSearchListResponse implements CommonResponse {
    @SerializedName("meta")
    @Expose
    private Meta meta;

    @SerializedName("categoryList")
    @Expose
    private NavigatorSearchData[] categoryList = null;

    private NavigatorSearchData[] teamList = null;

    private NavigatorSearchData[] fuList = null;

    @Override
    public Meta getMeta() {
        return meta;
    }

    @Override
    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public NavigatorSearchData[] getCategoryList() {
        return this.categoryList;
    }

    public NavigatorSearchData[] getTeamList() {
        return this.teamList;
    }

    public NavigatorSearchData[] getFuList() {
        return this.fuList;
    }
}
