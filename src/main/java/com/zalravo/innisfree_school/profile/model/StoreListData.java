/*
 * Gson fills the id and name from one element of the store list reply's data array. Each stays
 * null when its key is missing.
 */
package com.zalravo.innisfree_school.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One store of the store list.
 */
public class StoreListData {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
