/*
 * Gson model pairing a Member with a Category that gives its type. Both are read-only after
 * parsing and are null when the JSON omits them.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Actors {

    @SerializedName("member")
    @Expose
    private Member member;
    @SerializedName("type")
    @Expose
    private Category type;

    /**
     * @return The member
     */
    public Member getMember() {
        return member;
    }

    /**
     * @return The type
     */
    public Category getType() {
        return type;
    }
}
