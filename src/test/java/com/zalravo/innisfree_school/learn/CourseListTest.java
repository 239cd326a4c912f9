/*
 * Robolectric tests of the home tab's course list, run against the fake server that the StandIn
 * rule holds. Each test signs in first. It then seeds extra courses into the server's data, opens
 * the main screen and scrolls the list to load a second page. It also triggers the list's refresh
 * directly on its fragment, and finally switches to the 학습자료실 tab.
 */
package com.zalravo.innisfree_school.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalravo.innisfree_school.MainActivity;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.learn.view.LearnContainerFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Browse this month's courses and the archive. */
@RunWith(RobolectricTestRunner.class)
public class CourseListTest {
    @Rule public StandIn standIn = new StandIn();

    @Before
    public void signIn() throws Exception {
        Ui.signIn("user01", "green1234", false);
    }

    /**
     * Deep-copies the course at index 2 so the new entry keeps every other field of a real course,
     * and only its id, name and registration time differ. Without the copy, the original course in
     * the data would be changed too. The copy is appended to the server data, so it appears on the
     * next list request.
     */
    private JsonObject addCourse(int id, String name, long registered) {
        JsonArray courses = standIn.server.data.getAsJsonArray("learnCourses");
        JsonObject copy = courses.get(2).getAsJsonObject().deepCopy();
        copy.addProperty("id", id);
        copy.addProperty("name", name);
        copy.addProperty("registerDate", registered);
        courses.add(copy);
        return copy;
    }

    @Test
    public void thisMonthsCoursesComeInPagesOf20AndRefreshAndTheArchiveIsApart() throws Exception {
        // Adds 21 courses with the small registration times 1000 to 1020, so they sort behind the
        // seeded ones and fill the first page past its 20 rows.
        for (int i = 0; i < 21; i++) addCourse(900 + i, "지난 강의 " + i, 1000L + i);
        MainActivity main = Home.open("메이크업 트렌드 2026");
        RecyclerView rows = main.findViewById(R.id.rv_leran_online);
        assertEquals(20, rows.getAdapter().getItemCount());

        rows.scrollToPosition(19);
        // Scrolling to the last loaded row, 19, asks for the next page; the wait needs the list to
        // grow to 24 rows in all.
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 24);
        rows.scrollToPosition(23);
        Home.shows(rows, "지난 강의 0");

        // A registration time far above the others, so after the refresh this course comes at the
        // top of the first page.
        addCourse(950, "새로 열린 강의", 1900000000000L);
        // the pull to refresh: the swipe layout's listener is the list
        Home.fragmentOf(main.getSupportFragmentManager(), LearnContainerFragment.class, rows).onRefresh();
        Home.shows(rows, "새로 열린 강의");
        // The refresh starts again from the first page, so the count drops back to 20 rather than
        // staying at 24.
        assertEquals(20, rows.getAdapter().getItemCount());
        assertFalse(Ui.texts(rows).contains("매장 운영 가이드"));

        Ui.tap(Ui.root(main), "학습자료실");
        Home.shows(Ui.root(main), "매장 운영 가이드");
        // The search count label is hidden on the archive tab.
        assertEquals(View.GONE, main.findViewById(R.id.tv_search_count).getVisibility());
    }
}
