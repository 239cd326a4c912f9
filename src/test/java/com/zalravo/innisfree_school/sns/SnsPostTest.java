package com.zalravo.innisfree_school.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.common.PhotoViewer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** H4 to H9: a post's detail, writing, editing, deleting, reporting and scrapping posts. */
@RunWith(RobolectricTestRunner.class)
public class SnsPostTest {
    @Rule public StandIn standIn = new StandIn();

    private SNSDetailActivity detail(View feed, int row) throws Exception {
        return Ui.start(SNSDetailActivity.class, SnsFeedTest.open(feed, row));
    }

    @Test
    public void aPostShowsItsImagesLinkTagsCountsAndComments() throws Exception {
        View feed = SnsFeedTest.feed("user01", "green1234");
        SNSDetailActivity detail = detail(feed, 3);
        String shown = Ui.texts(Ui.root(detail));
        assertTrue(shown, shown.contains("이민수\n | 명동점\n | 매니저\n2025.12.03\n명동점 새 진열대를 소개합니다\n#매장\n진열 가이드\nhttps://guide.example/shelf\n조회 6\n0\n1\n"));
        assertTrue(shown, shown.contains("김지은\n | 본사 교육팀\n | 교육 담당\n"));
        assertTrue(shown, shown.contains("멋진 진열이네요\n"));

        LinearLayout images = detail.headerView.findViewById(R.id.linImg);
        assertEquals(2, images.getChildCount());
        Ui.click(images.getChildAt(1));
        Intent photo = Ui.next(detail);
        assertEquals(PhotoViewer.class.getName(), photo.getComponent().getClassName());
        assertEquals(standIn.server.url() + "files/302", photo.getStringExtra("url"));
        Ui.click(detail.headerView.findViewById(R.id.linLink));
        assertEquals("https://guide.example/shelf", Ui.next(detail).getDataString());
    }
}
