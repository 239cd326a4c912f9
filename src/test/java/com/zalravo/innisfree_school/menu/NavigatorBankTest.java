/*
 * Tests the navigator bank screen: its share-data and idea tabs, their spinners with search, a
 * row's detail page and the share button. openTheBank signs in, starts the activity and waits for
 * the first tab's three rows before each test, so every test begins from that list. Tests chain
 * choose, search and rowsAre, and each spinner choice in them is followed by a search before the
 * rows are checked.
 */
package com.zalravo.innisfree_school.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.navigatorbank.activity.NavigatorBankActivity;
import com.zalravo.innisfree_school.navigatorbank.view.IdeaFragment;
import com.zalravo.innisfree_school.navigatorbank.view.ShareDataFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The navigator bank's tabs, spinners and search; an item's page; sharing an item to KakaoTalk. */
@RunWith(RobolectricTestRunner.class)
public class NavigatorBankTest {
    @Rule public StandIn standIn = new StandIn();

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by openTheBank before each test and read by every helper that looks up a tab.
     */
    private NavigatorBankActivity bank;

    /** The bank as MenuFragment.openNavigatorBank starts it, with its first list shown. */
    @Before
    public void openTheBank() throws Exception {
        // a spinner tells its listener of a selection after its layout, as on a phone
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        Ui.signIn("user01", "green1234", false);
        bank = Ui.start(NavigatorBankActivity.class, new Intent(app, NavigatorBankActivity.class));
        // Waiting for the first tab's rows here means no test starts before the list has loaded.
        rowsAre(tab(ShareDataFragment.class), "매장 진열 가이드", "고객 응대 사례집", "신제품 교육 자료");
    }

    @After
    public void spinnersAsBefore() {
        // Cleared so later tests in the same JVM get Robolectric's default spinner behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    private View tab(Class<? extends Fragment> type) {
        // Returns the first attached fragment of that type's view, and fails the test when none is
        // attached.
        for (Fragment f : bank.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type);
    }

    /**
     * Waits until the adapter holds exactly as many items as titles and the drawn rows' titles,
     * joined with newlines, equal them in order.
     */
    private static void rowsAre(View tab, String... titles) throws InterruptedException {
        StringBuilder shown = new StringBuilder();
        for (String t : titles) shown.append(t).append('\n');
        StandIn.waitFor(() -> {
            RecyclerView rows = tab.findViewById(R.id.rv_navigator_bank);
            // A missing adapter or a different item count keeps waiting; only drawn children are
            // read, so the check fits lists short enough to be drawn whole.
            if (rows.getAdapter() == null || rows.getAdapter().getItemCount() != titles.length) return false;
            StringBuilder now = new StringBuilder();
            for (int i = 0; i < rows.getChildCount(); i++) {
                now.append(Ui.texts(rows.getChildAt(i).findViewById(R.id.tv_title)));
            }
            return now.toString().equals(shown.toString());
        });
    }

    private static void choose(View tab, int spinner, String text) throws InterruptedException {
        Spinner s = tab.findViewById(spinner);
        // Waits until the spinner has more than one entry, so its options are in before matching.
        StandIn.waitFor(() -> s.getCount() > 1);
        // Every position whose item equals the text is selected in turn, so with duplicates the
        // last wins and with no match the selection stays as it was.
        for (int i = 0; i < s.getCount(); i++) if (text.equals(s.getItemAtPosition(i))) s.setSelection(i);
        // Running the main looper delivers the selection to the spinner's listener before the next
        // step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void search(View tab, String text) {
        ((EditText) tab.findViewById(R.id.edit_input_search_data)).setText(text);
        Ui.click(tab.findViewById(R.id.btn_search_data));
    }

    @Test
    public void theTabsFilterAndSearch() throws Exception {
        View share = tab(ShareDataFragment.class);
        assertTrue(Ui.texts(Ui.root(bank)).contains("공유자료\n아이디어\n"));
        // The category choice alone leaves two of the three rows, and the team choice below leaves
        // one of those two.
        choose(share, R.id.spinner_category, "교육");
        search(share, "");
        rowsAre(share, "매장 진열 가이드", "신제품 교육 자료");
        choose(share, R.id.spinner_category_team_data, "영업팀");
        search(share, "");
        rowsAre(share, "신제품 교육 자료");
        // Both spinners go back to their all entries so that only the text search narrows the
        // list.
        choose(share, R.id.spinner_category, "전체 카테고리");
        choose(share, R.id.spinner_category_team_data, "전체 발표팀");
        search(share, "사례");
        rowsAre(share, "고객 응대 사례집");

        // The idea tab is reached by tapping its label, and its own list replaces the share-data
        // one.
        Ui.tap(Ui.root(bank), "아이디어");
        View idea = tab(IdeaFragment.class);
        rowsAre(idea, "매장 향기 아이디어", "포인트 적립 아이디어");
        choose(idea, R.id.spinner_fu, "완료");
        search(idea, "");
        rowsAre(idea, "포인트 적립 아이디어");
        // An idea row shows its team and its status.
        assertTrue(Ui.texts(idea).contains("영업\n완료\n"));
        // The idea list is expected to have been fetched from this endpoint.
        assertTrue(standIn.server.calls.contains("GET /api/navigator/selectNaviSearchList.do"));
    }

    @Test
    public void anItemOpensItsPage() throws Exception {
        RecyclerView rows = tab(ShareDataFragment.class).findViewById(R.id.rv_navigator_bank);
        // The second row opens the detail page with the session token as ticket and that row's
        // board index, 102.
        Ui.click(rows.getChildAt(1));
        Intent page = Ui.next(bank);
        assertEquals("https://portal.example/front/webview/navigator/wvNaviDetail.do?ticket="
                + Preference.INSTANCE.getToken(app) + "&boardIdx=102", page.getStringExtra("WEBVIEW_URL"));
        assertEquals(R.string.navigator_detail, page.getIntExtra("WEBVIEW_TITLE", 0));
    }

    @Test
    public void sharingNeedsKakaoTalkAndSendsTheItemsLink() throws Exception {
        RecyclerView rows = tab(ShareDataFragment.class).findViewById(R.id.rv_navigator_bank);
        Ui.click(rows.getChildAt(0).findViewById(R.id.btn_kakao));
        // With the chat app absent, the share button shows a dialog whose install button opens the
        // app's store page.
        Ui.tap(Ui.root(Ui.dialog(app.getString(R.string.kakaotalk_not_install))), app.getString(R.string.install));
        assertEquals("https://play.google.com/store/apps/details?id=com.kakao.talk", Ui.next(bank).getDataString());

        PackageInfo kakaoTalk = new PackageInfo();
        kakaoTalk.packageName = "com.kakao.talk";
        // Registering the package makes the next share go through without the dialog.
        shadowOf(app.getPackageManager()).installPackage(kakaoTalk);
        Ui.click(rows.getChildAt(2).findViewById(R.id.btn_kakao));
        // The share is taken from the application's record of started activities.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared text is the row's title, a newline, then the NAVIGATOR_BANK tag and that
        // row's index, 103 for the third row.
        assertEquals("신제품 교육 자료\nNAVIGATOR_BANK;103", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(Ui.texts(Ui.root(bank)).contains(app.getString(R.string.kakaotalk_not_install)));
    }
}
