/*
 * Gson model for the ranking reply: "meta" becomes a Meta and "data" becomes a RankListData, which
 * RankPresenter reads through getNewListData once subscribe has deserialized the body into this
 * class.
 */
package com.zalravo.innisfree_school.ranking.model;

import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RankResponse implements CommonResponse {

    @SerializedName("meta")
    @Expose
    private Meta meta;
    /**
     * Stays null if the reply has no "data" key, so callers of getNewListData may receive null.
     */
    @SerializedName("data")
    @Expose
    private RankListData rankListData = null;

    /**
     * @return meta get meta info
     */
    @Override
    public Meta getMeta() {
        return this.meta;
    }

    /**
     * @return rankList get rank list info
     */
    public RankListData getNewListData() {
        return rankListData;
    }

    @Override
    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    @Override
    public String toString() {
        return "NewListResponse{" +
                "meta=" + meta +
                ", RankResponse=" + rankListData +
                '}';
    }
}
