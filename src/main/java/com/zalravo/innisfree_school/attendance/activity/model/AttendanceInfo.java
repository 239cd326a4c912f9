package com.zalravo.innisfree_school.attendance.activity.model;

import com.zalravo.innisfree_school.common.network.model.Category;

/**
 * Callers must tolerate null categories and a start time of 0.
 */
public class AttendanceInfo {

    public Category getCategory() {
        return null;
    }

    public long getStartTime() {
        return 0L;
    }

    public Category getSubCategory() {
        return null;
    }
}
