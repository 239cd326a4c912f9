/*
 * Stand-in for MaterialCalendarView 2.x (not served here): the stand-in shows months only.
 */
package com.prolificinteractive.materialcalendarview;

public enum CalendarMode {
    MONTHS, WEEKS
}
