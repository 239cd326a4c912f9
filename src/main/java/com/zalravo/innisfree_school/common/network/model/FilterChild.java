/*
 * Holds one child entry of a Filter, with the same JSON fields but no children of its own. It adds
 * a selected flag, read by isSelected and written by setSelected, which the rest of the program
 * can toggle.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterChild {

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

    private boolean selected = false;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
