/*
 * Holds one goal record that Gson decodes from JSON, binding each field to the key named in its
 * @SerializedName and reading it back through plain getters. The boxed counts stay null when their
 * key is absent, while the primitive achieved flag and assignTime fall back to false and 0.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Goal {
    @SerializedName("achievedCount")
    @Expose
    private Integer achievedCount;
    @SerializedName("achieved")
    @Expose
    private boolean achieved;
    @SerializedName("assignTime")
    @Expose
    private long assignTime;
    @SerializedName("image")
    @Expose
    private Image image;
    @SerializedName("number")
    @Expose
    private Integer number;

    //getters...

    public Integer getAchievedCount() {
        return achievedCount;
    }

    public long getAssignTime() {
        return assignTime;
    }

    public Image getImage() {
        return image;
    }

    public Integer getNumber() {
        return number;
    }

    public boolean isAchieved() {
        return achieved;
    }
}
