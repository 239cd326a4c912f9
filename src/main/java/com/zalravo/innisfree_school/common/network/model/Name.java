/*
 * Holds a person's first and last names plus a separate fullName string, each taken from its own
 * JSON key; getFullName returns the value as sent and does not build it from the other two.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Name {

    @SerializedName("first")
    @Expose
    private String first;
    @SerializedName("last")
    @Expose
    private String last;
    @SerializedName("fullName")
    @Expose
    private String fullName;

    public String getFirst() {
        return first;
    }

    public String getFullName() {
        return fullName;
    }

    public String getLast() {
        return last;
    }
}
