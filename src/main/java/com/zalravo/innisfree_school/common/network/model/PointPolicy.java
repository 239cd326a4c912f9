/*
 * Holds how many points are earned and how many are lost as two boxed counts that Gson fills and
 * setters can overwrite. Either stays null when its key is absent, and toString then prints null
 * for it.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PointPolicy {
    @SerializedName("earnPoint")
    @Expose
    private Integer earnPoint;
    @SerializedName("losePoint")
    @Expose
    private Integer losePoint;

    public Integer getEarnPoint() {
        return earnPoint;
    }

    public Integer getLosePoint() {
        return losePoint;
    }

    public void setEarnPoint(Integer earnPoint) {
        this.earnPoint = earnPoint;
    }

    public void setLosePoint(Integer losePoint) {
        this.losePoint = losePoint;
    }


    @Override
    public String toString() {
        return "PointPolicy{" +
                "earnPoint=" + earnPoint +
                ", losePoint=" + losePoint +
                '}';
    }
}
