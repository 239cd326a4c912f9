/*
 * Gson model for a badge: its name, its image, an array of Goal objects and three Integer values
 * keyed count, number and total. All fields are read-only after parsing.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Badge {

    @SerializedName("count")
    @Expose
    private Integer count;
    /**
     * getGoals returns this same array reference, so callers share the parsed array; it is null
     * when the key is absent.
     */
    @SerializedName("goals")
    @Expose
    private Goal[] goals;
    @SerializedName("image")
    @Expose
    private Image image;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("number")
    @Expose
    private Integer number;
    @SerializedName("total")
    @Expose
    private Integer total;

    /**
     * @return The count
     */
    public Integer getCount() {
        return count;
    }

    /**
     * @return The goals
     */
    public Goal[] getGoals() {
        return goals;
    }

    /**
     * @return The image
     */
    public Image getImage() {
        return image;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @return The number
     */
    public Integer getNumber() {
        return number;
    }

    /**
     * @return The total
     */
    public Integer getTotal() {
        return total;
    }
}
