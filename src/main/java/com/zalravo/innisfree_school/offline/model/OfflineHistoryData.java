/*
 * Gson mapping that adds a "content" list of OfflineHistory entries to the fields inherited from
 * Tag. The list stays null when the JSON lacks "content".
 */
package com.zalravo.innisfree_school.offline.model;

import com.zalravo.innisfree_school.common.network.model.OfflineHistory;
import com.zalravo.innisfree_school.common.network.model.Tag;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfflineHistoryData extends Tag {
    @SerializedName("content")
    @Expose
    private List<OfflineHistory> content = null;

    /**
     * May return null, not an empty list.
     */
    public List<OfflineHistory> getContent() {
        return content;
    }

    public void setContent(List<OfflineHistory> content) {
        this.content = content;
    }

}
