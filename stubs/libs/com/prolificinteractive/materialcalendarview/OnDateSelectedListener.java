/*
 * Stand-in for MaterialCalendarView 2.x (not served here): hears a tap on a day.
 */
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
