package com.zalravo.innisfree_school.attendance.activity.model;

/**
 * Element type of the monthly attendance list and of BonusDayResponse.data: one attendance, with
 * the fields of AttendanceInfo.
 */
public class AttendanceDetail extends AttendanceInfo {

}
