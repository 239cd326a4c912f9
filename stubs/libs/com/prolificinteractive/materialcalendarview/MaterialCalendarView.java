/*
 * Stand-in for MaterialCalendarView 2.x (not served here): a month grid built in code, rows of
 * TextViews under a row of weekday names and an optional title bar. It shows today's month, or
 * the nearest month within the minimum and maximum dates; days outside them are disabled. Each
 * day's cell carries what the decorators that choose it put on it. A tap on a day selects it and
 * tells the listener.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.TextStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Unlike the library, this stub cannot move to another month: the title bar has no arrows, the
 * grid does not swipe, and each rebuild shows today's month or the month of the nearer date limit.
 */
public class MaterialCalendarView extends LinearLayout {
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private State state = new State(new StateBuilder());
    private boolean topbarVisible = true;
    private CalendarDay selectedDate;
    private OnDateSelectedListener listener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rebuild();
    }

    public State state() {
        return state;
    }

    public void setTopbarVisible(boolean visible) {
        topbarVisible = visible;
        rebuild();
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        rebuild();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    private void rebuild() {
        removeAllViews();
        LocalDate shown = LocalDate.now();
        if (state.minimumDate != null && shown.isBefore(state.minimumDate.getDate())) {
            shown = state.minimumDate.getDate();
        } else if (state.maximumDate != null && shown.isAfter(state.maximumDate.getDate())) {
            shown = state.maximumDate.getDate();
        }
        LocalDate first = shown.withDayOfMonth(1);
        if (topbarVisible) {
            TextView title = cell(first.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + first.getYear());
            title.getLayoutParams().width = LayoutParams.MATCH_PARENT;
            addView(title);
        }
        LinearLayout row = row();
        for (int i = 0; i < 7; i++) {
            row.addView(cell(state.firstDayOfWeek.plus(i).getDisplayName(TextStyle.SHORT, Locale.getDefault())));
        }
        int offset = (first.getDayOfWeek().getValue() - state.firstDayOfWeek.getValue() + 7) % 7;
        LocalDate date = first.minusDays(offset);
        while (date.getMonth() == first.getMonth() || date.isBefore(first)) {
            row = row();
            for (int i = 0; i < 7; i++, date = date.plusDays(1)) {
                row.addView(date.getMonth() == first.getMonth() ? dayCell(CalendarDay.from(date)) : cell(""));
            }
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row);
        return row;
    }

    private TextView cell(CharSequence text) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        cell.setLayoutParams(new LayoutParams(0, (int) (44 * getResources().getDisplayMetrics().density), 1f));
        return cell;
    }

    private TextView dayCell(final CalendarDay day) {
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(day)) {
                decorator.decorate(facade);
            }
        }
        SpannableString text = new SpannableString(String.valueOf(day.getDay()));
        for (Object span : facade.spans) {
            text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        TextView cell = cell(text);
        // A selected day gets a fixed translucent grey fill, and none when a decorator set a
        // background; the library draws the selection in a selection color, which cannot be set
        // here.
        if (facade.background != null) {
            cell.setBackground(facade.background);
        } else if (day.equals(selectedDate)) {
            cell.setBackground(new ColorDrawable(0x33000000));
        }
        if ((state.minimumDate != null && day.getDate().isBefore(state.minimumDate.getDate()))
                || (state.maximumDate != null && day.getDate().isAfter(state.maximumDate.getDate()))) {
            cell.setEnabled(false);
        } else {
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedDate = day;
                    rebuild();
                    if (listener != null) {
                        listener.onDateSelected(MaterialCalendarView.this, day, true);
                    }
                }
            });
        }
        return cell;
    }

    /** The calendar's settings; edit() starts a change that commit() applies. */
    public class State {
        private final DayOfWeek firstDayOfWeek;
        private final CalendarDay minimumDate;
        private final CalendarDay maximumDate;

        private State(StateBuilder builder) {
            firstDayOfWeek = builder.firstDayOfWeek;
            minimumDate = builder.minimumDate;
            maximumDate = builder.maximumDate;
        }

        public StateBuilder edit() {
            StateBuilder builder = new StateBuilder();
            builder.firstDayOfWeek = firstDayOfWeek;
            builder.minimumDate = minimumDate;
            builder.maximumDate = maximumDate;
            return builder;
        }
    }

    public class StateBuilder {
        private DayOfWeek firstDayOfWeek = DayOfWeek.SUNDAY;
        private CalendarDay minimumDate;
        private CalendarDay maximumDate;

        private StateBuilder() {
        }

        public StateBuilder setFirstDayOfWeek(DayOfWeek day) {
            firstDayOfWeek = day;
            return this;
        }

        public StateBuilder setMinimumDate(CalendarDay date) {
            minimumDate = date;
            return this;
        }

        public StateBuilder setMaximumDate(CalendarDay date) {
            maximumDate = date;
            return this;
        }

        /** Only the month mode is drawn, so the mode is not kept. */
        public StateBuilder setCalendarDisplayMode(CalendarMode mode) {
            return this;
        }

        public void commit() {
            state = new State(this);
            rebuild();
        }
    }
}
