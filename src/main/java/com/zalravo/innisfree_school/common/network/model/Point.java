/*
 * Records one point entry: a type and status Category, an explanatory string, the point amount, an
 * assign time and the Occurrence it came with. Gson fills the fields and the getters return them.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Point {
    //extred data
    @SerializedName("type")
    @Expose
    private Category type;
    @SerializedName("explain")
    @Expose
    private String explain;
    /**
     * Boxed, so the amount is null rather than 0 when the key is absent; unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("point")
    @Expose
    private Integer point;
    /**
     * Primitive long, so it stays 0 when the key is missing or null.
     */
    @SerializedName("assignTime")
    @Expose
    private long assignTime;
    @SerializedName("status")
    @Expose
    private Category status;
    @SerializedName("occurrence")
    @Expose
    private Occurrence occurrence;

    //getters

    public long getAssignTime() {
        return assignTime;
    }

    public String getExplain() {
        return explain;
    }

    public Occurrence getOccurrence() {
        return occurrence;
    }

    public Integer getPoint() {
        return point;
    }

    public Category getStatus() {
        return status;
    }

    public Category getType() {
        return type;
    }
}
