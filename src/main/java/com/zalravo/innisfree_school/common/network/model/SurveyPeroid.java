/*
 * Gson model pairing a string id with a nested Period that holds start and end values.
 */
package com.zalravo.innisfree_school.common.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SurveyPeroid {

    @SerializedName("id")
    @Expose
    private String id;
    

    @SerializedName("period")
    @Expose
    private Period period;

    public String getId() {
        return id;
    }

    public Period getPeriod() {
        return period;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Non-static inner class with public fields and no accessors, so each Period instance is tied
     * to an enclosing SurveyPeroid.
     */
    public class Period {

        /**
         * Primitive long, so an absent key leaves 0 rather than null, unlike the boxed Long fields
         * in the other models.
         */
        public long end;

        public long start;
    }
}
