/*
 * Drives the main screen's menu tab under Robolectric against the StandIn rule's server, checking
 * the header text, the rows each member's role gets and the pages those rows open. menuOf signs
 * in, starts MainActivity, taps the menu button and waits until the logout row is drawn, so every
 * test starts from a filled menu. openedPage and rows read that menu view, and the settings,
 * survey and web page tests reuse menuOf and its view's context to reach their own screens.
 */
package com.zalravo.innisfree_school.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.zalravo.innisfree_school.MainActivity;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.menu.view.MenuFragment;
import com.zalravo.innisfree_school.webview.WebViewActivity;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The menu tab: its header and its rows by role; the learning calendar, member management. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * JUnit builds a new test instance per method, so each test gets its own rule and server
     * state, which the tests edit before signing in.
     */
    @Rule public StandIn standIn = new StandIn();

    private final Context app = RuntimeEnvironment.getApplication();

    /** The menu tab's view on the main screen, once its rows show. */
    static View menuOf(String userId, String password) throws Exception {
        Ui.signIn(userId, password, false);
        MainActivity main = Ui.start(MainActivity.class);
        Ui.click(main.findViewById(R.id.btn_menu));
        // The fragment's view can exist before its rows are filled, so the wait also needs the
        // logout row's text before the view is returned.
        StandIn.waitFor(() -> menuView(main) != null && Ui.texts(menuView(main)).contains(main.getString(R.string.gm_logout)));
        return menuView(main);
    }

    private static View menuView(MainActivity main) {
        // Yields null while no MenuFragment is attached, which keeps the wait condition false
        // instead of failing.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MenuFragment) return f.getView();
        return null;
    }

    /** The page a menu row opens, started as the row asks, and the URL its web view loads. */
    static String openedPage(View menu, String row, int title) throws Exception {
        // Relies on the menu view's context being the hosting activity itself, since Ui.next reads
        // what that activity started.
        Activity main = (Activity) menu.getContext();
        Ui.tap(menu, row);
        // The intent the row started is used as is to start the page, so the page sees the same
        // extras the app chose.
        Intent intent = Ui.next(main);
        WebViewActivity page = Ui.start(WebViewActivity.class, intent);
        // The page shows its title upper-cased, so the resource string is compared after
        // toUpperCase.
        assertTrue(Ui.texts(Ui.root(page)).contains(page.getString(title).toUpperCase()));
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private String rows(View menu) {
        String texts = Ui.texts(menu);
        // Cuts the text at the notice row, the first row, so only the rows remain; without that
        // row indexOf gives -1 and substring throws.
        return texts.substring(texts.indexOf(app.getString(R.string.gm_notice)));
    }

    @Test
    public void theHeaderShowsTheMemberAndTheRowsFollowTheRole() throws Exception {
        // An 8 by 8 PNG is stored as file 7 on the server and user01's profile points at it, so
        // the header has a real image to fetch.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        standIn.server.files.put("7", png.toByteArray());
        standIn.server.memberByUserId("user01").getAsJsonObject("profile").addProperty("resourceUri", standIn.server.url() + "files/7");

        View menu = menuOf("user01", "green1234");
        // The expected time is formatted here with the same pattern in the JVM's default zone, so
        // the expectation follows the machine's zone instead of a fixed string.
        String last = new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(1765756800000L));
        assertTrue(Ui.texts(menu).startsWith("이민수\n명동점 | 매니저 | 파트타이머\n최근 접속 \n" + last + "\n"));
        assertEquals("공지사항\n이용 가이드\n학습 캘린더\n오프라인 교육\n설문조사\n제보하기\n설정\n로그아웃\n", rows(menu));
        StandIn.waitFor(() -> {
            Drawable shown = ((ImageView) menu.findViewById(R.id.iv_profile)).getDrawable();
            // During a cross-fade the image view holds a TransitionDrawable whose layer 1 is the
            // new image; either form must end in a GlideDrawable.
            return (shown instanceof TransitionDrawable ? ((TransitionDrawable) shown).getDrawable(1) : shown) instanceof GlideDrawable;
        });
        assertTrue(standIn.server.calls.contains("GET /files/7"));
    }

    @Test
    public void staffSeeTheStoreAloneAndManageMembers() throws Exception {
        // With this last-access value the header is expected to show the unlimited string instead
        // of a formatted time.
        standIn.server.memberByUserId("staff01").addProperty("lastAccessTime", 1900000000000L);
        View menu = menuOf("staff01", "school1234");
        assertTrue(Ui.texts(menu).startsWith("김지은\n본사 교육팀\n최근 접속 \n" + app.getString(R.string.unlimited) + "\n"));
        assertTrue(rows(menu).contains("설문조사\n제보하기\n회원 관리\n설정\n"));
        // Member management opens the web page with its title from member_mgr, and its row sits
        // after the report row for this member.
        assertEquals("https://prd.learning.example/m//member.html#/", openedPage(menu, app.getString(R.string.gm_member_mgr), R.string.member_mgr));
    }

    @Test
    public void aMemberWithNoClassificationShowsStoreAndRole() throws Exception {
        // Without the classification attribute the header line holds only the store and role
        // parts.
        standIn.server.memberByUserId("user02").getAsJsonObject("attributes").remove("MEMBER_CLASSIFICATION");
        View menu = menuOf("user02", "leaf1234");
        assertTrue(Ui.texts(menu).startsWith("박하늘\n강남점 | 직영 그린어스 \n"));
        // The member-management row stays hidden for this member.
        assertFalse(Ui.texts(menu).contains(app.getString(R.string.gm_member_mgr)));
    }

    @Test
    public void theCalendarRowOpensTheLearningCalendar() throws Exception {
        View menu = menuOf("user01", "green1234");
        assertEquals("https://prd.learning.example/m/calendar.html#/", openedPage(menu, app.getString(R.string.gm_calender), R.string.learn_calendar));
    }
}
