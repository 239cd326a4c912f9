/*
 * Stand-in for AndroidPdfViewer's PDFView (not served here): it renders no pages. load() reads the
 * document on a worker thread and counts its pages (the "/Type /Page" objects, not "/Type /Pages");
 * back on the main thread it calls onLoad with the count and then shows the default page, which
 * calls onPageChange, as the real view does. A read failure or a document without pages goes to
 * onError. A fling turns the page when swiping is on, a tap goes to onTap. The view draws only
 * "page n / count".
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Configurator collects the options, and load() makes it the view's current one before counting
 * pages off the main thread. loaded() runs only if that Configurator is still current, so a newer
 * load drops an older result. The library's view parses and draws pages through Pdfium, while this
 * one only matches page objects in the raw bytes.
 */
public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GestureDetector gestures;
    private Configurator config;
    private int pageCount;
    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return config != null && config.onTap != null && config.onTap.onTap(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (config == null || !config.enableSwipe) {
                    return false;
                }
                float velocity = config.swipeHorizontal ? velocityX : velocityY;
                // Each fling turns exactly one page, forward for a negative velocity (a swipe up,
                // or left when horizontal); the library's view scrolls with the fling instead.
                jumpTo(currentPage + (velocity < 0 ? 1 : -1));
                return true;
            }
        });
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    /** Shows the given page (kept within the document) and tells the page listener. */
    public void jumpTo(int page) {
        if (pageCount == 0) {
            return;
        }
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        invalidate();
        if (config.onPageChange != null) {
            config.onPageChange.onPageChanged(currentPage, pageCount);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageCount > 0) {
            canvas.drawText("page " + (currentPage + 1) + " / " + pageCount, getWidth() / 2f, getHeight() / 2f, paint);
        }
    }

    private static int countPages(InputStream stream) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            stream.close();
        }
        // ISO-8859-1 maps each byte to one char, so the binary parts of the file decode without
        // error before the text match.
        Matcher matcher = PAGE.matcher(bytes.toString("ISO-8859-1"));
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        if (count == 0) {
            throw new IOException("No pages found in the document");
        }
        return count;
    }

    public class Configurator {
        private final InputStream stream;
        private int defaultPage;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private OnPageChangeListener onPageChange;
        private OnLoadCompleteListener onLoad;
        private OnTapListener onTap;
        private OnErrorListener onError;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChange) {
            this.onPageChange = onPageChange;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public Configurator onTap(OnTapListener onTap) {
            this.onTap = onTap;
            return this;
        }

        public Configurator onError(OnErrorListener onError) {
            this.onError = onError;
            return this;
        }

        public void load() {
            config = this;
            pageCount = 0;
            currentPage = 0;
            invalidate();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int count;
                    Exception failure = null;
                    try {
                        count = countPages(stream);
                    } catch (Exception e) {
                        count = 0;
                        failure = e;
                    }
                    final int pages = count;
                    final Exception error = failure;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (config == Configurator.this) {
                                loaded(pages, error);
                            }
                        }
                    });
                }
            }).start();
        }

        private void loaded(int pages, Exception error) {
            if (error != null) {
                if (onError != null) {
                    onError.onError(error);
                }
                return;
            }
            pageCount = pages;
            if (onLoad != null) {
                onLoad.loadComplete(pages);
            }
            jumpTo(defaultPage);
        }
    }
}
