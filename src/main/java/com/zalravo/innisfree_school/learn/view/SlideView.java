/*
 * Shows a lesson's image pages in a swipeable pager, with previous/next buttons, a control overlay
 * with thumbnails, and a full-screen dialog. setLessonData builds almost everything: the adapter,
 * the per-page completion flags, the buttons and the controller. Most other methods depend on it
 * having run first. Whenever a new page is selected, PageChangeListener reports progress through
 * the ProgressCallback. If that page is not yet completed, it also locks paging for data.time
 * seconds. Full-screen toggling moves slideContainer between this view's layout and the dialog,
 * and asks the FullScreenCallback for an orientation change each time.
 */
package com.zalravo.innisfree_school.learn.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.common.ui.control.CustomViewPager;
import com.zalravo.innisfree_school.learn.adapter.ImageSlideAdapter;
import com.zalravo.innisfree_school.learn.adapter.SlideThumbnailAdapter;
import com.zalravo.innisfree_school.learn.contract.ProgressCallback;
import com.zalravo.innisfree_school.learn.model.LessonDataResponse;
import com.zalravo.innisfree_school.common.util.DebugLog;
import com.zalravo.innisfree_school.common.util.DisplayUtil;

import com.bumptech.glide.GifTypeRequest;

/**
 * 슬라이드 뷰 커스텀 클래스
 */
public class SlideView extends FrameLayout implements SlideControlView.SlideVisibilityListener, SlideControlView.SlideFullScreenListener {
    LessonDataResponse.Data data;
    FrameLayout slideContainer;
    ImageButton btnPrev;
    ImageButton btnNext;
    private CustomViewPager pager;
    private boolean controlsEnabled = true;
    private ImageSlideAdapter adapter;

    private int pageIndex;

    private boolean fullScreen = false;
    private Dialog fullScreenDialog;
    private VideoView.FullScreenCallback fullScreenListener;
    private SlideControlView controller;
    private final ImageView loadingView;
    private ProgressCallback updateListener;
    /**
     * One flag per image. A true flag means the page no longer locks paging when it is selected.
     */
    private boolean[] pageCompleted;
    /**
     * Starts at -1 so that the first selection, even of page 0, is never dropped as a repeat.
     */
    int lastSelectedPage = -1;
    private Handler handler;
    /**
     * Both are replaced on every lock. The runnable re-enables paging and shows the next button.
     */
    private Runnable pagingRunnable;

    @Override
    public void onVisibilityChange(int visibility) {
    }

    /* 아이템 클릭 리스너 */
    AdapterListener.IOnClickAdapter adapterClickListener = new AdapterListener.IOnClickAdapter() {
        @Override
        public void onAdapterItemClicked(Integer pos) {
            if (controller.isShowing()) {
                controller.hide();
            } else {
                showControls(true);
            }
        }
    };

    /**
     * lastPosition remembers the previously selected index, so the button logic can tell a
     * backward move from a forward one.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        int lastPosition = 0;
        Boolean firstScroll = true;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            DebugLog.logDebugTagged("onPageScrolled", "v=" + positionOffset + ", i = " + position + ", i1 =  " + positionOffsetPixels + "," + firstScroll);
            // The first scroll callback with offset 0 and 0 pixels is treated as the selection of
            // the current page, so that page also gets its lock and progress report.
            if(firstScroll && positionOffset == 0.0f && positionOffsetPixels == 0) {
                onPageSelected(position);
                firstScroll = false;
            }
        }


        @Override
        public void onPageSelected(int i) {
            // Drops a repeat selection of the same index, such as the forced call from
            // onPageScrolled followed by the pager's own callback for that page.
            if(lastSelectedPage == i)
                return;

            lastSelectedPage = i;

            DebugLog.logDebugTagged("onPageSelected", "i = " + i);

            controller.setCurrentIdx(i);
            // On the first visit to a page, the page is marked completed at once and paging stays
            // off for data.time seconds. postDelayed takes milliseconds, so a time of 3 is posted
            // as 3000.
            if(!pageCompleted[i]) {
                pager.setCannotMoveSec(data.time);
                pager.setPagingDisabled();
                pageCompleted[i] = true;
                btnNext.setVisibility(View.GONE);
                pagingRunnable = new Runnable() {
                    @Override
                    public void run() {
                        pager.setPagingEnabled();
                        btnNext.setVisibility(View.VISIBLE);

                    }
                };
                // A new Handler created with no arguments posts to the looper of the thread that
                // selected the page.
                handler = new Handler();
                handler.postDelayed(pagingRunnable, data.time * 1000);
            } else {
                pager.setPagingEnabled();

            }

            controller.setPageCompleted(pageCompleted);

            // Sends the page count and a 1-based page number. For example, selecting index 4 of 10
            // images reports 10 and 5.
            updateListener.onProgressSaved(data.id, data.file.getSubFileResourceUri().length, i + 1, data.languageId);

            updatePageNumber(i);

            // Going backward: on page 0, prev is hidden and lastPosition resets before returning;
            // otherwise next is shown again. Going forward: on the last page next is hidden; past
            // page 0, prev is shown.
            if (i < lastPosition) {
                if (pager.getCurrentItem() == 0) {
                    btnPrev.setVisibility(View.GONE);
                    lastPosition = 0;
                    return;
                } else {
                    btnNext.setVisibility(VISIBLE);
                }
            } else {
                // With 5 pages, selecting index 4 makes the count equal i+1, which hides next.
                if (adapter.getCount() == i+1) {
                    btnNext.setVisibility(View.GONE);
                } else if (i > 0) {
                    btnPrev.setVisibility(VISIBLE);
                }
            }
            lastPosition = i;

        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    /**
     * Builds the label as position over total. Index 2 of 7 images gives "3/7".
     */
    private void updatePageNumber(int index) {
        String[] images = data.file.getSubFileResourceUri();
        String str = String.format("%d/%d", index + 1, images.length);
        controller.setPageNum(str);
    }

    public SlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 생성자
     */
    public SlideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.slider_view, this);
        slideContainer = (FrameLayout) findViewById(R.id.slide_view);
        loadingView = (ImageView) findViewById(R.id.iv_loading);
        pager = (CustomViewPager) findViewById(R.id.pager);
    }

    public void setLessonData(LessonDataResponse.Data data) {
        adapter = new ImageSlideAdapter(getContext());
        this.data = data;
        String[] images = data.file.getSubFileResourceUri();
        // 마지막장은 무조건 pass
        pageCompleted = new boolean[images.length];
        // The last index is images.length-1, so an empty image array makes this index -1 and
        // throws.
        pageCompleted[images.length-1] = true;
        // A rate of 100 marks every page. Otherwise the pages before data.last are marked, with
        // the cast truncating: a last of 3.0 marks indices 0 to 2.
        if (data.rate == 100.0f) {
            for(int i = 0; i < images.length; i ++) {
                pageCompleted[i] = true;
            }
        } else {
            if (data.last != 0) {
                for (int i = 0; i < (int) data.last; i++) {
                    pageCompleted[i] = true;
                }
            }
        }
        adapter.setImageUrls(images);
        pager.setAdapter(adapter);
        PageChangeListener pcl = new PageChangeListener();
        // The listener is attached after the adapter, so the later setCurrentIdx call can already
        // fire onPageSelected. That reaches updateListener, so setiUpdateListener should be called
        // before this method.
        pager.addOnPageChangeListener(pcl);


        createFullScreenDialog();


        adapter.setListener(adapterClickListener);

        pager.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }


        });

        btnPrev = (ImageButton) findViewById(R.id.btn_prev);
        btnPrev.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            showPreviousPage();
            }
        });
        btnNext = (ImageButton) findViewById(R.id.btn_next);
        btnNext.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showNextPage();
            }
        });
        // Prev always starts hidden, and next is hidden when there is nothing to page to.
        btnPrev.setVisibility(View.GONE);
        if(images.length < 2) {
            btnNext.setVisibility(View.GONE);
        }

        // Loads the bundled loading animation as a GIF, at 200 by 200, with its source cached on
        // disk, into loadingView.
        GifTypeRequest<Integer> thumbnailRequest = com.bumptech.glide.Glide.with(getContext())
                .load(R.drawable.loading)
                .asGif();


        thumbnailRequest.override(200, 200);
        thumbnailRequest.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE);
        thumbnailRequest.into(loadingView);

        controller = (SlideControlView) findViewById(R.id.control);

        controller.setFullScreenListener(this);
        // A thumbnail jumps the pager directly. The page-change listener then handles locking and
        // progress as for a swipe.
        controller.setThumbnailClickedListener(new SlideThumbnailAdapter.OnThumbnailClickListener() {
            @Override
            public void onItemClick(Integer position) {
                pager.setCurrentItem(position);
                controller.setCurrentIdx(position);
            }
        });
        controller.setImages(images);

        controller.initViews();

        controller.hide();

        controller.setTitle(data.name);

        float last = data.last, recent = data.recent;

        // Restarts at page 0 when recent is 1, or when rate or recent is 100. Otherwise it resumes
        // at index (int) last: with last 4.0, that is index 4, the first page not already marked
        // completed.
        if (recent == 1.00f || data.rate == 100.0f || recent == 100.0f) {
            setCurrentIdx(0);
        } else {
            setCurrentIdx((int) last);;
        }


        pageIndex = pageIndex;
    }

    public void showPreviousPage() {
        // At index 0 this only hides prev. Otherwise it shows next and steps back one page.
        int currentIdx = pager.getCurrentItem();
        if (currentIdx == 0) {
            btnPrev.setVisibility(View.GONE);
        } else {
            btnNext.setVisibility(View.VISIBLE);
            pager.setCurrentItem(currentIdx - 1);
        }
    }

    public void showNextPage() {
        int currentIdx = pager.getCurrentItem();
        int count = adapter.getCount();

        // With 5 pages at index 4, the count equals currentIdx+1, so next is hidden and the pager
        // does not move.
        if (count == currentIdx + 1) {
            btnNext.setVisibility(View.GONE);
        } else {
            btnPrev.setVisibility(View.VISIBLE);
            pager.setCurrentItem(currentIdx + 1);
        }
    }


    /**
     * Only the show case does anything; passing false leaves the overlay as it is.
     */
    private void showControls(boolean isShowing) {
        if (!controlsEnabled) {
            return;
        }
        if (isShowing) {
            controller.show();
        }
    }

    /**
     * 풀 스크린 다이얼로그 생성
     */
    private void createFullScreenDialog() {
        // While in full screen, Back first puts the container back inline. The dialog's own
        // handling then runs and dismisses it.
        fullScreenDialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

            @Override
            public void onBackPressed() {
                if (fullScreen) {
                    exitFullScreen();
                }
                super.onBackPressed();
            }
        };
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While controls are enabled, every key event goes to the controller instead of the
        // default dispatch.
        return controlsEnabled ? controller.dispatchKeyEvent(event)
                : super.dispatchKeyEvent(event);
    }

    /**
     * @see android.view.View#onTrackballEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        // When enabled, any trackball event is consumed and shows the overlay.
        if (!controlsEnabled) {
            return false;
        }
        showControls(true);
        return true;
    }

    /**
     * 풀스크린 화면 전환
     */
    private void enterFullScreen() {
        if (fullScreenDialog == null) {
            return;
        }
        ((ViewGroup) slideContainer.getParent()).removeView(slideContainer);

        fullScreenDialog.addContentView(slideContainer,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        fullScreen = true;
        // fullScreenListener is used without a null check, so setFullScreenListener must be called
        // before the first toggle.
        fullScreenListener.requestOrientation(6);
        fullScreenDialog.show();
        controller.setFullScreenMode(true);
        // Refreshes the pages once the container sits in its new parent.
        adapter.notifyDataSetChanged();
        fullScreenDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 풀스크린 화면 전환
     */
    public void exitFullScreen() {
        if (fullScreenDialog == null) {
            return;
        }
        // The frame is looked up within this view's own hierarchy. The container is re-added there
        // at a height of 204 dp.
        View mainContent = findViewById(R.id.main_media_frame);

        ((ViewGroup) slideContainer.getParent()).removeView(slideContainer);
        ((FrameLayout) mainContent).addView(slideContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(getContext(), 204.0F)));

        fullScreen = false;
        fullScreenListener.requestOrientation(1);
        fullScreenDialog.dismiss();
        controller.setFullScreenMode(false);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFullScreenChanged(int isFullScreen) {
        // 1 enters full screen; any other value exits.
        if (isFullScreen == 1) {
            enterFullScreen();
        } else {
            exitFullScreen();
        }
    }


    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreenListener(VideoView.FullScreenCallback fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    /**
     * These forwarders dereference controller, which is only set once setLessonData has run.
     */
    public void setControllerVisibilityListener(SlideControlView.SlideVisibilityListener listener) {
        this.controller.setVisibilityListener(listener);
    }

    public void setControllerFullScreenListener(SlideControlView.SlideFullScreenListener listener) {
        this.controller.setFullScreenListener(listener);
    }

    /**
     * Overloads setOnClickListener with the controller's listener type and hands it to the
     * controller.
     */
    public void setOnClickListener(SlideControlView.SlideControlListener l) {
        controller.setOnClickListener(l);
    }

    public SlideControlView getController() {
        return controller;
    }

    /**
     * Sets the label and buttons directly, without waiting for a page callback. With 5 pages, idx
     * 0 hides prev and shows next; idx 4 shows prev and hides next.
     */
    public void setCurrentIdx(int idx) {
        pager.setCurrentItem(idx);
        updatePageNumber(idx);
        if(idx == 0) {
            btnPrev.setVisibility(View.GONE);
        } else {
            btnPrev.setVisibility(View.VISIBLE);
        }
        if (adapter.getCount() == idx + 1) {
            btnNext.setVisibility(View.GONE);
        } else {
            btnNext.setVisibility(VISIBLE);
        }
    }

    public int getCurrentIdx() {
        return pager.getCurrentItem();
    }

    public void setiUpdateListener(ProgressCallback updateListener) {
        this.updateListener = updateListener;
    }

}
