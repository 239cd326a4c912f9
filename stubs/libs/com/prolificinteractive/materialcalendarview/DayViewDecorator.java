/*
 * Stand-in for MaterialCalendarView 2.x (not served here): decorates the days it chooses.
 */
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
