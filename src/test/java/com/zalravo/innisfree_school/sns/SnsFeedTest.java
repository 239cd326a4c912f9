/*
 * Drives the SNS tab of the main screen under Robolectric and checks what its list shows against
 * the JSON data held by the rule's server. The static helpers are shared with SnsPostTest. feed
 * signs in and waits for SnsFragment.instance and its adapter. open taps a row and answers the
 * Intent the tab's activity starts. bodies reads the rows back from the adapter. Tests edit
 * standIn.server.data before or during a run, through addPosts or directly, and read it again
 * afterwards to see what the screen sent.
 */
package com.zalravo.innisfree_school.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.squareup.picasso.PicassoProvider;
import com.google.gson.JsonObject;
import com.zalravo.innisfree_school.MainActivity;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.common.PhotoViewer;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The feed, its search and its likes, from the SNS tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SnsFeedTest {
    @Rule public StandIn standIn = new StandIn();

    /** Signs in, opens the SNS tab and waits for the feed; answers the tab's view. */
    static View feed(String user, String password) throws Exception {
        // the host does not start the manifest's providers: Picasso's gives Picasso its context
        Robolectric.setupContentProvider(PicassoProvider.class, "com.zalravo.innisfree_school.com.squareup.picasso");
        Ui.signIn(user, password, false);
        MainActivity main = Ui.start(MainActivity.class);
        Ui.click(main.findViewById(R.id.btn_offline));
        // Polling both fields keeps the view from being taken while the static instance is still
        // null or the list has no adapter yet.
        StandIn.waitFor(() -> SnsFragment.instance != null && SnsFragment.instance.adapter != null);
        return SnsFragment.instance.getView();
    }

    /** Taps a row of the feed (a second after the last tap: the feed ignores quicker ones); answers the detail's Intent. */
    static Intent open(View feed, int row) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // getChildAt counts from the first visible child, so row indexes what is on screen rather
        // than the adapter position once the list has scrolled.
        list(feed).performItemClick(list(feed).getChildAt(row), row, 0);
        return Ui.next(SnsFragment.instance.getActivity());
    }

    /**
     * Every helper finds the feed's ListView through this one id, so the view passed in must be
     * the tab's root view from feed.
     */
    static ListView list(View feed) {
        return feed.findViewById(R.id.listView);
    }

    /** The body texts of the feed's rows, in order. */
    static String bodies(View feed) {
        StringBuilder out = new StringBuilder();
        SnsListAdapter adapter = (SnsListAdapter) list(feed).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each item's contents field is itself JSON text, decoded by
            // Function.DynamicValueObjectJson before its body is read. Every body is followed by a
            // newline, so two rows give "a\nb\n" and an empty feed gives an empty string; this is
            // why the expected texts below end in \n.
            out.append(com.zalravo.innisfree_school.common.Function.DynamicValueObjectJson(adapter.getItem(i).getString("contents")).getString("body")).append('\n');
        }
        return out.toString();
    }

    private void addPosts(int count, String body) {
        JsonArray posts = standIn.server.data.getAsJsonArray("snsArticles");
        for (int i = 0; i < count; i++) {
            // The third seeded article is copied, so the data must hold at least three; deepCopy
            // keeps the edits below from changing that template or earlier copies.
            JsonObject a = posts.get(2).getAsJsonObject().deepCopy();
            // The id grows with the array: if it holds 7 articles, the copies get 607, 608 and so
            // on, because each add lengthens the array by one.
            a.addProperty("id", 600 + posts.size());
            a.addProperty("author", "staff01");
            // Numbering the body, as in "매장 소식 0", lets bodies() tell the copies apart and show
            // their order.
            a.getAsJsonObject("contents").addProperty("body", body + " " + i);
            posts.add(a);
        }
    }

    @Test
    public void theFeedShowsMyHeaderPinnedPostsAndPagesOnScroll() throws Exception {
        // A profile photo URL is set before signing in, so the header's imgProfile clicked at the
        // end has a photo to open in PhotoViewer.
        standIn.server.memberByUserId("user01").getAsJsonObject("profile").addProperty("resourceUri", "https://photos.example/user01.png");
        addPosts(10, "매장 소식");
        View feed = feed("user01", "green1234");
        String shown = Ui.texts(feed);
        // The failure message is the whole shown text, so a mismatch prints what the tab actually
        // drew.
        assertTrue(shown, shown.startsWith("SNS\n이민수\n | 명동점\n김지은\n | 본사 교육팀\n | 교육 담당\n2025.12.01\n12월 신제품 교육 일정을 꼭 확인하세요\n#신제품 #교육\n"));
        ListView list = list(feed);
        // Only the first row is checked for the visible pick mark; that row holds the pinned post
        // whose body leads the header text above.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.pick).getVisibility());
        assertEquals(11, list.getCount());

        // scrolled to the bottom, the next page joins the feed: 1 pinned and 14 posts
        list.setSelection(list.getCount() - 1);
        StandIn.waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
        // setSelection moves the list without reporting a scroll-state change, so the listener is
        // read from ListView's private field and told directly that scrolling went idle at the
        // bottom, which the paging relies on.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(15, list.getCount());
        // The last page ends with the oldest seeded bodies, the pinned post's body appearing again
        // among the ordinary posts.
        assertTrue(bodies(feed).endsWith("그동안 감사했습니다\n명동점 새 진열대를 소개합니다\n12월 신제품 교육 일정을 꼭 확인하세요\n"));

        // pulled down, the feed starts again from the first page with what was posted meanwhile
        addPosts(1, "새 소식");
        // The refresh listener is likewise taken from SwipeRefreshLayout's private field and
        // called directly instead of simulating a pull gesture.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(feed.findViewById(R.id.swipe), "mListener");
        refresh.onRefresh();
        // Refreshing drops the extra rows of the second page: the count goes back from 15 to 11,
        // and the post added just before comes first after the pinned one.
        assertEquals(11, list(feed).getCount());
        assertTrue(bodies(feed).startsWith("12월 신제품 교육 일정을 꼭 확인하세요\n새 소식 0\n"));

        Ui.click(feed.findViewById(R.id.imgProfile));
        Intent photo = Ui.next(SnsFragment.instance.getActivity());
        assertEquals(PhotoViewer.class.getName(), photo.getComponent().getClassName());
        PhotoViewer viewer = Ui.start(PhotoViewer.class, photo);
        // Opened from the profile, the viewer hides tvReg, the button that removes a photo in the
        // write screen; the back arrow then finishes the viewer.
        assertEquals(View.GONE, viewer.findViewById(R.id.tvReg).getVisibility());
        Ui.click(viewer.findViewById(R.id.imageViewBack));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void searchingAndMyPostsNarrowTheFeed() throws Exception {
        View feed = feed("user01", "green1234");
        // btn_right_action toggles the search field: this click opens it, and the second click
        // below hides it and brings back the full feed of five rows.
        Ui.click(feed.findViewById(R.id.btn_right_action));
        EditText search = feed.findViewById(R.id.etSearch);
        search.setText("신제품");
        // IME_ACTION_SEARCH runs the field's editor-action handling as the keyboard's search key
        // would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("신제품 시연 영상\n12월 신제품 교육 일정을 꼭 확인하세요\n", bodies(feed));

        Ui.click(feed.findViewById(R.id.btn_right_action));
        assertEquals(View.GONE, search.getVisibility());
        assertEquals(5, list(feed).getCount());

        // btnSns01 toggles the member's own posts: the first click leaves user01's single post,
        // and the second restores all five.
        Ui.click(feed.findViewById(R.id.btnSns01));
        assertEquals("명동점 새 진열대를 소개합니다\n", bodies(feed));
        Ui.click(feed.findViewById(R.id.btnSns01));
        assertEquals(5, list(feed).getCount());
    }

    @Test
    public void aPostIsLikedFromTheFeedAndUnlikedFromItsDetail() throws Exception {
        View feed = feed("user02", "leaf1234");
        // a DIRECT member's feed is the OFFICE_SNS board, without pinned posts
        assertEquals("직영점 오픈 준비 완료\n", bodies(feed));
        TextView heart = list(feed).getChildAt(0).findViewById(R.id.tvHeart);
        Ui.click(heart);
        assertEquals("1", heart.getText().toString());
        // likers reads the server's copy of post 105, so this checks that the tap reached the
        // server and not just the label.
        assertEquals("[\"user02\"]", likers(105));
        // the row keeps the like when the feed draws it again
        ((SnsListAdapter) list(feed).getAdapter()).notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("1", ((TextView) list(feed).getChildAt(0).findViewById(R.id.tvHeart)).getText().toString());

        Intent open = open(feed, 0);
        assertEquals("105", open.getStringExtra("id"));
        SNSDetailActivity detail = Ui.start(SNSDetailActivity.class, open);
        // The detail shows the post in headerView, and its own heart starts from the count liked
        // in the feed.
        TextView detailHeart = detail.headerView.findViewById(R.id.tvHeart);
        assertEquals("1", detailHeart.getText().toString());
        Ui.click(detailHeart);
        assertEquals("0", detailHeart.getText().toString());
        // Unliking from the detail empties the same server-side list that the feed's like filled.
        assertEquals("[]", likers(105));
    }

    /**
     * Answers the likers array of the article with this id as JSON text, or null when no article
     * has that id.
     */
    private String likers(int post) {
        for (com.google.gson.JsonElement a : standIn.server.data.getAsJsonArray("snsArticles")) {
            if (a.getAsJsonObject().get("id").getAsInt() == post) return a.getAsJsonObject().get("likers").toString();
        }
        return null;
    }
}
