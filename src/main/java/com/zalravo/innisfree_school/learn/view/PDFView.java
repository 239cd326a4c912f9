/*
 * Shows a lesson PDF in an embedded frame, and can move that frame into a full-screen dialog and
 * back. setLessonData stores the lesson, and 100 ms later downloadPdf fetches the file with
 * Retrofit and copies it into the cache directory. On success or failure, PdfLoadTask then opens
 * the resource URI over HTTP on a background thread and hands the stream to the library's PDF
 * view. The overlay PDFControlView drives full-screen switches through onFullScreenChange, and
 * each switch reloads the document at currentPage, the last page that onPageChanged reported. Page
 * changes also report progress through the ProgressCallback, which must be set before use, as must
 * the orientation callback.
 */
package com.zalravo.innisfree_school.learn.view;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.util.DebugLog;
import com.zalravo.innisfree_school.common.util.DisplayUtil;
import com.zalravo.innisfree_school.learn.contract.ProgressCallback;
import com.zalravo.innisfree_school.learn.model.LessonDataResponse;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;

import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import okhttp3.ResponseBody;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

public class PDFView extends FrameLayout implements SlideControlView.SlideVisibilityListener
        , PDFControlView.FullScreenListener, OnPageChangeListener, OnLoadCompleteListener {

    /**
     * Asked for landscape when entering full screen and for portrait when leaving, so it must be
     * set before either switch.
     */
    private VideoView.FullScreenCallback fullScreenCallback;
    private Dialog fullScreenDialog;
    private boolean controlsEnabled = true;

    com.github.barteksc.pdfviewer.PDFView pdfView;
    private PDFControlView controlView;
    /**
     * Shows an animated loading GIF, which is hidden when the PDF library reports an error.
     */
    private final ImageView loadingView;
    /**
     * The frame that moves between this view's layout and the full-screen dialog.
     */
    FrameLayout parentFrame;
    private boolean fullScreenActive = false;

    private ProgressCallback updateListener;
    LessonDataResponse.Data lessonData;
    /**
     * Page at which the next load opens; it is reset to 0 for each new lesson.
     */
    private int currentPage = 0;

    public PDFView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PDFView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.pdf_view, this);

        controlView = findViewById(R.id.control);
        controlView.setFullScreenListener(this);
        controlView.initViews();
        // Starts the overlay hidden. If the inflated layout left it visible, this also sets its
        // deadline to unset, so attaching later does not hide it again.
        controlView.hide();
        parentFrame = findViewById(R.id.parent_v);
        pdfView = findViewById(R.id.pdfView);

        loadingView = findViewById(R.id.iv_loading);
        createDialog();
        isExternalStorageWritable();
        isExternalStorageReadable();
        // The loading GIF is decoded at 200 by 200 pixels, with its source data kept in Glide's
        // disk cache.
        GifTypeRequest<Integer> loadingRequest = Glide.with(getContext()).load(R.drawable.loading).asGif();
        loadingRequest.override(200, 200);
        loadingRequest.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        loadingRequest.into(loadingView);
    }

    private void createDialog() {
        // A window-filling dialog with no title bar. On the back key it first restores the
        // embedded layout when full screen is on, then lets the dialog handle the key as usual.
        fullScreenDialog = new Dialog(
                getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            @Override
            public void onBackPressed() {
                if (fullScreenActive)
                    exitFullScreen();
                super.onBackPressed();
            }
        };
    }

    private void showControls(boolean animated) {
        if (!controlsEnabled) {
            return;
        }
        if (animated) {
            controlView.show();
        }
    }

    /**
     * The frame must leave its current parent first, because a view can have only one parent and
     * adding it to the dialog would otherwise throw. The PDF is then reloaded at currentPage
     * inside the dialog, and keep-screen-on is set on the dialog window after show.
     */
    private void enterFullScreen() {
        ((ViewGroup) parentFrame.getParent()).removeView(parentFrame);
        fullScreenDialog.addContentView(parentFrame,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.MATCH_PARENT));
        fullScreenActive = true;
        fullScreenCallback.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        fullScreenDialog.show();
        loadPdfFromUrl();
        fullScreenDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void downloadPdf() {
        // The base URL comes from the school.server system property, with a fallback. The @Url
        // parameter carries the lesson's full resource URI, which Retrofit uses in place of the
        // base when that URI is absolute.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("school.server", "https://api.learning.example/"))
                .build();

        PdfDownloadService service = retrofit.create(PdfDownloadService.class);
        Call<ResponseBody> call = service.downloadFile(lessonData.file.getResourceUri());

        // An HTTP error status and a transport failure both fall back to opening the URI directly,
        // so the PDF still loads when no cache copy can be made.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    writeToCache(response.body());
                } else {
                    loadPdfFromUrl();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                loadPdfFromUrl();
            }
        });
    }

    /**
     * Copies the body to the cache directory as the file name plus .pdf, in 4096-byte chunks,
     * replacing any earlier file of that name; a file named intro ends up as intro.pdf.
     * contentLength is -1 when the server sends no length, so the progress log then reads, for
     * example, 8192 of -1.
     */
    private boolean writeToCache(ResponseBody body) {
        InputStream input = null;
        OutputStream output = null;
        try {
            byte[] fileReader = new byte[4096];

            long fileSize = body.contentLength();
            long fileSizeDownloaded = 0;

            final File saveDir = new File(getContext().getCacheDir() + "/" + lessonData.file.getName() + ".pdf");
            input = body.byteStream();
            output = new FileOutputStream(saveDir);

            while (true) {
                int read = input.read(fileReader);
                if (read == -1) {
                    break;
                }
                output.write(fileReader, 0, read);
                fileSizeDownloaded += read;
                DebugLog.logDebugTagged("PDFView", "file download: " + fileSizeDownloaded + " of " + fileSize);
            }
            output.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            // The streams are closed and the PDF is reloaded on every path.
            try {
                if (input != null) input.close();
                if (output != null) output.close();
                loadPdfFromUrl();
            } catch (IOException e) {
                e.printStackTrace();
                // A failure while closing returns false from the finally block, and in Java that
                // replaces the true already returned by the try block.
                return false;
            }
        }
        return false;
    }

    @Override
    public void onFullScreenChange(int mode) {
        if (mode == 1) {
            enterFullScreen();
        } else {
            exitFullScreen();
        }
    }

    /**
     * Puts the frame back into main_media_frame at full width and 204 dp high, converted to pixels
     * for the screen density. setFullScreenMode(false) resets the control's flag and icon, so its
     * next tap enters full screen again.
     */
    public void exitFullScreen() {
        View view = findViewById(R.id.main_media_frame);
        ((ViewGroup) parentFrame.getParent()).removeView(parentFrame);
        ((FrameLayout) view).addView(parentFrame,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        ,DisplayUtil.dpToPx(getContext(),204)));
        fullScreenActive = false;
        controlView.setFullScreenMode(false);
        fullScreenCallback.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fullScreenDialog.dismiss();
        loadPdfFromUrl();
    }

    public void loadPdfFromUrl() {
        // A new task is created each time, because an AsyncTask instance can run only once.
        PdfLoadTask task = new PdfLoadTask();
        task.execute(lessonData.file.getResourceUri());
    }

    public void setLessonData(LessonDataResponse.Data data) {
        lessonData = data;
        // The download starts 100 ms later from this view's queue rather than inside this call,
        // while the page reset below happens at once.
        postDelayed(loadRunnable, 100);
        controlView.setTitle(lessonData.name);
        currentPage = 0;
    }

    private final Runnable loadRunnable = new Runnable() {
        public void run() {
            downloadPdf();
        }
    };

    class PdfLoadTask extends AsyncTask<String, Void, InputStream> {

        @Override
        protected InputStream doInBackground(String... strings) {
            InputStream inputStream = null;
            try {
                URLConnection urlConnection = new URL(strings[0]).openConnection();
                HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;

                // Any status other than 200, or an IOException, leaves the result null, and that
                // null is passed to fromStream unchanged.
                if (httpURLConnection.getResponseCode() == 200) {
                    inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                }
            } catch (IOException e) {
            }
            return inputStream;
        }

        @Override
        protected void onPostExecute(InputStream input) {
            DebugLog.logErrorTagged("테스트2",""+currentPage);
            // defaultPage(currentPage) reopens the page last reported, so switching full screen
            // keeps the reader's place. Pages scroll vertically.
            pdfView.fromStream(input)
                    .defaultPage(currentPage)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .onPageChange(PDFView.this::onPageChanged)
                    .onLoad(PDFView.this::loadComplete)
                    .onTap(new OnTapListener() {
                        @Override
                        public boolean onTap(MotionEvent e) {
                                // Each tap on the page toggles the overlay, and showing it through
                                // showControls also restarts its 5000 ms hide timer.
                                if (controlView.isShowing()) {
                                    controlView.hide();
                                } else {
                                    showControls(true);
                                }
                            return false;
                        }
                    })
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            DebugLog.logErrorTagged("PDFView", "" + t.getMessage());
                            loadingView.setVisibility(View.GONE);
                        }
                    })
                    .load();
        }
    }


    @Override
    public void loadComplete(int nbPages) {

    }

    public boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    /* Checks if external storage is available for read and write */
    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    public boolean isFullScreen() {
        return fullScreenActive;
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Every page change while the lesson's rate is not 100 reports progress with both values
        // at 1.0 for the lesson id and language. At a rate of exactly 100, nothing is sent.
        if (lessonData.rate != 100f) {
            updateListener.onProgressSaved(lessonData.id, 1.0, 1.0, lessonData.languageId);
        }
        DebugLog.logErrorTagged("테스트", lessonData.rate+","+page);
        // Kept so that the next reload opens at this page.
        currentPage = page;
    }

    @Override
    public void onVisibilityChange(int mode) {

    }

    public void setFullScreenListener(VideoView.FullScreenCallback callback) {
        this.fullScreenCallback = callback;
    }

    /**
     * Hands the back-button listener to the overlay. Its parameter type differs from
     * View.OnClickListener, so this overloads the View method rather than overriding it.
     */
    public void setOnClickListener(PDFControlView.OnBackListener onBackListener) {
        controlView.setOnClickListener(onBackListener);
    }

    public void setiUpdateListener(ProgressCallback updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * A GET with no fixed path sends the request to whatever URL the caller passes, and
     * ResponseBody returns the raw bytes without a converter.
     */
    interface PdfDownloadService {
        @GET
        Call<ResponseBody> downloadFile(@Url String fileUrl);
    }
}
