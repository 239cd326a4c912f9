/*
 * Decodes a tag record of numeric id, name and text contents from JSON through Gson and offers
 * read-only getters; an absent id stays null rather than 0.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeanTags {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("contents")
    @Expose
    private String contents;

    public String getContents() {
        return contents;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
