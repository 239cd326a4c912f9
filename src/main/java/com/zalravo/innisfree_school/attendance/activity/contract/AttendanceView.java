/*
 * Callbacks from the attendance presenter: a signal once attendance is recorded, and a month's
 * records to display.
 */
package com.zalravo.innisfree_school.attendance.activity.contract;

import com.zalravo.innisfree_school.attendance.activity.model.AttendanceResponse;
import com.zalravo.innisfree_school.common.ui.view.CommonView;

public interface AttendanceView extends CommonView {

    void onAttendanceUpdated();

    void showAttendance(AttendanceResponse attendanceResponse);

}
