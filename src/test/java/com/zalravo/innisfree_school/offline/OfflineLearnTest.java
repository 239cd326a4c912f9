/*
 * Tests the offline course list as user01: paging, pull-to-refresh, the filter, keyword search
 * with its saved history, liking from a row, and the stop of paging at an empty page.
 * openOffline() and search() are package static, so the detail and history tests reach the list
 * the same way. rows() is the common wait: it returns the list once the adapter holds exactly the
 * given count. Requests are counted from the server's call log, where lists() counts each GET
 * /learn/offline.
 */
package com.zalravo.innisfree_school.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.zalravo.innisfree_school.MainActivity;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.filter.activity.FilterActivity;
import com.zalravo.innisfree_school.filter.model.FilterItem;
import com.zalravo.innisfree_school.offline.view.OfflineActivity;
import com.zalravo.innisfree_school.offline.view.OfflineLearnFragment;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The offline courses tab, reached from the main screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class OfflineLearnTest {
    @Rule public StandIn standIn = new StandIn();

    @Before
    public void signIn() throws Exception {
        Ui.signIn("user01", "green1234", false);
    }

    /** The menu tab's offline row, then the first tab's list once its first page shows. */
    static OfflineActivity openOffline() throws InterruptedException {
        MainActivity main = Ui.start(MainActivity.class);
        Ui.click(main.findViewById(R.id.btn_menu));
        Ui.tap(Ui.root(main), "오프라인 교육");
        Intent next = Ui.next(main);
        // Confirms the menu row targets OfflineActivity before starting that same intent.
        assertEquals(OfflineActivity.class.getName(), next.getComponent().getClassName());
        return Ui.start(OfflineActivity.class, next);
    }

    /**
     * An exact count rather than a minimum. That is how 10 tells the first page apart from 13,
     * which is the first and second pages together.
     */
    private static RecyclerView rows(OfflineActivity offline, int count) throws InterruptedException {
        RecyclerView list = offline.findViewById(R.id.rv_leran_offline);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    /**
     * A touch on the box comes first, then the text, then IME_ACTION_SEARCH, which submits the
     * keyword the way a keyboard's search key does. An empty keyword is used later to bring back
     * the history view.
     */
    static void search(EditText box, String keyword) {
        long t = SystemClock.uptimeMillis();
        box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void theCoursesPageFilterAndAreSearchedWithAHistory() throws Exception {
        OfflineActivity offline = openOffline();
        // Scrolling far past the end loads the next page: 10 rows become 13, so the second page
        // holds 3.
        rows(offline, 10).scrollBy(0, 100000);
        rows(offline, 13);
        // a pull calls the tab, the layout's OnRefreshListener, when its spinner's view animation
        // ends, which Robolectric never runs: the first page again
        View tabs = offline.getSupportFragmentManager().findFragmentById(R.id.fragment).getView();
        OfflineLearnFragment tab = (OfflineLearnFragment) offline.getSupportFragmentManager().findFragmentById(R.id.fragment)
                .getChildFragmentManager().getFragments().get(0);
        // After the refresh the list is back to 10 rows, the first page alone.
        tab.onRefresh();
        rows(offline, 10);

        Ui.click(tabs.findViewById(R.id.btn_right_action));
        ShadowActivity.IntentForResult filter = shadowOf(offline).getNextStartedActivityForResult();
        assertEquals(FilterActivity.class.getName(), filter.intent.getComponent().getClassName());
        // what FilterActivity (the online filter) returns for "all" and the skin care category
        ArrayList<FilterItem> chosen = new ArrayList<>(Arrays.asList(new FilterItem("filter", "전체", "ALL", 0),
                new FilterItem("product_category", "스킨케어", "", 11)));
        // Result 256 with the two filter items narrows the list to 4 rows, and the count label
        // reads "검색 결과 (4)".
        shadowOf(offline).receiveResult(filter.intent, 256, new Intent().putParcelableArrayListExtra("filters", chosen));
        rows(offline, 4);
        assertEquals("검색 결과 (4)", ((TextView) offline.findViewById(R.id.tv_search_count)).getText().toString());

        EditText box = offline.findViewById(R.id.edit_search);
        search(box, "클렌징");
        assertTrue(Ui.texts(rows(offline, 1)).contains("클렌징 라인 교육"));
        search(box, "실습");
        assertTrue(Ui.texts(rows(offline, 2)).contains("향수 라인 실습"));
        // Each submitted keyword is saved in Preference, oldest first.
        assertEquals(Arrays.asList("클렌징", "실습"), Preference.INSTANCE.getSearchKeyword(RuntimeEnvironment.getApplication()));

        // With the box emptied the history view shows, and tapping a saved keyword runs that
        // search again.
        search(box, "");
        View history = offline.findViewById(R.id.view_histoty);
        Ui.tap(history, "클렌징");
        assertTrue(Ui.texts(rows(offline, 1)).contains("클렌징 라인 교육"));
    }

    @Test
    public void aRowLikesAndUnlikesItsCourse() throws Exception {
        RecyclerView list = rows(openOffline(), 10);
        View row = list.getChildAt(0);
        // The first course in offlineCourses is the first row's course. Its likedBy array is kept
        // so the server-side change can be asserted after each click.
        JsonArray likedBy = standIn.server.data.getAsJsonArray("offlineCourses").get(0).getAsJsonObject().getAsJsonArray("likedBy");
        Ui.click(row.findViewById(R.id.iv_like));
        // The count goes from 1 to 2 on liking and back to 1 on unliking, so one like by someone
        // else was there from the start.
        StandIn.waitFor(() -> "2".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_likes_count)).getText().toString()));
        assertTrue(likedBy.contains(new JsonPrimitive("user01")));
        Ui.click(list.getChildAt(0).findViewById(R.id.iv_like));
        StandIn.waitFor(() -> "1".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_likes_count)).getText().toString()));
        assertEquals(1, likedBy.size());
    }

    @Test
    public void pagingStopsAtAnEmptyPage() throws Exception {
        OfflineActivity offline = openOffline();
        rows(offline, 10).scrollBy(0, 100000);
        rows(offline, 13).scrollBy(0, -100);
        RecyclerView list = rows(offline, 13);
        list.scrollBy(0, 100000);
        // Three list requests mean the third page was asked for and came back empty.
        StandIn.waitFor(() -> lists() == 3);
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        // Twenty 20 ms pauses, with the main looper idled after each, give background responses
        // time to arrive before the count is checked.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(3, lists());
        assertEquals(13, list.getAdapter().getItemCount());
    }

    /**
     * Counts calls exactly equal to "GET /learn/offline" in the server's call log.
     */
    private long lists() {
        return standIn.server.calls.stream().filter("GET /learn/offline"::equals).count();
    }
}
