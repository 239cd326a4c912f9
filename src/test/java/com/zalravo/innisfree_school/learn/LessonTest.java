/*
 * Robolectric tests of lesson playback on the course 스킨케어 기초. The tests open a lesson from its row
 * and drive the video player, slide viewer and PDF viewer inside the course screen. They read the
 * saved progress back from the fake server's learnProgress data. The first test shows that
 * finishing one lesson makes the next one open by itself. It follows the video, then the slides,
 * then the PDF, with the slide map result delivered by hand. The other tests cover the PDF
 * full-screen dialog, and seeking enabled by the course's rewardTermination flag.
 */
package com.zalravo.innisfree_school.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.learn.activity.LearnDetailActivity;
import com.zalravo.innisfree_school.learn.activity.SlideMapActivity;
import com.zalravo.innisfree_school.learn.view.PDFView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Study the lessons of a course: video, slides and PDF, each saving its progress, the next one opening at the end. */
@RunWith(RobolectricTestRunner.class)
public class LessonTest {
    @Rule public StandIn standIn = new StandIn();

    private LearnDetailActivity detail;

    @Before
    public void openCourse() throws Exception {
        Ui.signIn("user01", "green1234", false);
        detail = Home.course("스킨케어 기초");
        Home.shows(Ui.root(detail), "클렌징의 이해");
    }

    /**
     * Looks up progress under the key "2:" followed by the lesson id; it is null until the server
     * has stored any progress for that lesson.
     */
    private JsonObject progress(int lesson) {
        return standIn.server.data.getAsJsonObject("learnProgress").getAsJsonObject("2:" + lesson);
    }

    @Test
    public void aVideoPlaysToTheEndThenTheSlidesThenThePdf() throws Exception {
        // the phone reads the video's length: four seconds
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(standIn.server.url() + "files/lesson-mp4"),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        // Home.tap waits until the lesson row is shown before tapping it.
        Home.tap(Ui.root(detail), "클렌징의 이해");
        View video = detail.findViewById(R.id.video_view);
        StandIn.waitFor(() -> video.getVisibility() == View.VISIBLE);
        // seeking stays locked until the lesson is done
        assertFalse(video.findViewById(R.id.seek_bar).isEnabled());
        Ui.click(video.findViewById(R.id.btn_play));
        // Moves the main clock one second so playback starts running.
        Home.later(1000);
        // Each poll moves the clock another 500 ms, so the four-second video can reach its end and
        // report a rate of 100.
        StandIn.waitFor(() -> {
            Home.later(500);
            return progress(1011) != null && progress(1011).get("rate").getAsInt() == 100;
        });

        // the slides open next; each page shown is saved, the last completes the lesson
        View slides = detail.findViewById(R.id.view_slide);
        StandIn.waitFor(() -> slides.getVisibility() == View.VISIBLE);
        // Showing the first of three slides saves 33, and the second slide saves 66.
        StandIn.waitFor(() -> progress(1012) != null && progress(1012).get("rate").getAsInt() == 33);
        Ui.click(slides.findViewById(R.id.btn_next));
        StandIn.waitFor(() -> progress(1012).get("rate").getAsInt() == 66);
        // the slide map: the last slide is always open to pick
        Ui.click(slides.findViewById(R.id.btn_small_viewer));
        Intent map = Ui.next(detail);
        // The map gets one image per slide, three in all.
        assertEquals(3, map.getStringArrayExtra("images").length);
        SlideMapActivity mapScreen = Ui.start(SlideMapActivity.class, map);
        RecyclerView grid = mapScreen.findViewById(R.id.rv_slide_map_grid);
        // Lets the grid lay out its cells before one is clicked.
        Home.later(100);
        // Picks the third cell, whose index 2 comes back as the selected id.
        Ui.click(grid.getChildAt(2));
        assertEquals(2, shadowOf(mapScreen).getResultIntent().getIntExtra("key_select_id", 0));
        // The map's result is handed back to the course screen by hand, as Robolectric does not
        // deliver it.
        shadowOf(detail).receiveResult(map, shadowOf(mapScreen).getResultCode(), shadowOf(mapScreen).getResultIntent());
        // Jumping to the last slide completes the slide lesson.
        StandIn.waitFor(() -> progress(1012).get("rate").getAsInt() == 100);

        // then the PDF, fetched from the server of the setting; its first page completes it
        View pdf = detail.findViewById(R.id.view_pdf);
        // The clock is moved inside the wait because the PDF opens through delayed work and a file
        // download.
        StandIn.waitFor(() -> {
            Home.later(100);
            return pdf.getVisibility() == View.VISIBLE && progress(1013) != null;
        });
        assertEquals(100, progress(1013).get("rate").getAsInt());
        assertTrue(standIn.server.calls.contains("GET /files/lesson-pdf"));
    }

    @Test
    public void aPdfLeftWithTheBackKeyOpensFullScreenAgain() throws Exception {
        Home.tap(Ui.root(detail), "제품 성분 안내서");
        PDFView pdf = detail.findViewById(R.id.view_pdf);
        StandIn.waitFor(() -> pdf.getVisibility() == View.VISIBLE);
        View button = pdf.findViewById(R.id.btn_fullscreen);
        Ui.click(button);
        assertTrue(pdf.isFullScreen());
        ((Dialog) ReflectionHelpers.getField(pdf, "fullScreenDialog")).onBackPressed();
        assertFalse(pdf.isFullScreen());
        // The point of the test: after a back press the same button opens full screen again.
        Ui.click(button);
        assertTrue(pdf.isFullScreen());
    }

    @Test
    public void seekingIsOpenOnceTheRewardIsTerminated() throws Exception {
        // Changes the course data, then leaves and reopens the course so the new flag is loaded.
        standIn.server.data.getAsJsonArray("learnCourses").get(0).getAsJsonObject().addProperty("rewardTermination", true);
        detail.onBackPressed();
        detail = Home.course("스킨케어 기초");
        Home.tap(Ui.root(detail), "클렌징의 이해");
        View video = detail.findViewById(R.id.video_view);
        StandIn.waitFor(() -> video.getVisibility() == View.VISIBLE);
        // With the reward terminated, seeking is enabled from the start.
        assertTrue(video.findViewById(R.id.seek_bar).isEnabled());
    }
}
