package com.zalravo.innisfree_school.attendance.activity.model;

/**
 * Element type of BonusDayResponse.data; it declares no fields.
 */
public class AttendanceDetail {

}
