/*
 * Robolectric tests that sign a member in, start the monthly ranking, badge, badge description and
 * attendance calendar screens from plain Intents, and wait until those screens show what the
 * rule's server data holds. Each test signs in through Ui first and then polls with
 * StandIn.waitFor, because the screens fill themselves in after they start. The text and rows
 * helpers read rendered TextViews, and dayCell walks the calendar's view tree to find a day's
 * cell. The attendance tests write a day into the server's mypage_attendance data before starting
 * the screen, so that data is already there when the screen first loads.
 */
package com.zalravo.innisfree_school.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.attendance.activity.AttendanceCarlendarActivity;
import com.zalravo.innisfree_school.badge.BadgeActivity;
import com.zalravo.innisfree_school.badge.BadgeDescrActivity;
import com.zalravo.innisfree_school.ranking.MonthlyRankingActivity;
import com.zalravo.innisfree_school.ranking.RankingPolicyActivity;

import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Ranking, badges, attendance: screens that no my page row opens, started from the
 * Intents that MypageFragment's open methods build.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityPagesTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own rule and its own
     * server state (data, calls, files) to seed and inspect.
     */
    @Rule public StandIn standIn = new StandIn();

    /**
     * The application context builds the Intents and reads string resources, so the assertions
     * match the app's own labels.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The view is cast to TextView, so the id must name a TextView in the screen's content; an id
     * that is missing or not a TextView fails the test here.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Each shown row of a list: the texts of its views with these ids, spaced, a line a row. */
    private static String rows(RecyclerView list, int... ids) {
        StringBuilder out = new StringBuilder();
        // Only children the RecyclerView has laid out are counted, so rows that are not laid out
        // are left out of the text.
        for (int i = 0; i < list.getChildCount(); i++) {
            // The separator depends on whether the id equals the last id, so if the same id is
            // passed twice, each occurrence ends the line. For example, ids (name, point) over two
            // rows give "n1 p1\nn2 p2\n".
            for (int id : ids) out.append(((TextView) list.getChildAt(i).findViewById(id)).getText()).append(id == ids[ids.length - 1] ? "\n" : " ");
        }
        return out.toString();
    }

    /**
     * Signing in as green01 should show rank 2nd with 540 points both monthly and in total, five
     * ranked rows in order with thousands separators (1,200P), and a right-hand button that opens
     * the ranking policy screen.
     */
    @Test
    public void theRankingShowsMyRankAndEveryActiveMember() throws Exception {
        Ui.signIn("green01", "green5678", false);
        MonthlyRankingActivity screen = Ui.start(MonthlyRankingActivity.class, new Intent(app, MonthlyRankingActivity.class));
        // Only the rank is polled, and the point labels are read right after it without waiting,
        // so they must be filled by the same load.
        StandIn.waitFor(() -> text(screen, R.id.tv_your_rank).equals("2nd"));
        assertEquals(app.getString(R.string.monthly) + " 540P", text(screen, R.id.tv_monthly_point));
        assertEquals(app.getString(R.string.total) + " 540P", text(screen, R.id.tv_total_point));
        RecyclerView list = screen.findViewById(R.id.rv_monthly_ranking);
        // Waits until exactly five rows are laid out, the count of members in the expected text.
        StandIn.waitFor(() -> list.getChildCount() == 5);
        assertEquals("01 김지은 본사 교육팀 1,200P\n02 김하늘 강남점 540P\n03 이민수 명동점 350P\n04 박서연 본사 90P\n05 박하늘 강남점 80P\n",
                rows(list, R.id.tv_idx, R.id.tv_name, R.id.tv_brand_name, R.id.tv_point));
        Ui.click(screen.findViewById(R.id.btn_right_action));
        // Ui.next returns the Intent the screen started, and only its target class is checked
        // here.
        assertEquals(RankingPolicyActivity.class.getName(), Ui.next(screen).getComponent().getClassName());
    }

    /**
     * With badge_count 2, the grid should hold three cells and the newest badge's name should head
     * the new-badge view; tapping the second cell should open BadgeDescrActivity with that badge's
     * name, date and image uri.
     */
    @Test
    public void theNewestBadgeLeadsTheGridAndOpensItsDescription() throws Exception {
        Ui.signIn("green01", "green5678", false);
        BadgeActivity screen = Ui.start(BadgeActivity.class, new Intent(app, BadgeActivity.class).putExtra("badge_count", 2));
        RecyclerView grid = screen.findViewById(R.id.rv_my_badges);
        StandIn.waitFor(() -> grid.getChildCount() == 3);
        assertTrue(screen.findViewById(R.id.view_new_badge).isShown());
        assertEquals("학습왕", text(screen, R.id.tv_badge_name));
        assertEquals("학습왕\n출석왕\n학습왕\n", rows(grid, R.id.tv_name));

        // The test clicks the second cell (index 1) and then starts BadgeDescrActivity from the
        // very Intent it produced, which checks that the extras alone are enough to render the
        // page.
        Ui.click(grid.getChildAt(1));
        Intent descr = Ui.next(screen);
        assertEquals(BadgeDescrActivity.class.getName(), descr.getComponent().getClassName());
        BadgeDescrActivity page = Ui.start(BadgeDescrActivity.class, descr);
        assertEquals("출석왕", text(page, R.id.tv_name));
        // The date is compared with the grid cell's text instead of a fixed value, so it holds for
        // any date format as long as both screens format the date alike.
        assertEquals(text(grid.getChildAt(1), R.id.tv_date), text(page, R.id.tv_date));
        // The uri extra is the server's base url followed by files/ and the badge file name.
        assertEquals(standIn.server.url() + "files/badge-attend-1", descr.getStringExtra("uri"));
    }

    /**
     * This overload searches under any view, and is used for grid cells as well as screens.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The calendar's cell of a day of the shown month. */
    private static TextView dayCell(View view, int day) {
        // A cell matches only if its text equals the day number and its grandparent is a
        // MaterialCalendarView, so other TextViews with the same number do not match. The search
        // is depth-first, the first match wins, and null comes back when no cell matches.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(String.valueOf(day)) && view.getParent() != null
                && ((View) view.getParent()).getParent() instanceof com.prolificinteractive.materialcalendarview.MaterialCalendarView) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = dayCell(((ViewGroup) view).getChildAt(i), day);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * One attendance is seeded on a day of this month other than today. The screen should then
     * show 1 day and 5P, with a background on that day's cell only. One check-in should raise this
     * to 2 days and 10P, disable the button, show a completion dialog, store a second record and
     * add 5 points to the member's 540.
     */
    @Test
    public void attendedDaysAreMarkedAndTodaysCheckInIsDoneOnce() throws Exception {
        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.DAY_OF_MONTH);
        // The seeded day must not be today, because an attendance on today disables the button, as
        // the last test shows; so it is the 2nd when today is the 1st, and the 1st otherwise.
        int attended = today == 1 ? 2 : 1;
        // The other day must differ from today and from the seeded day. For example, when today is
        // the 3rd, attended is 1 and other is 4; when today is the 1st, attended is 2 and other is
        // 3.
        int other = today == 3 ? 4 : 3;
        // The clone keeps the current year, month and time of day and changes only the day, so the
        // record falls in the month the calendar opens on.
        Calendar then = (Calendar) now.clone();
        then.set(Calendar.DAY_OF_MONTH, attended);
        JsonObject day = new JsonObject();
        day.addProperty("startTime", then.getTimeInMillis());
        JsonArray days = new JsonArray();
        days.add(day);
        // This replaces any attendance list green01 already had with the single seeded day, and it
        // runs before Ui.start so the screen's first load sees it.
        standIn.server.data.getAsJsonObject("mypage_attendance").add("green01", days);

        Ui.signIn("green01", "green5678", false);
        AttendanceCarlendarActivity screen = Ui.start(AttendanceCarlendarActivity.class, new Intent(app, AttendanceCarlendarActivity.class));
        StandIn.waitFor(() -> text(screen, R.id.tv_checked_dates).equals("1일"));
        assertEquals("5P", text(screen, R.id.tv_attend_point));
        View calendar = screen.findViewById(R.id.calendarView);
        // A marked day is detected only by its cell having a background drawable; a null
        // background means the day is unmarked.
        assertNotNull(dayCell(calendar, attended).getBackground());
        assertNull(dayCell(calendar, other).getBackground());
        assertTrue(screen.findViewById(R.id.btn_attendance).isEnabled());

        Ui.click(screen.findViewById(R.id.btn_attendance));
        StandIn.waitFor(() -> text(screen, R.id.tv_checked_dates).equals("2일"));
        assertEquals("10P", text(screen, R.id.tv_attend_point));
        assertFalse(screen.findViewById(R.id.btn_attendance).isEnabled());
        assertEquals(app.getString(R.string.complete).toUpperCase(), text(screen, R.id.btn_attendance));
        assertNotNull(Ui.dialog(app.getString(R.string.complete)));
        // Exactly two records show that the check-in added a record next to the seeded one instead
        // of replacing it.
        assertEquals(2, standIn.server.data.getAsJsonObject("mypage_attendance").getAsJsonArray("green01").size());
        // 545 is the starting 540 plus the 5 points one check-in earns, which matches the rise
        // from 5P to 10P above.
        assertEquals(545, standIn.server.memberByUserId("green01").get("point").getAsInt());
    }

    /**
     * The empty paths for user01: badge_count 0 shows the empty view instead of the new-badge
     * view, and an attendance stamped with the current time makes the calendar open with its
     * button already disabled and reading complete.
     */
    @Test
    public void withoutBadgesTheEmptyViewShowsAndACheckedInDayOpensDone() throws Exception {
        Ui.signIn("user01", "green1234", false);
        BadgeActivity badges = Ui.start(BadgeActivity.class, new Intent(app, BadgeActivity.class).putExtra("badge_count", 0));
        StandIn.waitFor(() -> badges.findViewById(R.id.view_empty_badge).isShown());
        assertFalse(badges.findViewById(R.id.view_new_badge).isShown());

        JsonObject day = new JsonObject();
        day.addProperty("startTime", System.currentTimeMillis());
        JsonArray days = new JsonArray();
        days.add(day);
        // The attendance is seeded after the badge screen has started but before the calendar
        // starts, so only the calendar's load sees it.
        standIn.server.data.getAsJsonObject("mypage_attendance").add("user01", days);
        AttendanceCarlendarActivity screen = Ui.start(AttendanceCarlendarActivity.class, new Intent(app, AttendanceCarlendarActivity.class));
        StandIn.waitFor(() -> text(screen, R.id.tv_checked_dates).equals("1일"));
        assertFalse(screen.findViewById(R.id.btn_attendance).isEnabled());
        assertEquals(app.getString(R.string.complete).toUpperCase(), text(screen, R.id.btn_attendance));
    }
}
