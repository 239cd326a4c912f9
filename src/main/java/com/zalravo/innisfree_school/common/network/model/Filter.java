/*
 * Holds one node of a filter tree from JSON, with an id, name, depth, ordinal and thumbnail. Its
 * child entries are held as FilterChild objects, which carry the same fields without further
 * children. Gson fills every field, and the getters only read.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Filter {

    /**
     * An absent key leaves this null rather than an empty array, so callers must check for null
     * before looping. The getter returns the array itself.
     */
    @SerializedName("children")
    @Expose
    private FilterChild[] children;
    @SerializedName("depth")
    @Expose
    private Integer depth;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("ordinal")
    @Expose
    private Integer ordinal;
    @SerializedName("thumbnail")
    @Expose
    private Thumbnail thumbnail;

    public FilterChild[] getChildren() {
        return children;
    }

    public Integer getDepth() {
        return depth;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getOrdinal() {
        return ordinal;
    }

    public Thumbnail getThumbnail() {
        return thumbnail;
    }
}
