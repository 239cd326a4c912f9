/*
 * Gson model whose content list of Rank entries is filled from the JSON "content" key; the list
 * stays null when that key is missing.
 */
package com.zalravo.innisfree_school.ranking.model;

import com.zalravo.innisfree_school.common.network.model.Rank;
import com.zalravo.innisfree_school.common.network.model.Tag;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankListData extends Tag {

    @SerializedName("content")
    @Expose
    private List<Rank> content = null;


    public List<Rank> getContent() {
        return content;
    }

}
