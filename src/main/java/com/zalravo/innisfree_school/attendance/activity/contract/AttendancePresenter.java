/*
 * Requests the attendance screen needs: record attendance, then load one month's records.
 */
package com.zalravo.innisfree_school.attendance.activity.contract;

public interface AttendancePresenter {

    void checkAttendance();
    
    void loadAttendanceByMonth(int year, int month);
}
