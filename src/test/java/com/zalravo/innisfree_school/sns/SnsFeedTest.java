package com.zalravo.innisfree_school.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalravo.innisfree_school.MainActivity;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.common.PhotoViewer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** H1 to H3: the feed, its search and its likes, from the SNS tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SnsFeedTest {
    @Rule public StandIn standIn = new StandIn();

    /** Signs in, opens the SNS tab and waits for the feed; answers the tab's view. */
    static View feed(String user, String password) throws Exception {
        Ui.signIn(user, password, false);
        MainActivity main = Ui.start(MainActivity.class);
        Ui.click(main.findViewById(R.id.btn_offline));
        StandIn.waitFor(() -> SnsFragment.instance != null && SnsFragment.instance.adapter != null);
        return SnsFragment.instance.getView();
    }

    static ListView list(View feed) {
        return feed.findViewById(R.id.listView);
    }

    /** The body texts of the feed's rows, in order. */
    static String bodies(View feed) {
        StringBuilder out = new StringBuilder();
        SnsListAdapter adapter = (SnsListAdapter) list(feed).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.append(com.zalravo.innisfree_school.common.Function.DynamicValueObjectJson(adapter.getItem(i).getString("contents")).getString("body")).append('\n');
        }
        return out.toString();
    }

    private void addPosts(int count, String body) {
        JsonArray posts = standIn.server.data.getAsJsonArray("snsArticles");
        for (int i = 0; i < count; i++) {
            JsonObject a = posts.get(2).getAsJsonObject().deepCopy();
            a.addProperty("id", 600 + posts.size());
            a.addProperty("author", "user02");
            a.getAsJsonObject("contents").addProperty("body", body + " " + i);
            posts.add(a);
        }
    }

    @Test
    public void theFeedShowsMyHeaderPinnedPostsAndPagesOnScroll() throws Exception {
        standIn.server.memberByUserId("user01").getAsJsonObject("profile").addProperty("resourceUri", "https://photos.example/user01.png");
        addPosts(10, "매장 소식");
        View feed = feed("user01", "green1234");
        String shown = Ui.texts(feed);
        assertTrue(shown, shown.startsWith("SNS\n이민수\n | 명동점\n김지은\n | 본사 교육팀\n | 교육 담당\n2025.12.01\n12월 신제품 교육 일정을 꼭 확인하세요\n#신제품 #교육\n"));
        ListView list = list(feed);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.pick).getVisibility());
        assertEquals(11, list.getCount());

        // scrolled to the bottom, the next page joins the feed: 1 pinned and 14 posts
        list.setSelection(list.getCount() - 1);
        StandIn.waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(15, list.getCount());
        assertTrue(bodies(feed).endsWith("그동안 감사했습니다\n명동점 새 진열대를 소개합니다\n12월 신제품 교육 일정을 꼭 확인하세요\n"));

        // pulled down, the feed starts again from the first page with what was posted meanwhile
        addPosts(1, "새 소식");
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(feed.findViewById(R.id.swipe), "mListener");
        refresh.onRefresh();
        assertEquals(11, list(feed).getCount());
        assertTrue(bodies(feed).startsWith("12월 신제품 교육 일정을 꼭 확인하세요\n새 소식 0\n"));

        Ui.click(feed.findViewById(R.id.imgProfile));
        Intent photo = Ui.next(SnsFragment.instance.getActivity());
        assertEquals(PhotoViewer.class.getName(), photo.getComponent().getClassName());
        PhotoViewer viewer = Ui.start(PhotoViewer.class, photo);
        assertEquals(View.GONE, viewer.findViewById(R.id.tvReg).getVisibility());
        Ui.click(viewer.findViewById(R.id.imageViewBack));
        assertTrue(viewer.isFinishing());
    }
}
