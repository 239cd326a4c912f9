/*
 * Robolectric tests of PointActivity, opened from my page's point row or started directly. The
 * screen shows the balance, the earned and expiring totals, and one list per period tab, and a
 * spinner filters the rows by kind. The rows helper polls the fragment at a tab's index until its
 * list lays out rows, while rowsNow reads the count once. Because of that, a filter change is
 * awaited by row count before any text is compared. Fragments are looked up by index in the
 * fragment manager, so the tests rely on the fragment order following the tab order.
 */
package com.zalravo.innisfree_school.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.point.PointActivity;
import com.zalravo.innisfree_school.point.PointPolicyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My points: the balance, the 1, 3 and 6 month tabs, the filter and the policy page. */
@RunWith(RobolectricTestRunner.class)
public class PointTest {
    @Rule public StandIn standIn = new StandIn();

    private final Context app = RuntimeEnvironment.getApplication();

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The rows that the tab's page (0, 1, 2) shows, once it shows some: each row's explanation. */
    private static String rows(PointActivity screen, int tab) throws InterruptedException {
        final String[] shown = new String[1];
        // The text is rebuilt on each poll and the last version is kept. A list that still shows
        // its old rows ends the wait at once, which is why the test first waits on rowsNow after
        // changing the filter.
        StandIn.waitFor(() -> {
            // The tab index doubles as the index into the fragment manager's list.
            Fragment page = screen.getSupportFragmentManager().getFragments().get(tab);
            RecyclerView list = page.getView().findViewById(R.id.rv_point);
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                out.append(((TextView) row.findViewById(R.id.tv_name)).getText()).append(' ')
                        .append(((TextView) row.findViewById(R.id.tv_point)).getText()).append(' ')
                        .append(((TextView) row.findViewById(R.id.tv_status)).getText()).append('\n');
            }
            shown[0] = out.toString();
            return list.getChildCount() > 0;
        });
        return shown[0];
    }

    /**
     * green01 has 540P, with +100P earned and -450P expiring. The 1 month tab lists two records,
     * and filter position 1 keeps only the earned one. The 3 month tab adds a third record, and
     * filter position 2 there keeps only the spending.
     */
    @Test
    public void myPointsShowTheBalanceAndTheHistoryByPeriodAndKind() throws Exception {
        View page = MyPageTest.myPage("green01", "green5678");
        Ui.tap(page, app.getString(R.string.point));
        PointActivity screen = Ui.start(PointActivity.class, Ui.next((Activity) page.getContext()));
        StandIn.waitFor(() -> text(screen, R.id.tv_point).equals("540P"));
        assertEquals("+100P", text(screen, R.id.tv_exrn));
        assertEquals("-450P", text(screen, R.id.tv_extinction));

        assertEquals("온라인 과정 수료 100P 적립\n포인트 사용 -40P 차감\n", rows(screen, 0));
        Spinner filter = screen.findViewById(R.id.spinner);
        filter.setSelection(1);
        // The row count must drop to one before the text is read; the rows helper alone would
        // return at once with the two old rows still laid out.
        StandIn.waitFor(() -> standIn.server.calls.contains("GET /membership/point") && rowsNow(screen, 0) == 1);
        assertEquals("온라인 과정 수료 100P 적립\n", rows(screen, 0));

        ((TabLayout) screen.findViewById(R.id.main_tabLayout)).getTabAt(1).select();
        assertEquals("온라인 과정 수료 100P 적립\n포인트 사용 -40P 차감\n설문 참여 30P 적립\n", rows(screen, 1));
        // Only the label prefix of the period line is checked, because the dates after " : "
        // depend on the current day.
        assertTrue(text(screen, R.id.tv_period).startsWith(app.getString(R.string.check_period) + " : "));
        filter.setSelection(2);
        StandIn.waitFor(() -> rowsNow(screen, 1) == 1);
        assertEquals("포인트 사용 -40P 차감\n", rows(screen, 1));

        Ui.click(screen.findViewById(R.id.btn_right_action));
        assertEquals(PointPolicyActivity.class.getName(), Ui.next(screen).getComponent().getClassName());
    }

    /**
     * Reads the count once without waiting, for use inside a waitFor condition.
     */
    private static int rowsNow(PointActivity screen, int tab) {
        RecyclerView list = screen.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.rv_point);
        return list.getChildCount();
    }

    /**
     * office02 has no point history, so both totals read 0P while the balance still shows the
     * member's 90P.
     */
    @Test
    public void withoutHistoryTheTotalsReadZero() throws Exception {
        Ui.signIn("office02", "office5678", false);
        PointActivity screen = Ui.start(PointActivity.class, new Intent(app, PointActivity.class));
        StandIn.waitFor(() -> text(screen, R.id.tv_point).equals("90P"));
        assertEquals("0P", text(screen, R.id.tv_exrn));
        assertEquals("0P", text(screen, R.id.tv_extinction));
    }
}
