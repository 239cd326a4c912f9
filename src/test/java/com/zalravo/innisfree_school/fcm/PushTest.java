/*
 * Exercises push handling from message to screen. MessagingService turns a data message into a
 * notification and an in-app broadcast. MainActivity routes the link type and id, carried as urlNo
 * and idx extras, to a page or a screen. PushActivity starts IntroActivity only when no main
 * screen is running. InstanceIDService stores the token that MainActivity later sends for the
 * signed-in user. Every test runs after user01 signs in; notifications, broadcasts and started
 * screens are read from Robolectric shadows.
 */
package com.zalravo.innisfree_school.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.zalravo.innisfree_school.IntroActivity;
import com.zalravo.innisfree_school.MainActivity;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.learn.activity.LearnDetailActivity;
import com.zalravo.innisfree_school.notice.activity.NoticeActivity;
import com.zalravo.innisfree_school.notice.activity.NoticeDetailActivity;
import com.zalravo.innisfree_school.offline.activity.OfflineDetailActivity;
import com.zalravo.innisfree_school.qna.activity.QnaActivity;
import com.zalravo.innisfree_school.qna.activity.QnaHistoryDetailActivity;
import com.zalravo.innisfree_school.survey.SurveyActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Push messages, their links, the push token and the in-app broadcast. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * JUnit builds a new StandIn for each test; tests read pushTokens from its server data.
     */
    @Rule public StandIn standIn = new StandIn();

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        // Signs in before each test, so the token upload has a user; the uploaded token is later
        // looked up under user01.
        Ui.signIn("user01", "green1234", false);
    }

    /** Hands MessagingService a push message as the push service does. */
    private void push(String json) {
        // The message JSON goes in the "data" extra. create then startCommand(0, 1) runs the
        // service's start once, with flags 0 and start id 1.
        Intent message = new Intent(app, MessagingService.class).putExtra("data", json);
        Robolectric.buildService(MessagingService.class, message).create().startCommand(0, 1);
    }

    private List<Notification> notifications() {
        // Returns every notification posted so far, so the count grows with each push within one
        // test.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aPushBecomesANotificationWhoseTapOpensItsLink() throws Exception {
        push("{\"title\":\"새 공지\",\"msg\":\"공지를 확인하세요\",\"type\":\"NOTIFICATION\",\"linkType\":\"NOTICE_DETAIL\",\"linkIdx\":\"7\"}");
        // One NOTIFICATION push posts one notification whose title and text come from the "title"
        // and "msg" fields.
        assertEquals(1, notifications().size());
        Notification n = notifications().get(0);
        assertEquals("새 공지", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("공지를 확인하세요", n.extras.getString(Notification.EXTRA_TEXT));
        // The tap intent targets MainActivity, with linkType carried as urlNo and linkIdx as idx,
        // both as strings.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("NOTICE_DETAIL", tap.getStringExtra("urlNo"));
        assertEquals("7", tap.getStringExtra("idx"));
        // a later push keeps its own link: this notification still opens notice 7
        push("{\"title\":\"새 강좌\",\"msg\":\"강좌를 확인하세요\",\"type\":\"NOTIFICATION\",\"linkType\":\"ONLINE_DETAIL\",\"linkIdx\":\"12\"}");
        // The second push adds a notification rather than replacing the first.
        assertEquals(2, notifications().size());
        assertEquals("7", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("idx"));

        // MainActivity was not running: its first start opens the link
        MainActivity main = Ui.start(MainActivity.class, tap);
        // On this first start MainActivity opens the link itself: NOTICE_DETAIL with idx "7"
        // starts NoticeDetailActivity with int extra id 7.
        Intent link = Ui.next(main);
        assertEquals(NoticeDetailActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(7, link.getIntExtra("id", 0));
    }

    @Test
    public void pushesSwitchedOffAndPopupsShowNoNotification() throws Exception {
        // The first push has type popup and the second comes after pushes are switched off; the
        // assertions cover both, so neither may post a notification or send a broadcast.
        push("{\"title\":\"설문\",\"msg\":\"참여하세요\",\"type\":\"popup\",\"linkType\":\"SURVEY_LIST\"}");
        Preference.INSTANCE.setUsePushMessage(app, false);
        push("{\"title\":\"설문\",\"msg\":\"참여하세요\",\"linkType\":\"SURVEY_LIST\"}");
        assertTrue(notifications().isEmpty());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }

    /** Hands the running MainActivity a link as a notification's tap does; the screen it starts, if any. */
    private static Intent open(ActivityController<MainActivity> main, String type, String idx) {
        // urlNo carries the link type and idx is added only when given, which lets the test check
        // how types without an id fall back.
        Intent tap = new Intent(main.get(), MainActivity.class).putExtra("urlNo", type);
        if (idx != null) tap.putExtra("idx", idx);
        // newIntent delivers the link to the already-running activity. getNextStartedActivity then
        // returns null when the link only switches page.
        main.newIntent(tap);
        return shadowOf(main.get()).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void eachLinkOpensItsTarget() throws Exception {
        // setup takes the activity through create, start and resume, so it is running when links
        // arrive.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = main.get().findViewById(R.id.main_viewPager);
        Ui.click(main.get().findViewById(R.id.btn_menu));
        // MAIN selects pager page 3 and ONLINE_LIST page 0, and neither starts a screen.
        assertNull(open(main, "MAIN", null));
        assertEquals(3, pager.getCurrentItem());
        assertNull(open(main, "ONLINE_LIST", null));
        assertEquals(0, pager.getCurrentItem());
        // Detail links parse the id string to an int: "12" becomes idx 12 for a course, "5"
        // becomes idx 5 for an offline course, and "9" becomes id 9 for a QnA history.
        Intent started = open(main, "ONLINE_DETAIL", "12");
        assertOpens(LearnDetailActivity.class, started);
        assertEquals(12, started.getIntExtra("idx", 0));
        started = open(main, "OFFLINE_DETAIL", "5");
        assertOpens(OfflineDetailActivity.class, started);
        assertEquals(5, started.getIntExtra("idx", 0));
        started = open(main, "QNA_DETAIL", "9");
        assertOpens(QnaHistoryDetailActivity.class, started);
        assertEquals(9, started.getIntExtra("id", 0));
        // Without an idx, QNA_DETAIL opens QnaActivity and NOTICE_DETAIL opens NoticeActivity;
        // SURVEY_LIST opens SurveyActivity.
        assertOpens(QnaActivity.class, open(main, "QNA_DETAIL", null));
        assertOpens(NoticeActivity.class, open(main, "NOTICE_DETAIL", null));
        assertOpens(SurveyActivity.class, open(main, "SURVEY_LIST", null));
    }

    @Test
    public void pushActivityStartsTheAppOnlyWhenItIsNotRunning() throws Exception {
        // With MainActivity.instance cleared, PushActivity starts IntroActivity and finishes.
        MainActivity.instance = null;
        PushActivity push = Ui.start(PushActivity.class);
        Intent intro = shadowOf(push).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        // Masking with both flags checks that both NEW_TASK and CLEAR_TASK are set, whatever other
        // flags the intent has.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                intro.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(push.isFinishing());

        // With a main screen started, PushActivity starts nothing and only finishes.
        Ui.start(MainActivity.class);
        push = Ui.start(PushActivity.class);
        assertNull(shadowOf(push).getNextStartedActivity());
        assertTrue(push.isFinishing());

        // once the main screen has closed, a tap starts the app again
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        push = Ui.start(PushActivity.class);
        assertEquals(IntroActivity.class.getName(), shadowOf(push).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewTokenIsStoredAndSentWhenTheMainScreenStarts() throws Exception {
        // Running the token service stores the current FirebaseInstanceId token in preferences.
        // Starting MainActivity then sends it under user01's id.
        Robolectric.buildService(InstanceIDService.class).create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, Preference.INSTANCE.getGCMToken(app));
        Ui.start(MainActivity.class);
        JsonObject tokens = standIn.server.data.getAsJsonObject("pushTokens");
        StandIn.waitFor(() -> tokens.has("user01"));
        assertEquals(token, tokens.get("user01").getAsString());
    }

    @Test
    public void thePushBroadcastReachesMainActivity() throws Exception {
        // The main screen is set up first so its receiver is registered when the push's broadcast
        // goes out.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        push("{\"title\":\"강좌\",\"msg\":\"새 강좌\",\"linkType\":\"ONLINE_DETAIL\",\"linkIdx\":\"12\"}");
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(1, sent.size());
        // The broadcast carries the parsed message as a serializable ResponseFCMData under
        // fcm_data_object, here with linkIdx "12".
        assertEquals("12", ((ResponseFCMData) sent.get(0).getSerializableExtra("fcm_data_object")).linkIdx);
        boolean reached = false;
        // Receivers are matched by enclosing class, since MainActivity's receiver is a nested
        // class; one match is enough.
        for (BroadcastReceiver r : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(sent.get(0))) {
            reached |= r.getClass().getEnclosingClass() == MainActivity.class;
        }
        assertTrue(reached);

        // a closed main screen no longer listens
        main.destroy();
        // After destroy no receiver matches the broadcast intent.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(sent.get(0)).isEmpty());
    }
}
