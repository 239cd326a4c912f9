/*
 * Shows the current month as an attendance calendar, lets the user check in for today, and marks
 * attended days with a green circle and a points label. onCreate fills in today's date, limits the
 * calendar to this month and adds its fixed decorators, then builds the presenter and asks for the
 * month's attendance. Results come back through the AttendanceView callbacks: showAttendance fills
 * checkedDays, adds a decorator that reads that list and sets the button, and onAttendanceUpdated
 * disables the button and reloads the month. Every day background is a bitmap drawn by
 * createDayDrawable, with an optional label drawn by drawDayLabel.
 */
package com.zalravo.innisfree_school.attendance.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.attendance.activity.contract.AttendancePresenter;
import com.zalravo.innisfree_school.attendance.activity.contract.AttendanceView;
import com.zalravo.innisfree_school.attendance.activity.model.AttendanceDetail;
import com.zalravo.innisfree_school.attendance.activity.model.AttendanceResponse;
import com.zalravo.innisfree_school.attendance.activity.presenter.AttendancePresenterImpl;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.ToolbarActivity;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.common.util.DisplayUtil;
import com.google.android.material.button.MaterialButton;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import org.threeten.bp.DayOfWeek;

import java.util.ArrayList;
import java.util.Calendar;

public class AttendanceCarlendarActivity extends ToolbarActivity implements AttendanceView {


    @BindView(R.id.calendarView)
    MaterialCalendarView calendarView;
    /**
     * Holds the number of days in the current month, not today's date; setupCalendar uses it as
     * the last selectable day.
     */
    int day;
    int year;
    int month;
    /**
     * titleView and backButton are not bound by annotation; setActionBarCustomView looks them up
     * after it installs the custom action bar view.
     */
    TextView titleView;
    ImageButton backButton;
    @BindView(R.id.tv_checked_dates_title)
    TextView getTvCheckedDatesTitle;
    @BindView(R.id.tv_attend_point_title)
    TextView tvAttendPointTitle;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_checked_dates)
    TextView tvCheckedDates;
    @BindView(R.id.tv_attend_point)
    TextView tvAttendPoint;
    @BindView(R.id.btn_attendance)
    MaterialButton btnAttendance;
    @BindView(R.id.tv_point_info)
    TextView tvPointInfo;
    /**
     * Holds the day-of-month numbers from the last showAttendance call. A day with two records
     * appears twice here, so it counts twice in the day total and the points.
     */
    ArrayList<Integer> checkedDays = new ArrayList<>();
    ArrayList<AttendanceDetail> attendances = new ArrayList<>();
    /**
     * Stays null until loadAttendance runs at the end of onCreate.
     */
    private AttendancePresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // tvToday and the other @BindView fields are read right after this call, so they must be
        // bound by the time super.onCreate returns.
        super.onCreate(savedInstanceState);
        tvToday.setText(AppUtils.formatCurrentDate("yyyy.MM.dd"));
        setupCalendar();
        // Must run after setupCalendar, because it sends the year and month fields that
        // setupCalendar sets.
        loadAttendance();

    }

    private void setupCalendar() {


        year = AppUtils.getCurrentYear();
        month = AppUtils.getCurrentMonth();
        // For a 30-day month this gives 30, so the allowed range runs from day 1 to day 30.
        day = AppUtils.getDaysInCurrentMonth();

        CalendarDay start, end;

        start = CalendarDay.from(year, month, 1);
        end = CalendarDay.from(year, month, day);


        // These settings only take effect at commit(). The min and max dates pin the calendar to a
        // single month, with weeks starting on Monday.
        final MaterialCalendarView.StateBuilder builder = calendarView.state().edit();
        builder.setFirstDayOfWeek(DayOfWeek.MONDAY);
        builder.setMinimumDate(start);
        builder.setMaximumDate(end);
        builder.setCalendarDisplayMode(CalendarMode.MONTHS);
        builder.commit();


        // With the range fixed to one month, the header and its paging arrows are hidden.
        calendarView.setTopbarVisible(false);
        calendarView.addDecorator(new PastDayDecorator(this));

        // The empty label makes createDayDrawable skip the text, so today gets only the circle.
        calendarView.addDecorator(new DrawableDayDecorator(this, ""));

        // The month number is followed by a fixed suffix and the localized caption.
        getTvCheckedDatesTitle.setText(this.month + "월 " + getString(R.string.checked_dates));
        tvAttendPointTitle.setText(this.month + "월 " + getString(R.string.attendance_point));

        // Fills the format placeholder with 5 points per day. The same 5 is written again in
        // showAttendance, both in the point total and in the "+5" label, so all three must change
        // together.
        tvPointInfo.setText(String.format(getString(R.string.calendar_msg1), 5));
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                CalendarDay.today();
            }
        });
    }
    //Day label builder

    private void drawDayLabel(Canvas canvas, Paint paint, String label) {
        // This is a band 50dp wide, running from 40dp down to 50dp, in the bottom part of the 50dp
        // bitmap from createDayDrawable.
        Rect bounds = new Rect(0, DisplayUtil.dpToPx(this, 40.0F), DisplayUtil.dpToPx(this, 50.0F), DisplayUtil.dpToPx(this, 50.0F));


        paint.setColor(Color.BLACK);

        paint.setColor(Color.parseColor("#e79870"));
        Typeface type = ResourcesCompat.getFont(this, R.font.notosans_medium);

        //Center label
        RectF textBounds = new RectF(bounds);
        // Here right and bottom hold the text's width and height, not coordinates. For example, a
        // 20px-wide label in a 100px-wide band gets left = 50 - 10 = 40.
        textBounds.right = paint.measureText(label, 0, label.length());
        textBounds.bottom = paint.descent() - paint.ascent();
        textBounds.left = bounds.width() / 2f - textBounds.right / 2f;
        // Moves the top down by half the spare height, which centres the text vertically inside
        // the 10dp band.
        textBounds.top += (bounds.height() - textBounds.bottom) / 2f;
        int textConst = DisplayUtil.dpToPx(this, 2.0F);
        textBounds.left = textBounds.left - textConst;//(2 gap)

        paint.setTypeface(type);
        // ascent() is negative, so subtracting it gives a baseline that puts the top of the glyphs
        // at textBounds.top.
        canvas.drawText(label, textBounds.left, textBounds.top - paint.ascent(), paint);
    }


    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_attendance);
    }

    @Override
    protected void setContentFragmentBody() {

    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
    }

    @Override
    protected void setActionBarCustomView() {
        // Inflated with no parent and sized MATCH_PARENT, so it fills the whole action bar.
        View v = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);
        ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        this.actionBar.setCustomView(v, layout);

        // This lookup only works after setCustomView above, because the button lives in the
        // inflated action bar view.
        backButton = (ImageButton) findViewById(R.id.btn_left_action);
        backButton.setBackgroundResource(R.drawable.back_black);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getString(R.string.gm_attendance_calendar).toUpperCase());
    }

    @Override
    protected void initializeActionBar() {
        super.initializeActionBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @OnClick(R.id.btn_attendance)
    public void onViewClicked() {
        // A successful check-in comes back through onAttendanceUpdated.
        presenter.checkAttendance();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showErrorDialog(CommonResponse e) {

    }


    @Override
    public void showAttendance(AttendanceResponse attendanceAllResponse) {
        // The month's attended days get the circle with the points each earned (5, as tvPointInfo
        // says); with today among them the button shows the done state.
        attendances = attendanceAllResponse.getData().getAttendances();
        // Clearing first means a reload after check-in rebuilds the list instead of adding to it.
        checkedDays.clear();
        for (AttendanceDetail attendance : attendances) {
            Calendar time = Calendar.getInstance();
            // getStartTime is read as epoch milliseconds and turned into a day of month in the
            // device's default time zone.
            time.setTimeInMillis(attendance.getStartTime());
            checkedDays.add(time.get(Calendar.DAY_OF_MONTH));
        }
        tvCheckedDates.setText(checkedDays.size() + "일");
        // Three attended days show as 3 days and 15P.
        tvAttendPoint.setText(checkedDays.size() * 5 + "P");
        // Each call registers another decorator. Earlier ones stay registered, but they all read
        // the same checkedDays list.
        calendarView.addDecorator(new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                // Matches on the day number only, which is enough because the calendar shows a
                // single month.
                return checkedDays.contains(day.getDay());
            }

            @Override
            public void decorate(DayViewFacade view) {
                view.setBackgroundDrawable(createDayDrawable(AttendanceCarlendarActivity.this, "+5"));
                view.addSpan(new ForegroundColorSpan(Color.WHITE));
            }
        });
        // The button stays enabled only while today's day number is missing from checkedDays.
        updateAttendButton(!checkedDays.contains(CalendarDay.today().getDay()));
    }

    @Override
    public void onAttendanceUpdated() {
        // The button is disabled right away; the reload then runs showAttendance again, which sets
        // the button state from the new data.
        updateAttendButton(false);
        showConfirmDialog(
                getString(R.string.complete)
        );

        presenter.loadAttendanceByMonth(year, month);
    }

    private void loadAttendance() {
        SchoolApiService httpService = ((MyApplication) getApplication()).getHttpService();
        presenter = new AttendancePresenterImpl(this, ((MyApplication) getApplication()).getRetrofit(), this, httpService);
        presenter.loadAttendanceByMonth(year, month);
    }

    /**
     * true shows the enabled attendance button, and false shows the greyed, disabled "complete"
     * state.
     */
    private void updateAttendButton(boolean status) {


        if (!status) {

            btnAttendance.setText(getString(R.string.complete).toUpperCase());
            btnAttendance.setTextColor(Color.parseColor("#bcbfc0"));
            btnAttendance.setBackgroundTintList(getResources().getColorStateList(R.color.material_color_eceff1));
            btnAttendance.setEnabled(false);
        } else {
            btnAttendance.setText(getString(R.string.attendance).toUpperCase());
            btnAttendance.setTextColor(Color.WHITE);
            btnAttendance.setBackgroundTintList(getResources().getColorStateList(R.color.material_color_81a58b));
            btnAttendance.setEnabled(true);
        }
    }

    public Drawable createDayDrawable(Context context, String day) {

        // Builds a 50dp square bitmap. The circle is centred at 25dp with a 15dp radius, which
        // leaves a margin of 10dp around it.
        int width = DisplayUtil.dpToPx(this, 50.0F);
        int height = DisplayUtil.dpToPx(this, 50.0F);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);

        final RectF rectF = new RectF();


        //Day Circle.
        int cX = DisplayUtil.dpToPx(this, 25.0F);
        int cY = DisplayUtil.dpToPx(this, 25.0F);
        int dX = DisplayUtil.dpToPx(this, 30.0F);
        int dY = DisplayUtil.dpToPx(this, 30.0F);
        final Paint paint = new Paint();
        //Set canvas background
        paint.setARGB(255, 255, 255, 255);
        // The whole square is filled with opaque white first, so the cell's background behind the
        // circle is white.
        rectF.set(0, 0, width, height);
        canvas.drawRect(rectF, paint);

        final int color = Color.parseColor("#81a38b");
        paint.setColor(color);
        canvas.drawCircle(cX, cY, DisplayUtil.dpToPx(this, 15.0F), paint);

        canvas.drawCircle(cX, cY, DisplayUtil.dpToPx(this, 15.0F), paint);

        // An empty label draws only the circle, which is how the today decorator uses it.
        if (!day.isEmpty()) {
            paint.setTextSize(DisplayUtil.dpToPx(context, 10.0F)); // draw text size
            drawDayLabel(canvas, paint, day);
        }

        return (new BitmapDrawable(output));
    }

    /**
     * Greys the number of every day earlier than today.
     */
    public class PastDayDecorator implements DayViewDecorator {


        public PastDayDecorator(Activity activity) {

        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new ForegroundColorSpan(Color.parseColor("#b1b1b1")));
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // Compares day-of-month numbers only. If today is the 15th, days 1 to 14 are greyed.
            return CalendarDay.today().getDay() > day.getDay();
        }
    }

    /**
     * Draws the circle background, with an optional label, and white text on the days that match.
     */
    public class DrawableDayDecorator implements DayViewDecorator {

        Activity activity;
        String label = "";


        public DrawableDayDecorator(Activity activity, String label) {
            this.label = label;
            this.activity = activity;
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setBackgroundDrawable(createDayDrawable(activity, label));
            view.addSpan(new ForegroundColorSpan(Color.WHITE));
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {

            // Only the one day equal to CalendarDay.today() gets the circle.
            if (day.equals(CalendarDay.today())) {
                return true;
            } else {
                return false;
            }
        }
    }
}
