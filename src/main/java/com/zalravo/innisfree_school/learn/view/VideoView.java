/*
 * Plays a lesson video with ExoPlayer inside a FrameLayout, moves it between an inline frame and a
 * full-screen dialog, and reports watch progress. setLessonData stores the URL, the last watched
 * second and whether seeking is allowed. initPlayer then builds a player when none exists and
 * prepares a media source chosen from the URL's extension. The end-of-playback event and
 * releasePlayer both go through saveProgress, which passes total and current seconds to the
 * ProgressCallback. Full screen moves the same playerView between main_media_frame and the dialog
 * and asks the FullScreenCallback for a matching orientation.
 */
package com.zalravo.innisfree_school.learn.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.data.config.AppConfig;
import com.zalravo.innisfree_school.learn.activity.LearnDetailActivity;
import com.zalravo.innisfree_school.learn.contract.ProgressCallback;
import com.zalravo.innisfree_school.learn.model.LessonDataResponse;
import com.zalravo.innisfree_school.learn.model.LessonProgressInfo;
import com.zalravo.innisfree_school.libs.video.PlayerControlView;
import com.zalravo.innisfree_school.libs.video.VideoPlayerView;
import com.zalravo.innisfree_school.common.util.DebugLog;
import com.zalravo.innisfree_school.common.util.DisplayUtil;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class VideoView extends FrameLayout
        implements ExoPlayer.EventListener, PlayerControlView.VisibilityListener, PlayerControlView.FullScreenListener {

    /**
     * Called without a null check when playback reaches STATE_ENDED, so setEndCallback must be
     * called before a video can finish.
     */
    LearnDetailActivity.PlaybackEndListener endListener;
    Context context;

    /**
     * Shared by every instance; it feeds adaptive track selection and any data source built with
     * buildDataSourceFactory(true).
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    private static final CookieManager cookieManager = new CookieManager();

    static {
        // Under java.net.CookiePolicy, this accepts cookies only from the server that was
        // originally requested.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    private SimpleExoPlayer player;

    private VideoPlayerView playerView;
    /**
     * When true, both the end-of-playback path and releasePlayer skip saving progress.
     */
    private boolean isCompleted;

    private ProgressCallback progressUpdateListener = null;
    /**
     * True only when the lesson's rate is at least 100; when false, initPlayer resumes from
     * recentPosition.
     */
    private boolean progressEnabled;
    /**
     * Holds seconds, not milliseconds: it comes from data.recent or from the seconds value
     * saveProgress reports.
     */
    private int recentPosition;

    /**
     * Set and cleared together with fullScreenActive; this flag drives the dialog's back handling
     * and restoreFullScreen, while the other is what isFullScreen returns.
     */
    private boolean inFullScreen = false;
    /**
     * Set on STATE_READY and cleared on release; saveProgress reports nothing until it is set, so
     * getDuration has a known value.
     */
    private boolean isPlayerReady = false;
    /**
     * Set by saveProgress from isDoFinish, so a completion save stops releasePlayer from saving a
     * second time.
     */
    private boolean isFinishing = false;
    private String languageId;


    private Dialog fullScreenDialog;
    private FullScreenCallback fullScreenListener;
    private boolean fullScreenActive = false;

    // Some extra Player's Preference

    private String userAgent;
    private Handler handler;
    private DataSource.Factory dataSourceFactory;
    /**
     * Set whenever a new player is created and cleared only after prepare succeeds, so a later
     * initPlayer call can prepare once a URL exists.
     */
    private boolean needPrepare;

    // Some Player's States and Player's Info stats
    private String videoUrl;
    /**
     * Captured by releasePlayer and applied by initPlayer; restorePosition decides whether
     * windowIndex and position are sought back to.
     */
    private boolean playWhenReady;
    private int windowIndex;
    private long position;
    private boolean restorePosition;

    // View's Data
    private LessonDataResponse.Data lessonData;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView();
    }

    /**
     * DefaultDataSourceFactory wraps the HTTP factory, so non-HTTP URIs such as files or content
     * URIs also resolve; the meter may be null.
     */
    private DataSource.Factory createDataSourceFactory(DefaultBandwidthMeter defaultBandwidthMeter) {
        return new DefaultDataSourceFactory(context, defaultBandwidthMeter, createHttpDataSourceFactory(defaultBandwidthMeter));
    }

    /**
     * Passing false gives a null meter, so manifest transfers are not counted in the shared
     * bandwidth estimate.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        DefaultBandwidthMeter bandwidthMeter = useBandwidthMeter ? BANDWIDTH_METER : null;
        return createDataSourceFactory(bandwidthMeter);
    }

    private HttpDataSource.Factory createHttpDataSourceFactory(DefaultBandwidthMeter defaultBandwidthMeter) {
        // Reads userAgent, so it depends on initView having set userAgent first.
        return new DefaultHttpDataSourceFactory(userAgent, defaultBandwidthMeter);
    }

    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        // An empty override falls back to the URL's last path segment: for example, "lesson.m3u8"
        // infers TYPE_HLS and "lesson.mp4" infers TYPE_OTHER. initPlayer always passes "".
        int type = Util.inferContentType(!TextUtils.isEmpty(overrideExtension) ? "." + overrideExtension : uri.getLastPathSegment());
        switch (type) {
            case C.TYPE_DASH:
                // The manifest is loaded without the bandwidth meter, while chunks use the metered
                // dataSourceFactory.
                return new DashMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultDashChunkSource.Factory(dataSourceFactory), handler, null);
            case C.TYPE_SS:
                return new SsMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultSsChunkSource.Factory(dataSourceFactory), handler, null);
            case C.TYPE_HLS:
                return new HlsMediaSource(uri, dataSourceFactory, handler, null);
            case C.TYPE_OTHER:
                return new ExtractorMediaSource(uri, dataSourceFactory, new DefaultExtractorsFactory(), handler, null);
            default:
                // Any type value outside the four handled cases is rejected rather than played.
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    private void createFullScreenDialog() {
       // Built once and reused for every full-screen entry. The overridden back press first
       // returns the view inline and restores portrait, then lets the default handling close the
       // dialog.
       fullScreenDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
           @Override
           public void onBackPressed() {
               if (inFullScreen)
                   exitFullScreen();
               super.onBackPressed();
           }
       };
    }

    private void initView() {
        // Inflating into this view must come before the findViewById call below, or player_view
        // would not be found.
        FrameLayout.inflate(getContext(), R.layout.view_media_video, this);
        ButterKnife.bind(this);
        // userAgent is set before dataSourceFactory is built, because the HTTP factory captures it
        // at creation.
        userAgent = Util.getUserAgent(context, "innischool");
        // A fresh player starts paused until the user presses play, unless releasePlayer later
        // captures a different value.
        playWhenReady = false;

        dataSourceFactory = buildDataSourceFactory(true);
        handler = new Handler();

        playerView = findViewById(R.id.player_view);
        playerView.setControllerVisibilityListener(this);
        playerView.setControllerFullScreenListener(this);
        playerView.requestFocus();


        createFullScreenDialog();
    }

    /**
     * The view must be detached first, because a View can have only one parent. fullScreenListener
     * must already be set, or requestOrientation throws.
     */
    private void enterFullScreen() {
        ((ViewGroup) playerView.getParent()).removeView(playerView);
        fullScreenDialog.addContentView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        inFullScreen = true;
        fullScreenListener.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        fullScreenActive = true;
        fullScreenDialog.show();

        // The window exists only after show(), so the keep-screen-on flag is added after it.
        fullScreenDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    // mode 1 enters full screen, any other value leaves it
    @Override
    public void onFullScreenModeChanged(int mode) {
        if (mode == 1) {
            enterFullScreen();
        } else
            exitFullScreen();
    }
    /**
     * Re-adds the player view to main_media_frame at a 204 dp height converted to pixels, requests
     * portrait, then closes the dialog; it also requires fullScreenListener.
     */
    public void exitFullScreen() {
        ((ViewGroup) playerView.getParent()).removeView(playerView);
        ((FrameLayout) findViewById(R.id.main_media_frame)).addView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(context, 204.0F)));
        inFullScreen = false;
        fullScreenListener.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        fullScreenDialog.dismiss();
        fullScreenActive = false;

    }


    /**
     * If no listener is set, the call inside saveProgress fails within its try block, and the
     * failure is only logged.
     */
    public void setiUpdateListener(ProgressCallback progressCallback) {
        progressUpdateListener = progressCallback;
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    /**
     * Must run before initPlayer: without videoUrl, initPlayer creates the player but leaves it
     * unprepared.
     */
    public void setLessonData(Integer position, LessonDataResponse.Data data) {
        lessonData = data;
        languageId = data.languageId;
        videoUrl = data.mp4.getResourceUri();
        recentPosition = (int) data.recent;

        playerView.getController().setTitle(data.name);


        progressEnabled = true;
        // For example, a rate of 57.5 makes progressEnabled false; the seek bar is then locked
        // (when filterType is 0), and playback resumes from recentPosition.
        if (data.rate < 100.0F) {
            progressEnabled = false;
        }

        // A filterType of 0 applies the lesson's rule; any other value always enables seeking.
        if (AppConfig.filterType == 0) {
            playerView.getController().setProgressEnable(progressEnabled);
        } else {
            playerView.getController().setProgressEnable(true);
        }
    }

    /**
     * Works in two phases: create the player if there is none, then prepare the source while
     * needPrepare is set. Calling it again after setLessonData supplies a URL completes the second
     * phase.
     */
    public void initPlayer(Intent intent) {
        if (player == null) {
            intent.getBooleanExtra("prefer_extension_decoders", false);
            UUID drmSchemeUuid = intent.hasExtra("drm_scheme_uuid")
                    ? UUID.fromString(intent.getStringExtra("drm_scheme_uuid")) : null;
            if (drmSchemeUuid != null) {
                intent.getStringExtra("drm_license_url");
                String[] keyRequestPropertiesArray = intent.getStringArrayExtra("drm_key_request_properties");
                if (keyRequestPropertiesArray != null && keyRequestPropertiesArray.length >= 2) {
                    Map<String, String> keyRequestPropertiesPropertie = new HashMap<>();
                    for (int i = 0; i < keyRequestPropertiesArray.length - 1; i += 2) {
                        keyRequestPropertiesPropertie.put(keyRequestPropertiesArray[i],
                                keyRequestPropertiesArray[i + 1]);
                    }
                }
            }

            DefaultBandwidthMeter bandwidthMeter = BANDWIDTH_METER;
            // Adaptive selection uses the same shared bandwidth meter as the metered data sources.
            TrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory(bandwidthMeter);

            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

            DefaultLoadControl loadControl=new DefaultLoadControl();


            player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(getContext()),
                    trackSelector, loadControl);

            player.addListener(this);

            playerView.setPlayer(player);
            if (restorePosition) {
                if (position == C.TIME_UNSET) {
                    // When the player was released, the saved position is C.TIME_UNSET, so
                    // playback resumes at the window's default position.
                    player.seekToDefaultPosition(windowIndex);
                } else {
                    player.seekTo(windowIndex, position);
                }
            }
            player.setPlayWhenReady(playWhenReady);

            needPrepare = true;

        }
        if (needPrepare) {
            // With no URL yet, needPrepare stays true, and the next call prepares the source.
            if(videoUrl!=null) {
                MediaSource mediaSource = buildMediaSource(Uri.parse(videoUrl), "");

                // When not restoring, resetPosition and resetState are true, so playback starts
                // fresh. When restoring, they are false, which keeps the seek made above.
                player.prepare(mediaSource, !restorePosition, !restorePosition);
                needPrepare = false;

                // Only lessons not fully watched resume; recentPosition 90 seeks to 90000 ms.
                if (recentPosition != 0 && !progressEnabled) {
                    player.seekTo(recentPosition * 1000);
                }
            }
        }
    }

    public boolean isFullScreen() {
        return fullScreenActive;
    }

    /**
     * Releasing first lets releasePlayer save progress while the player still exists; the dialog
     * is dismissed afterwards.
     */
    public void destroy() {
        releasePlayer();
        if (fullScreenDialog != null)
            fullScreenDialog.dismiss();
    }

    /**
     * Puts the player view back into the dialog when the full-screen flag is still set; it neither
     * requests an orientation nor changes fullScreenActive.
     */
    public void restoreFullScreen() {
        if (inFullScreen) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
            fullScreenDialog.addContentView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            fullScreenDialog.show();
        }
    }
    // ExoPlayer Event Callbacks

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) { }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) { }

    @Override
    public void onLoadingChanged(boolean isLoading) { }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        DebugLog.logDebug("playWhenReady = " + playWhenReady + ", playbackState = " + playbackState);

        // On end, progress is saved with isFinishing set, so the later releasePlayer does not save
        // again; the end listener is then notified.
        if (playbackState == ExoPlayer.STATE_ENDED) {

            if (!isCompleted) {    // 강제 종료 아닐때 && 시청 끝났을 때
                saveProgress(true, true);
            }

            endListener.onPlaybackEnd();

        } else if (playbackState == ExoPlayer.STATE_READY) {
            isPlayerReady = true;
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) { }

    /**
     * Errors are ignored, so a source that fails before reaching READY leaves isPlayerReady false,
     * and saveProgress then reports nothing.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) { }

    @Override
    public void onPositionDiscontinuity() { }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters params) { }

    // Reports the watched position (or the full duration when completed) to the progress listener
    private void saveProgress(boolean isDoFinish, boolean isCompleted) {
        try {
            // Throwing jumps straight to the catch block, so nothing is reported before the player
            // is ready.
            if (player == null || !isPlayerReady) throw new Exception("error");

            DebugLog.logDebug("saveProgress : isDoFinish = " + isDoFinish + ", isCompleted =  currentPosition = " + player.getCurrentPosition());
            isFinishing = isDoFinish;

            LessonProgressInfo progressInfo = new LessonProgressInfo();
            progressInfo.setLanguageId(languageId);

            if (isCompleted) {    // 시청 끝났을 때
                // Reports the duration as the current value, so current equals total. Milliseconds
                // become whole seconds: 125900 ms gives 125.
                progressInfo.setCurrent(player.getDuration() / 1000);
            } else {
                progressInfo.setCurrent(player.getCurrentPosition() / 1000);
            }

            progressInfo.setTotal(player.getDuration() / 1000);

            // lessonData must have been set by setLessonData, or this call fails and is only
            // logged.
            progressUpdateListener.onProgressSaved(lessonData.id,
                    progressInfo.getTotal(),
                    progressInfo.getCurrent(),
                    progressInfo.getLanguageId());

            // Keeps recentPosition in sync, so a later initPlayer resumes from the reported
            // second.
            recentPosition = (int)progressInfo.getCurrent();

        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logErrorTagged("error", "진도율 저장 실패");
        }
    }

    public void setEndCallback(LearnDetailActivity.PlaybackEndListener playbackEndlistener) {
        endListener = playbackEndlistener;
    }

    public void releasePlayer() {
        if (player != null) {
            // Saves the current position on release unless a completion save has already happened.
            if (!isCompleted && !isFinishing)   // 임의 종료
                saveProgress(false, false);

            playWhenReady = player.getPlayWhenReady();
            windowIndex = player.getCurrentWindowIndex();
            // Position is always reset here, so initPlayer restores only the window and then uses
            // its default position.
            position = C.TIME_UNSET;

            player.release();
            player = null;
            // Cleared so that saveProgress rejects calls until a new player reaches READY.
            isPlayerReady = false;
        }
    }


    /**
     * Implemented by the host to rotate the screen: enterFullScreen asks for sensor landscape, and
     * exitFullScreen asks for portrait.
     */
    public interface FullScreenCallback {
        /*
         * Requests a screen orientation, given as an
         * ActivityInfo.SCREEN_ORIENTATION_* value.
         * */
        void requestOrientation(int orientationVar);
    }

    public void setFullScreenListener(FullScreenCallback fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    /**
     * An overload taking OnBackClickListener that forwards to the controller; it does not replace
     * View.setOnClickListener.
     */
    public void setOnClickListener(PlayerControlView.OnBackClickListener listener) {
        playerView.getController().setOnClickListener(listener);
    }

    /**
     * Needs no handling; it exists only to satisfy the VisibilityListener registered in initView.
     */
    @Override
    public void onVisibilityChange(int visible) { }

}
