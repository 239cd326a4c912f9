/*
 * Holds one course from the JSON: an id, a name, and arrays of LearnInfo and Lesson entries. Gson
 * fills the fields, and the getters return the arrays by reference.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Course {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("learnInfo")
    @Expose
    private LearnInfo[] learnInfo;
    /**
     * An absent key leaves this null, not an empty array.
     */
    @SerializedName("lessons")
    @Expose
    private Lesson[] lessons;
    @SerializedName("name")
    @Expose
    private String name;

    public LearnInfo[] getLearnInfo() {
        return learnInfo;
    }

    public Lesson[] getLessons() {
        return lessons;
    }

    public String getName() {
        return name;
    }
}
