/*
 * Checks the second tab of the offline screen, user01's course history. Its three rows come newest
 * first, a row's expand toggle shows and hides its attendance list, and a reload leaves every row
 * closed. The reload is started by reading SwipeRefreshLayout's private listener through
 * reflection and calling it. The main looper is then idled for half a second before the check.
 */
package com.zalravo.innisfree_school.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.offline.view.OfflineActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** My offline history, the second tab. */
@RunWith(RobolectricTestRunner.class)
public class OfflineHistoryTest {
    @Rule public StandIn standIn = new StandIn();

    @Before
    public void signIn() throws Exception {
        Ui.signIn("user01", "green1234", false);
    }

    @Test
    public void myCoursesShowNewestFirstAndTheirRowsOpenAndClose() throws Exception {
        OfflineActivity offline = OfflineLearnTest.openOffline();
        Ui.tap(Ui.root(offline), "교육 이력");
        RecyclerView list = offline.findViewById(R.id.rv_offline_history);
        // user01's history holds exactly three courses.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 3);
        String texts = Ui.texts(list);
        // Order is checked by the positions of the course names within the joined row texts.
        assertTrue(texts.indexOf("메이크업 시연 클래스") < texts.indexOf("클렌징 라인 교육"));
        assertTrue(texts.indexOf("클렌징 라인 교육") < texts.indexOf("색조 트렌드 세미나"));

        // The second shown row is opened; its nested rv_history lists the sessions, among them one
        // marked "출석".
        View row = list.getChildAt(1);
        Ui.tap(row, "펼치기");
        assertTrue(Ui.texts(row.findViewById(R.id.rv_history)).contains("출석"));
        Ui.tap(row, "접기");
        assertEquals("펼치기", ((TextView) row.findViewById(R.id.tv_expand)).getText().toString());
        assertFalse(row.findViewById(R.id.rv_history).isShown());

        // a reload shows every row closed, whichever course the open row's holder now shows
        Ui.tap(row, "펼치기");
        // mListener is SwipeRefreshLayout's private field; the list's parent must be that layout
        // for the read to succeed.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(list.getParent(), "mListener");
        refresh.onRefresh();
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // 500 ms of main-looper time lets posted and delayed work after the reload run before the
        // labels are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // A remaining "접기" label would mean a reused holder kept the open state of the row it
        // showed before.
        assertFalse(Ui.texts(list).contains("접기"));
    }
}
