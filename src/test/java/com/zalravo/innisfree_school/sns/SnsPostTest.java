/*
 * Exercises a post's detail, write, edit, delete, report and scrap flows, checking both the
 * screens and the articles they leave in standIn.server.data. Screens are reached from the feed
 * through SnsFeedTest.feed and SnsFeedTest.open. Each child activity is started by hand from the
 * Intent its parent started, and its result is handed back with receiveResult; this is how pick,
 * remove, the tag screen and the player reach the write screen. Gallery is registered as the media
 * provider so the image selector lists files written by holds, and uploaded waits for every
 * attachment before a post is saved.
 */
package com.zalravo.innisfree_school.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.common.ImageSelectorMultiActivity;
import com.zalravo.innisfree_school.common.VideoPlayer;
import com.zalravo.innisfree_school.common.PhotoViewer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A post's detail, writing, editing, deleting, reporting and scrapping posts. */
@RunWith(RobolectricTestRunner.class)
public class SnsPostTest {
    @Rule public StandIn standIn = new StandIn();

    /** The phone's gallery as MediaStore answers it: the files of the test, newest first. */
    public static class Gallery extends ContentProvider {
        /**
         * The lists are static, shared by the provider instance Robolectric creates and by the
         * tests that fill them; holds clears them first, so each call replaces what an earlier
         * test left.
         */
        static final List<String> images = new ArrayList<>(), videos = new ArrayList<>();

        /** Makes the gallery hold new files of these names (the videos: names ending in .mp4). */
        static void holds(String... names) throws Exception {
            images.clear();
            videos.clear();
            for (String name : names) {
                // Each name becomes a real file in the app's cache directory holding the bytes of
                // its own name, so uploads have content to send; the lists keep the full path, not
                // the name.
                File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
                Files.write(f.toPath(), ("bytes of " + name).getBytes());
                (name.endsWith(".mp4") ? videos : images).add(f.getPath());
            }
        }

        @Override public boolean onCreate() { return true; }
        /**
         * Every query gets one row per file, from the video list when the URI path contains
         * "video" and from the image list otherwise, in the order holds received them; selection,
         * args and sort are not read.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor's columns are exactly the requested projection, and each row is sized
            // from it, so projection must not be null.
            MatrixCursor out = new MatrixCursor(projection);
            List<String> files = uri.getPath().contains("video") ? videos : images;
            for (int i = 0; i < files.size(); i++) {
                Object[] row = new Object[projection.length];
                // _id is the 1-based position, _data the full path, and any other column the bare
                // file name. For holds("a.jpg", "b.mp4"), an image query with _id, _data and
                // _display_name yields the single row 1, <cache>/a.jpg, a.jpg.
                for (int c = 0; c < row.length; c++) row[c] = projection[c].equals("_id") ? i + 1 : projection[c].equals("_data") ? files.get(i) : new File(files.get(i)).getName();
                out.addRow(row);
            }
            return out;
        }
        /**
         * Type, insert, delete and update do nothing here; the gallery is only read through query.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Picks the first rows of the gallery through the sheet's gallery button; answers how many were taken. */
    static int pick(Activity screen, int rows) throws Exception {
        Robolectric.setupContentProvider(Gallery.class, "media");
        // The gallery entry is found by its label, so the sheet opened by btnPhoto or btnVideo
        // must already be showing.
        Ui.tap(Ui.root(screen), screen.getString(R.string.gallery));
        Intent pick = Ui.next(screen);
        ImageSelectorMultiActivity selector = Ui.start(ImageSelectorMultiActivity.class, pick);
        RecyclerView grid = selector.findViewById(R.id.rv_select_media);
        // Cells are clicked through the grid's laid-out children, so rows must not exceed what the
        // grid has on screen.
        for (int i = 0; i < rows; i++) Ui.click(grid.getChildAt(i).findViewById(R.id.linBody));
        Ui.click(selector.findViewById(R.id.btn_select_done));
        // Robolectric does not carry a finished activity's result back to its caller, so the
        // selector's result Intent is delivered to the screen by hand, together with the request
        // Intent it answers.
        Intent result = shadowOf(selector).getResultIntent();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, result);
        // The count comes from the photoArr list in the result, so it can be lower than rows: six
        // taps give five.
        return ((List<?>) result.getSerializableExtra("photoArr")).size();
    }

    /** Taps a shown photo and removes it in the viewer, which hands the photo back. */
    static void remove(Activity screen, View photo) throws Exception {
        Ui.click(photo);
        Intent viewing = Ui.next(screen);
        PhotoViewer viewer = Ui.start(PhotoViewer.class, viewing);
        // tvReg is the viewer's removal action; its result, handed back like pick's, is what makes
        // the screen drop that photo.
        Ui.click(viewer.findViewById(R.id.tvReg));
        shadowOf(screen).receiveResult(viewing, Activity.RESULT_OK, shadowOf(viewer).getResultIntent());
    }

    /** Waits until each shown attachment has its upload's answer, and answers their count. */
    static int uploaded(ViewGroup media) throws Exception {
        StandIn.waitFor(() -> {
            // An attachment counts as uploaded once its view has a tag. The wait ends only when
            // none is still untagged, and with no children it ends at once.
            for (int i = 0; i < media.getChildCount(); i++) if (media.getChildAt(i).getTag() == null) return false;
            return true;
        });
        return media.getChildCount();
    }

    /**
     * Answers the article with this id from the server's data, or null once it is gone, which the
     * delete test relies on.
     */
    private JsonObject post(int id) {
        for (JsonElement a : standIn.server.data.getAsJsonArray("snsArticles")) {
            if (a.getAsJsonObject().get("id").getAsInt() == id) return a.getAsJsonObject();
        }
        return null;
    }

    private JsonObject newest() {
        JsonArray all = standIn.server.data.getAsJsonArray("snsArticles");
        // The last article is taken as the newest, since a saved post is expected at the end; an
        // empty array would throw here.
        return all.get(all.size() - 1).getAsJsonObject();
    }

    /** Chooses an entry of the ⋮ menu that the screen shows. */
    static void menu(String entry) throws Exception {
        // Items are compared with entry by equals, so the label must match exactly. Every matching
        // position is clicked with a null view, and nothing is clicked if none matches.
        ListView entries = Ui.dialog(entry).findViewById(R.id.listView1);
        for (int i = 0; i < entries.getCount(); i++) if (entry.equals(entries.getItemAtPosition(i))) entries.performItemClick(null, i, i);
    }

    private SNSDetailActivity detail(View feed, int row) throws Exception {
        // Goes through SnsFeedTest.open, so each opening first waits a second and the row counts
        // the feed's visible rows.
        return Ui.start(SNSDetailActivity.class, SnsFeedTest.open(feed, row));
    }

    @Test
    public void aPostShowsItsImagesLinkTagsCountsAndComments() throws Exception {
        View feed = SnsFeedTest.feed("user01", "green1234");
        // Row 3 of user01's feed is post 102, the member's own post with two images and a link,
        // which the edit and delete tests use as well.
        SNSDetailActivity detail = detail(feed, 3);
        String shown = Ui.texts(Ui.root(detail));
        // The header text runs in order: author, branch, role, date, body, tag, link title and
        // URL, then the view count and two further counts.
        assertTrue(shown, shown.contains("이민수\n | 명동점\n | 매니저\n2025.12.03\n명동점 새 진열대를 소개합니다\n#매장\n진열 가이드\nhttps://guide.example/shelf\n조회 6\n0\n1\n"));
        assertTrue(shown, shown.contains("김지은\n | 본사 교육팀\n | 교육 담당\n"));
        assertTrue(shown, shown.contains("멋진 진열이네요\n"));

        LinearLayout images = detail.headerView.findViewById(R.id.linImg);
        assertEquals(2, images.getChildCount());
        // The second image opens PhotoViewer with a URL built from the server address and file id
        // 302.
        Ui.click(images.getChildAt(1));
        Intent photo = Ui.next(detail);
        assertEquals(PhotoViewer.class.getName(), photo.getComponent().getClassName());
        assertEquals(standIn.server.url() + "files/302", photo.getStringExtra("url"));
        Ui.click(detail.headerView.findViewById(R.id.linLink));
        // Tapping the link starts an Intent whose data is the post's link URL.
        assertEquals("https://guide.example/shelf", Ui.next(detail).getDataString());
    }

    @Test
    public void anOfficeMemberWritesAPinnedPostWithPhotosALinkAndTags() throws Exception {
        // Six files are offered so that the five-photo limit shows up in pick's count.
        Gallery.holds("spring1.jpg", "spring2.jpg", "spring3.jpg", "spring4.jpg", "spring5.jpg", "spring6.jpg");
        View feed = SnsFeedTest.feed("staff01", "school1234");
        Activity main = SnsFragment.instance.getActivity();
        // btnSns02 starts the write screen from the main activity; writing is kept so its result
        // can be returned at the end to reload the feed.
        Ui.click(feed.findViewById(R.id.btnSns02));
        Intent writing = Ui.next(main);
        SNSWriteActivity write = Ui.start(SNSWriteActivity.class, writing);
        ((EditText) write.findViewById(R.id.etContent)).setText("봄 신제품 진열 사진입니다");

        // the gallery takes five photos at most; each is uploaded at once
        Ui.click(write.findViewById(R.id.btnPhoto));
        assertEquals(5, pick(write, 6));
        ViewGroup photos = write.findViewById(R.id.linPhoto);
        assertEquals(5, uploaded(photos));
        // the viewer removes the photo it shows: the 1st, then the last
        View first = photos.getChildAt(0), last = photos.getChildAt(4);
        remove(write, first);
        remove(write, last);
        assertEquals(3, photos.getChildCount());
        assertTrue(photos.indexOfChild(first) < 0 && photos.indexOfChild(last) < 0);

        Ui.click(write.findViewById(R.id.btnLink));
        ((EditText) write.findViewById(R.id.etLinkTitle)).setText("봄 진열 가이드");
        ((EditText) write.findViewById(R.id.etLinkUrl)).setText("https://guide.example/spring");
        // tvLinkReg registers the typed title and URL; the URL is checked later as the saved
        // post's linkUrl.
        Ui.click(write.findViewById(R.id.tvLinkReg));

        Ui.click(write.findViewById(R.id.tvTag));
        Intent tagging = Ui.next(write);
        SNSTagWriteActivity tags = Ui.start(SNSTagWriteActivity.class, tagging);
        ((EditText) tags.findViewById(R.id.search_edit)).setText("신제품 봄세일");
        Ui.click(tags.findViewById(R.id.tvReg));
        shadowOf(write).receiveResult(tagging, Activity.RESULT_OK, shadowOf(tags).getResultIntent());
        assertEquals("#신제품 #봄세일", ((TextView) write.findViewById(R.id.tvTag)).getText().toString());
        // the tag screen keeps what was entered as a history to pick from
        Ui.click(write.findViewById(R.id.tvTag));
        tags = Ui.start(SNSTagWriteActivity.class, Ui.next(write));
        ListView history = tags.findViewById(R.id.new_search_list);
        // History items are matched by their toString containing title=봄세일. Picking one appends
        // its word to the field rather than replacing the text, so the word appears twice.
        for (int i = 0; i < history.getCount(); i++) {
            if (history.getItemAtPosition(i).toString().contains("title=봄세일")) history.performItemClick(null, i, i);
        }
        assertEquals("신제품 봄세일 봄세일", ((EditText) tags.findViewById(R.id.search_edit)).getText().toString());

        // checkTop pins the post, and the date chosen next is the end of the pinned period.
        Ui.click(write.findViewById(R.id.checkTop));
        Ui.click(write.findViewById(R.id.tvDtm));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker and Calendar count months from 0, so 0 is January and the check below reads
        // "2030-0-31".
        date.updateDate(2030, 0, 31);
        Ui.click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        Ui.click(write.findViewById(R.id.tvReg));
        assertTrue(write.isFinishing());

        JsonObject saved = newest();
        JsonObject contents = saved.getAsJsonObject("contents");
        assertEquals("봄 신제품 진열 사진입니다", contents.get("body").getAsString());
        assertEquals(3, contents.getAsJsonArray("images").size());
        // Each saved image points at a file the server stored, so its URI starts with the server's
        // files/ address.
        assertTrue(contents.getAsJsonArray("images").get(2).getAsJsonObject().get("resourceUri").getAsString().startsWith(standIn.server.url() + "files/"));
        assertEquals("https://guide.example/spring", contents.get("linkUrl").getAsString());
        // 신제품 keeps tag id 1, while the new tag 봄세일 takes the id of the fourth entry now in the
        // server's snsTags.
        assertEquals("[{\"id\":1,\"name\":\"신제품\"},{\"id\":" + standIn.server.data.getAsJsonArray("snsTags").get(3).getAsJsonObject().get("id") + ",\"name\":\"봄세일\"}]", saved.get("tags").toString());
        assertTrue(saved.get("fixed").getAsBoolean());
        Calendar end = Calendar.getInstance();
        // The period end is stored as epoch milliseconds and read back in the default time zone.
        end.setTimeInMillis(saved.getAsJsonObject("fixedPeriod").get("end").getAsLong());
        assertEquals("2030-0-31", end.get(Calendar.YEAR) + "-" + end.get(Calendar.MONTH) + "-" + end.get(Calendar.DAY_OF_MONTH));

        // the feed reloads with the new post pinned on top
        shadowOf(main).receiveResult(writing, Activity.RESULT_OK, null);
        assertTrue(SnsFeedTest.bodies(feed).startsWith("봄 신제품 진열 사진입니다\n12월 신제품 교육 일정을 꼭 확인하세요\n봄 신제품 진열 사진입니다\n"));
    }

    @Test
    public void theWriteScreenChecksTextMediaAndTags() throws Exception {
        Gallery.holds("shop.jpg", "shop.mp4");
        View feed = SnsFeedTest.feed("user01", "green1234");
        Ui.click(feed.findViewById(R.id.btnSns02));
        SNSWriteActivity write = Ui.start(SNSWriteActivity.class, Ui.next(SnsFragment.instance.getActivity()));
        // only office staff may pin a post
        assertEquals(View.GONE, write.findViewById(R.id.linTop).getVisibility());

        // Saving with no text raises the noContent dialog, closed with its positive button.
        Ui.click(write.findViewById(R.id.tvReg));
        Ui.click(Ui.dialog(write.getString(R.string.noContent)).findViewById(android.R.id.button1));
        EditText text = write.findViewById(R.id.etContent);
        // A 2,500-character text, built by replacing the NULs of a new char array, raises the
        // length dialog.
        text.setText(new String(new char[2500]).replace('\0', '가'));
        Ui.click(Ui.dialog("2,500자를 초과할 수 없습니다.").findViewById(android.R.id.button1));

        // a video replaces the photos once the member agrees
        Ui.click(write.findViewById(R.id.btnPhoto));
        pick(write, 1);
        // Choosing video after a photo asks first; answering yes lets the video replace the photo,
        // which leaves one attachment.
        Ui.click(write.findViewById(R.id.btnVideo));
        Ui.tap(Ui.root(Ui.dialog(write.getString(R.string.infoPhotoVideo))), write.getString(R.string.yes));
        pick(write, 1);
        assertEquals(1, uploaded(write.findViewById(R.id.linPhoto)));

        Ui.click(write.findViewById(R.id.tvTag));
        SNSTagWriteActivity tags = Ui.start(SNSTagWriteActivity.class, Ui.next(write));
        // Registering an empty tag field shows TagHint03 and keeps the tag screen open.
        Ui.click(tags.findViewById(R.id.tvReg));
        Ui.dialog(write.getString(R.string.TagHint03));
        assertTrue(!tags.isFinishing());

        text.setText("매장 영상");
        Ui.click(write.findViewById(R.id.tvReg));
        JsonObject contents = newest().getAsJsonObject("contents");
        // The saved post is typed VIDEO, keeps the file's name and has no images key at all.
        assertEquals("VIDEO", contents.getAsJsonObject("type").get("value").getAsString());
        assertEquals("shop.mp4", contents.getAsJsonObject("video").get("name").getAsString());
        assertTrue(!contents.has("images"));

        // back closes an open sheet, then the screen
        write = Ui.start(SNSWriteActivity.class, write.getIntent());
        Ui.click(write.findViewById(R.id.btnPhoto));
        write.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!Ui.texts(Ui.root(write)).contains(write.getString(R.string.gallery)));
        write.onBackPressed();
        assertTrue(write.isFinishing());
    }

    @Test
    public void aVideoRemovedInThePlayerLeavesATextPost() throws Exception {
        Gallery.holds("shop.mp4");
        View feed = SnsFeedTest.feed("user01", "green1234");
        Ui.click(feed.findViewById(R.id.btnSns02));
        SNSWriteActivity write = Ui.start(SNSWriteActivity.class, Ui.next(SnsFragment.instance.getActivity()));
        Ui.click(write.findViewById(R.id.btnVideo));
        pick(write, 1);
        ViewGroup media = write.findViewById(R.id.linPhoto);
        assertEquals(1, uploaded(media));
        // btnPlay on the attachment opens VideoPlayer, whose tvReg removes the video; its result
        // is handed back below.
        Ui.click(media.getChildAt(0).findViewById(R.id.btnPlay));
        Intent playing = Ui.next(write);
        VideoPlayer player = Ui.start(VideoPlayer.class, playing);
        Ui.click(player.findViewById(R.id.tvReg));
        shadowOf(write).receiveResult(playing, Activity.RESULT_OK, shadowOf(player).getResultIntent());

        ((EditText) write.findViewById(R.id.etContent)).setText("매장 소식");
        Ui.click(write.findViewById(R.id.tvReg));
        assertTrue(write.isFinishing());
        JsonObject contents = newest().getAsJsonObject("contents");
        assertEquals("매장 소식", contents.get("body").getAsString());
        // With the video removed, the post is saved with its text and without a video key.
        assertTrue(!contents.has("video"));
    }

    @Test
    public void anOwnPostIsEditedFromItsDetail() throws Exception {
        SNSDetailActivity detail = detail(SnsFeedTest.feed("user01", "green1234"), 3);
        // btnMore opens the ⋮ menu, where update is offered on the member's own post.
        Ui.click(detail.findViewById(R.id.btnMore));
        menu(detail.getString(R.string.update));
        Intent editing = Ui.next(detail);
        SNSWriteActivity write = Ui.start(SNSWriteActivity.class, editing);
        EditText text = write.findViewById(R.id.etContent);
        assertEquals("명동점 새 진열대를 소개합니다", text.getText().toString());
        assertEquals("#매장", ((TextView) write.findViewById(R.id.tvTag)).getText().toString());
        // The post's two existing images appear as attachments that are already uploaded.
        assertEquals(2, uploaded(write.findViewById(R.id.linPhoto)));
        text.setText("명동점 새 진열대를 소개합니다 (수정)");
        Ui.click(write.findViewById(R.id.tvReg));
        assertTrue(write.isFinishing());

        assertEquals("명동점 새 진열대를 소개합니다 (수정)", post(102).getAsJsonObject("contents").get("body").getAsString());
        // Editing only the text keeps both images on post 102.
        assertEquals(2, post(102).getAsJsonObject("contents").getAsJsonArray("images").size());
        // Handing RESULT_OK back to the detail reloads its header with the edited text.
        shadowOf(detail).receiveResult(editing, Activity.RESULT_OK, null);
        assertEquals("명동점 새 진열대를 소개합니다 (수정)", ((TextView) detail.headerView.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void anOwnPostIsDeleted() throws Exception {
        SNSDetailActivity detail = detail(SnsFeedTest.feed("user01", "green1234"), 3);
        Ui.click(detail.findViewById(R.id.btnMore));
        menu(detail.getString(R.string.delete2));
        // Deleting asks for confirmation. After yes, the detail finishes with RESULT_OK and post
        // 102 is gone from the server.
        Ui.tap(Ui.root(Ui.dialog(detail.getString(R.string.deleteComment))), detail.getString(R.string.yes));
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertNull(post(102));
    }

    @Test
    public void someoneElsesPostIsReported() throws Exception {
        // Row 0 is post 101, written by another member, so the menu offers report instead of
        // update or delete.
        SNSDetailActivity detail = detail(SnsFeedTest.feed("user01", "green1234"), 0);
        Ui.click(detail.findViewById(R.id.btnMore));
        menu(detail.getString(R.string.report));
        Ui.tap(Ui.root(Ui.dialog(detail.getString(R.string.reportComment))), detail.getString(R.string.yes));
        assertEquals(detail.getString(R.string.reportCommentDone), ShadowToast.getTextOfLatestToast());
        assertEquals("[\"user01\"]", post(101).get("reporters").toString());
    }

    @Test
    public void aPostIsScrappedAndUnscrapped() throws Exception {
        SNSDetailActivity detail = detail(SnsFeedTest.feed("user01", "green1234"), 0);
        View scrap = detail.findViewById(R.id.btnScrap);
        Ui.click(scrap);
        // The scrap button keeps its state in its tag as the strings "true" and "false". Each tap
        // also adds user01 to, or removes it from, the server's clippers.
        assertEquals("true", scrap.getTag());
        assertEquals("[\"user01\"]", post(101).get("clippers").toString());
        Ui.click(scrap);
        assertEquals("false", scrap.getTag());
        assertEquals("[]", post(101).get("clippers").toString());
    }

    @Test
    public void theDetailPlaysVideoAndMasksWithdrawnAuthors() throws Exception {
        View feed = SnsFeedTest.feed("user01", "green1234");
        // Row 1 is a video post: the header shows the video view and hides the image row.
        SNSDetailActivity video = detail(feed, 1);
        assertEquals(View.VISIBLE, video.headerView.findViewById(R.id.videoView).getVisibility());
        assertEquals(View.GONE, video.headerView.findViewById(R.id.linImg).getVisibility());

        SNSDetailActivity masked = detail(feed, 2);
        // Row 2's author has withdrawn. The name and body are replaced by the unRegister strings,
        // and both the ⋮ button and the bottom bar are hidden.
        assertEquals(masked.getString(R.string.unRegisterUser), ((TextView) masked.headerView.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals(masked.getString(R.string.unRegisterMsg), ((TextView) masked.headerView.findViewById(R.id.tvContent)).getText().toString());
        assertEquals(View.GONE, masked.findViewById(R.id.btnMore).getVisibility());
        assertEquals(View.GONE, masked.findViewById(R.id.linBottom).getVisibility());
    }
}
