/*
 * Binds AttendanceCarlendarActivity's @BindView fields and its onViewClicked handler to views
 * found under a given root view, then clears them again on unbind.
 */
package com.zalravo.innisfree_school.attendance.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity_ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class AttendanceCarlendarActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private AttendanceCarlendarActivity target;

    private View attendClickView;

    public AttendanceCarlendarActivity_ViewBinding(AttendanceCarlendarActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup fails at once if the id is missing or the view has the wrong type,
        // so the layout must contain every one of these ids.
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
        target.getTvCheckedDatesTitle = Utils.findRequiredViewAsType(source, R.id.tv_checked_dates_title, "field 'getTvCheckedDatesTitle'", TextView.class);
        target.tvAttendPointTitle = Utils.findRequiredViewAsType(source, R.id.tv_attend_point_title, "field 'tvAttendPointTitle'", TextView.class);
        target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
        target.tvCheckedDates = Utils.findRequiredViewAsType(source, R.id.tv_checked_dates, "field 'tvCheckedDates'", TextView.class);
        target.tvAttendPoint = Utils.findRequiredViewAsType(source, R.id.tv_attend_point, "field 'tvAttendPoint'", TextView.class);
        // The button is looked up once and used both as the bound field and as the click target.
        // It is kept in attendClickView so unbind can remove the listener.
        View view = Utils.findRequiredView(source, R.id.btn_attendance, "field 'btnAttendance' and method 'onViewClicked'");
        target.btnAttendance = Utils.castView(view, R.id.btn_attendance, "field 'btnAttendance'", MaterialButton.class);
        attendClickView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession before
        // handing one on to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvPointInfo = Utils.findRequiredViewAsType(source, R.id.tv_point_info, "field 'tvPointInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        AttendanceCarlendarActivity target = this.target;
        // A second unbind call throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.calendarView = null;
        target.getTvCheckedDatesTitle = null;
        target.tvAttendPointTitle = null;
        target.tvToday = null;
        target.tvCheckedDates = null;
        target.tvAttendPoint = null;
        target.btnAttendance = null;
        target.tvPointInfo = null;

        attendClickView.setOnClickListener(null);
        attendClickView = null;

        // The parent class's bindings are cleared last, after this class's own.
        super.unbind();
    }
}
