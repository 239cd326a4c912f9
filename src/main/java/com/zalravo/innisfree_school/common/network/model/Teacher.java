/*
 * Holds the name Gson reads from the "name" key; it stays null when that key is missing.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The teacher of a course.
 */
public class Teacher {
    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
