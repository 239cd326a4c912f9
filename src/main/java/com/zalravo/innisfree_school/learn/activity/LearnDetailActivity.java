/*
 * Shows one learning course and lets the learner study it and discuss it. onCreate reads the
 * course id from the "idx" extra, then the presenter loads the course detail, and
 * showDetailSummary fills the introduction, lesson list, exams, survey, related courses and the
 * first comment page from it. Lesson clicks fetch lesson data into the lessonResponses cache, and
 * showLesson swaps the slide, PDF and video views. The media views report progress back for
 * saving, and a finished lesson opens the next one. Comments page in as the scroll view hits
 * bottom, and up to three images from camera or gallery are uploaded before a comment or reply is
 * posted.
 */
package com.zalravo.innisfree_school.learn.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.comment.AddedImageDisplayView;
import com.zalravo.innisfree_school.comment.ReplyAdapter;
import com.zalravo.innisfree_school.comment.ReplyEditActivity;
import com.zalravo.innisfree_school.comment.ReplyFloatingView;
import com.zalravo.innisfree_school.common.AppEnumType;
import com.zalravo.innisfree_school.common.BaseActivity;
import com.zalravo.innisfree_school.common.InniSchool;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Category;
import com.zalravo.innisfree_school.common.network.model.Comment;
import com.zalravo.innisfree_school.common.network.model.ContentData;
import com.zalravo.innisfree_school.common.network.model.ContentDetail;
import com.zalravo.innisfree_school.common.network.model.Course;
import com.zalravo.innisfree_school.common.network.model.Image;
import com.zalravo.innisfree_school.common.network.model.Info;
import com.zalravo.innisfree_school.common.network.model.LeanTags;
import com.zalravo.innisfree_school.common.network.model.Lesson;
import com.zalravo.innisfree_school.common.network.model.Thumbnail;
import com.zalravo.innisfree_school.common.network.response.MediaResponse;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;
import com.zalravo.innisfree_school.common.ui.dialog.PublicDialog;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.common.util.DebugLog;
import com.zalravo.innisfree_school.common.util.DisplayUtil;
import com.zalravo.innisfree_school.learn.adapter.OnlineContentItemAdapter;
import com.zalravo.innisfree_school.learn.adapter.OnlineExamItemAdapter;
import com.zalravo.innisfree_school.learn.adapter.OnlineSurveyAdapter;
import com.zalravo.innisfree_school.learn.adapter.RelationLearnAdapter;
import com.zalravo.innisfree_school.learn.contract.CommentActions;
import com.zalravo.innisfree_school.learn.contract.LearnView;
import com.zalravo.innisfree_school.learn.contract.LessonupdateRequest;
import com.zalravo.innisfree_school.learn.contract.ProgressCallback;
import com.zalravo.innisfree_school.learn.model.CommentResponse;
import com.zalravo.innisfree_school.learn.model.LessonDataResponse;
import com.zalravo.innisfree_school.learn.model.LessonupdateResponse;
import com.zalravo.innisfree_school.learn.model.LikesResponse;
import com.zalravo.innisfree_school.learn.model.WriteCommentRequest;
import com.zalravo.innisfree_school.learn.presenter.LessonPresenter;
import com.zalravo.innisfree_school.learn.view.PDFControlView;
import com.zalravo.innisfree_school.learn.view.PDFView;
import com.zalravo.innisfree_school.learn.view.SlideControlView;
import com.zalravo.innisfree_school.learn.view.SlideView;
import com.zalravo.innisfree_school.learn.view.VideoView;
import com.zalravo.innisfree_school.libs.video.MediaCacheTask;
import com.zalravo.innisfree_school.libs.video.PlayerControlView;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.webview.WebViewActivity;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;

import com.bumptech.glide.Glide;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Presenter callbacks (LearnView), media-view callbacks (full screen and progress), the
 * image-source action sheet and comment-row actions all come back to this one activity, so the
 * fields below are shared by all of these paths.
 */
public class LearnDetailActivity extends BaseActivity implements VideoView.FullScreenCallback, ProgressCallback, LearnView, ActionSheet.ActionSheetListener, AdapterListener.IReplyClickAdapter {

    @BindView(R.id.btn_back)
    ImageButton btnBack;

    /**
     * Taken from the application object in setupPresenter and handed to the presenter together
     * with the Retrofit instance.
     */
    private SchoolApiService httpService;
    /**
     * Created in setupCommentList, which onCreate runs before the presenter exists, so comment
     * results always find an adapter.
     */
    ReplyAdapter commentAdapter;

    /**
     * Given to the video view in openVideo so that the end of playback can advance to the next
     * lesson.
     */
    public interface PlaybackEndListener {
        void onPlaybackEnd();
    }


    @BindView(R.id.video_view)
    VideoView viewVideo;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.btn_send)
    ImageView btnSend;
    @BindView(R.id.btn_add_image)
    ImageView btnAddImage;
    @BindView(R.id.rv_relation_leran)
    RecyclerView rvRelationLeran;
    @BindView(R.id.main_media_frame)
    FrameLayout mainMediaFrame;

    /**
     * Looked up by id in onCreate rather than bound by ButterKnife; it previews the images picked
     * for the next comment or reply.
     */
    private AddedImageDisplayView imageTray;

    @BindView(R.id.rl_reply)
    LinearLayout rlReply;

    @BindView(R.id.rl_relation_header)
    RelativeLayout rlRelationHeader;
    @BindView(R.id.rv_comments)
    RecyclerView rvComments;
    @BindView(R.id.rl_comment_header)
    RelativeLayout rlCommentHeader;
    @BindView(R.id.tv_comments_count)
    TextView tvCommentsCount;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;

    @BindView(R.id.iv_learn_thumb)
    ImageView ivLearnThumb;
    @BindView(R.id.iv_dim)
    FrameLayout ivDim;

    /**
     * Null until the first showDetailSummary; the course list, reward-window checks, comment
     * counts and the result sent on finish all read it, so those paths expect the detail to be
     * loaded.
     */
    ContentDetail contentDetail;

    @BindView(R.id.tv_no_comment)
    TextView tvNoComment;

    @BindView(R.id.reply_floating)
    ReplyFloatingView replyFloatingView;

    @BindView(R.id.view_slide)
    SlideView viewSlide;
    @BindView(R.id.view_pdf)
    PDFView viewPdf;

    /**
     * Typed as CommentActions but built as a LessonPresenter; every network request of the screen
     * goes through it, and results return through the LearnView methods here.
     */
    private CommentActions lessonPresenter;

    OnlineExamItemAdapter examAdapter;
    OnlineSurveyAdapter surveyAdapter;
    OnlineContentItemAdapter courseAdapter;
    LinearLayoutManager layoutManager;

    RelationLearnAdapter relatedAdapter;
    /**
     * Created disabled in onCreate and enabled only once a lesson's data has loaded, so rotation
     * handling starts with the first lesson.
     */
    private OrientationEventListener orientationListener;

    /**
     * The course id from the "idx" extra, 0 when absent; it is sent with every course, lesson and
     * comment request.
     */
    private Integer contentId;



    /**
     * contentId must already be set, because the course detail is requested at once; its result
     * arrives in showDetailSummary.
     */
    private void setupPresenter() {
        httpService = ((MyApplication) getApplication()).getHttpService();
        lessonPresenter = new LessonPresenter(this, ((MyApplication) getApplication()).getRetrofit(), this, httpService);

        lessonPresenter.loadCourseDetail(contentId);
    }


    /**
     * Runs on every course-detail load, including the reloads after an exam returns or a lesson
     * reaches 100, so each call rebuilds the course, exam and survey lists and asks for comments
     * again.
     */
    @Override
    public void showDetailSummary(ContentDetail content) {
        this.contentDetail = content;

        // Related courses are requested here and arrive in showContentDataList.
        requestContentDetail();
        loadThumbnail();

        bindIntroduction();
        setupCourseList();
        setupExam();
        setupSurvey();

        // The sort options arrive in showCategories and feed the filter sheet.
        lessonPresenter.loadCommentSorts();

        // The post-increment requests the current page with the default "REGISTER" sort and leaves
        // page one higher for the next scroll load.
        lessonPresenter.loadComments(contentId, page++, "REGISTER");

        // Outside the reward window the comment input bar is hidden, and the scroll view gets a
        // 206dp top margin so it sits below the media frame with no bar under it.
        if (!isRewardPeriod(contentDetail.getPeriodPolicy().reward.getStart(), contentDetail.getPeriodPolicy().reward.getEnd())) {
            rlReply.setVisibility(View.GONE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, DisplayUtil.dpToPx(this, 206), 0, 0);
            scrollview.setLayoutParams(params);
        } else {
            rlReply.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Comments are laid out vertically, and the scroll listener on the outer scroll view drives
     * paging, since the list scrolls inside it.
     */
    private void setupCommentList() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvComments.setLayoutManager(layoutManager);

        commentAdapter = new ReplyAdapter(this, this);
        rvComments.setAdapter(commentAdapter);

        setScrollListener(scrollview, this);
    }

    /**
     * Replaced with a new Handler each time a camera result arrives.
     */
    private Handler handler = new Handler();
    /**
     * The MediaStore row made before the camera starts; the camera writes into it. It is saved
     * across recreation and deleted again if the capture is cancelled.
     */
    private Uri imageUri = null;

    /**
     * Every comment received from showComments is appended here.
     */
    private ArrayList<Comment> comments = new ArrayList<Comment>();
    /**
     * A gallery result replaces the whole list, while a camera result appends one image; sending
     * clears it.
     */
    ArrayList<com.darsh.multipleimageselect.models.Image> selectedImages;
    /**
     * The adapter position of the comment being replied to, added as a pixel offset when
     * showReplyAdded scrolls.
     */
    private int replyOffset = 0;
    /**
     * Builds the lesson list from every course of the detail; the clicked id decides between
     * showing a cached lesson and fetching it.
     */
    private void setupCourseList() {

        RecyclerView rvOnlineList = findViewById(R.id.view_contents).findViewById(R.id.rv_contents);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        rvOnlineList.setHasFixedSize(true);
        rvOnlineList.setLayoutManager(layoutManager);

        courseAdapter = new OnlineContentItemAdapter(this);
        courseAdapter.addCourses(contentDetail.getCourses());

        rvOnlineList.setAdapter(courseAdapter);

        courseAdapter.setClickListener(new AdapterListener.IOnClickAdapter() {
            @Override
            public void onAdapterItemClicked(Integer itemIdx) {

                // Exam lessons are always fetched again, because their data opens the exam page
                // through showLessonData; other types use the cache when they can, so a lesson
                // already loaded is not requested twice.
                String type = courseAdapter.getContentsTypeById(itemIdx);
                if(type.equals("EXAM_PAPER")) {
                    openLesson(contentDetail.getCourses(), itemIdx);
                    return;
                }
                if(containsLesson(itemIdx)) {
                    showLesson(type, itemIdx);
                } else {
                    openLesson(contentDetail.getCourses(), itemIdx);
                }
            }
        });
    }

    /**
     * The exam section is hidden when the detail has no exams, whether the array is null or empty.
     */
    private void setupExam() {
        if (contentDetail.getExams() == null || contentDetail.getExams().length == 0) {
            findViewById(R.id.view_exam).setVisibility(View.GONE);
            return;
        }

        TextView tvTitle = findViewById(R.id.view_exam).findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.exam));

        RecyclerView rvOnlineStep = findViewById(R.id.view_exam).findViewById(R.id.rv_online_step);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        rvOnlineStep.setHasFixedSize(true);
        rvOnlineStep.setLayoutManager(layoutManager);

        // An exam opens in the web view with the matching lesson as JSON, the course id as
        // DEGREE_ID and the clicked id as EXAMINEE_ID; its result reloads the course detail.
        examAdapter = new OnlineExamItemAdapter(this, new AdapterListener.IOnClickAdapter() {
            @Override
            public void onAdapterItemClicked(Integer itemIdx) {
                Intent webIntent = new Intent(LearnDetailActivity.this, WebViewActivity.class);
                webIntent.putExtra("WEBVIEW_TYPE", AppEnumType.WebViewType.EXAMS);
                webIntent.putExtra("WEBVIEW_URL", "https://prd.learning.example/m/exam_degree.html#/");
                webIntent.putExtra("WEBVIEW_TITLE", R.string.exam);
                // Null when no course holds a lesson with this id, and Gson then writes that null
                // into the extra.
                Lesson lesson = findLesson(itemIdx);

                webIntent.putExtra("LESSON", new Gson().toJson(lesson));
                webIntent.putExtra("DEGREE_ID", contentId);
                webIntent.putExtra("EXAMINEE_ID", itemIdx);

                startActivityForResult(webIntent, REQUEST_EXAM_COMPLETED);
            }
        });

        examAdapter.setExams(contentDetail.getExams());

        rvOnlineStep.setAdapter(examAdapter);
    }

    /**
     * Hidden only when the survey is null; unlike exams there is no empty-array check.
     */
    private void setupSurvey() {
        if (contentDetail.getSurvey() == null) {
            findViewById(R.id.view_survey).setVisibility(View.GONE);
            return;
        }

        TextView tvTitle = findViewById(R.id.view_survey).findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.survey));

        RecyclerView rvOnlineStep = findViewById(R.id.view_survey).findViewById(R.id.rv_online_step);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        rvOnlineStep.setHasFixedSize(true);
        rvOnlineStep.setLayoutManager(layoutManager);

        // Here DEGREE_ID carries the clicked survey item's id, not the course id; the result uses
        // the exam request code, so it too reloads the course detail.
        surveyAdapter = new OnlineSurveyAdapter(this, new AdapterListener.IOnClickAdapter() {
            @Override
            public void onAdapterItemClicked(Integer itemIdx) {
                Intent webIntent = new Intent(LearnDetailActivity.this, WebViewActivity.class);
                webIntent.putExtra("WEBVIEW_TYPE", AppEnumType.WebViewType.SURVEY);
                webIntent.putExtra("WEBVIEW_URL", "https://prd.learning.example/m/survey_degree.html#/degree/");
                webIntent.putExtra("WEBVIEW_TITLE", R.string.survey);
                webIntent.putExtra("DEGREE_ID", itemIdx);
                startActivityForResult(webIntent, REQUEST_EXAM_COMPLETED);
            }
        });

        surveyAdapter.setSurvey(contentDetail.getSurvey());

        rvOnlineStep.setAdapter(surveyAdapter);
    }

    /**
     * Fills the introduction card. Any null field throws a NullPointerException that is caught and
     * logged, leaving the fields after it unset.
     */
    @SuppressLint("SetTextI18n")
    private void bindIntroduction() {

        try {
            View introductionLayout = findViewById(R.id.view_introduction);
            TextView tvTitle = introductionLayout.findViewById(R.id.tv_title);
            TextView tvCategory = introductionLayout.findViewById(R.id.tv_category);
            TextView introductionContent = introductionLayout.findViewById(R.id.tv_content);
            TextView detailButton = introductionLayout.findViewById(R.id.btn_detail);

            TextView tvTags = introductionLayout.findViewById(R.id.tv_tags);
            TextView tvStatus = introductionLayout.findViewById(R.id.tv_status);
            TextView tvName = introductionLayout.findViewById(R.id.tv_name);

            // The detail screen gets the whole course detail as JSON under "data".
            detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LearnDetailActivity.this, IntroductionActivity.class);
                    intent.putExtra("data", new Gson().toJson(contentDetail));
                    startActivity(intent);
                }
            });


            tvTitle.setText(contentDetail.getName());
            // Shows the parent and child category names joined by " > ".
            tvCategory.setText(contentDetail.getHcategory().getName() + " > " + contentDetail.getHcategory().getChild().getName());

            // Reads courses[0], so the detail needs at least one course; the summary comes from
            // that course's first learn info when it has one.
            if (contentDetail.getCourses()[0].getLearnInfo().length > 0) {
                introductionContent.setText(contentDetail.getCourses()[0].getLearnInfo()[0].getSummary());
            }


            tvStatus.setText(contentDetail.getLearningStatus().getText());

            // Each tag is written as "#" plus its name and two spaces, so tags "a" and "b" give
            // "#a  #b  "; with no tags the view is hidden.
            tvTags.setText("");
            for (LeanTags tag : contentDetail.getTags()) {
                tvTags.append("#" + tag.getName());
                tvTags.append("  ");
            }
            if (contentDetail.getTags().length == 0) {
                tvTags.setVisibility(View.GONE);
            }
            tvName.setText(contentDetail.getTeacher().getName());

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * With no thumbnail, an empty URL is passed to Glide. SOURCE disk caching keeps the downloaded
     * original rather than resized copies.
     */
    private void loadThumbnail() {
        Thumbnail thumbnail = contentDetail.getThumbnail();

        String imgUrl = "";
        if (thumbnail != null) {
            imgUrl = thumbnail.getResourceUri();
        }

        com.bumptech.glide.DrawableTypeRequest imageRequest = Glide.with(this).load(imgUrl);
        imageRequest.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE);
        imageRequest.into(ivLearnThumb);

        // Tapping the thumbnail fades the dim overlay in or out over 400 ms; the back button's
        // finish handler is attached only when the overlay is shown.
        ivLearnThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivDim.getVisibility() == View.VISIBLE) {
                    ivDim.startAnimation(createFadeOutAnimation());
                    ivDim.setVisibility(View.GONE);
                } else {
                    ivDim.startAnimation(createFadeInAnimation());
                    ivDim.setVisibility(View.VISIBLE);


                    btnBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finishWithResult();
                        }
                    });
                }
            }
        });
    }

    /**
     * Alpha from 0 to 1 over 400 ms, starting slowly because of the accelerate interpolator.
     */
    private Animation createFadeInAnimation() {
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(400);
        fadeIn.setInterpolator(new AccelerateInterpolator());
        return fadeIn;
    }

    /**
     * Mirror of the fade-in, from 1 to 0 over the same 400 ms.
     */
    private Animation createFadeOutAnimation() {
        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(400);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        return fadeOut;
    }


    /**
     * The number of the next comment page to request; every load sends page++ and a reset sets it
     * to 1 first.
     */
    protected int page = 1;
    /** The sort of the comments shown, which the next page keeps. */
    private String commentSort = "REGISTER";
    /** True while a page of comments is awaited or after the last one, so that scrolling asks for none. */
    private boolean commentsEnd = true;


    /**
     * Result of writing a top-level comment: the first comment replaces the "no comments" text
     * with the list. The scroll target is the comment header's top minus the media frame height,
     * so the header ends up just below the frame.
     */
    @Override
    public void showComment(Comment comment) {
        if(commentAdapter.getItemCount()==0){
            tvNoComment.setVisibility(View.GONE);
            rvComments.setVisibility(View.VISIBLE);
        }
        commentAdapter.addComment(comment);
        commentAdapter.notifyDataSetChanged();
        scrollview.smoothScrollTo(0, rlCommentHeader.getTop() - mainMediaFrame.getHeight());
        editText.setText("");

        // The count is raised locally from the detail model, with no new request for the total.
        contentDetail.addCommentCount();
        setCommentCount(contentDetail.getCommentCount());
    }

    /**
     * Result of loadLessonContents. The screen may now follow the sensor, and the orientation
     * listener starts. A missing language is filled in by resolveLanguage before the type-specific
     * view is prepared.
     */
    @Override
    public void showLessonData(LessonDataResponse responses) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        orientationListener.enable();

        if (responses.getData().languageId == null) {
            responses.getData().languageId = resolveLanguage(responses.getData().id);
        }

        // Each type string routes to its own opener; an EXAM_PAPER lesson starts the exam web page
        // here.
        if (responses.getData().type.getValue().equals("SLIDE")) {
            openSlide(responses);
        } else if (responses.getData().type.getValue().equals("VIDEO")) {
            openVideo(responses);
        } else if (responses.getData().type.getValue().equals("PDF")) {
            openPdf(responses);
        } else if(responses.getData().type.getValue().equals("EXAM_PAPER")) {
            openExamLesson(responses);
        }

        // The response is cached before showLesson, because showLesson looks the lesson up in the
        // cache and shows a toast when it is missing.
        lessonResponses.add(responses);

        showLesson(responses.getData().type.getValue(), responses.getData().id);
    }


    /**
     * Loads courses related to this one; they arrive in showContentDataList.
     */
    private void requestContentDetail() {
        lessonPresenter.loadRelatedCourses(contentDetail.getId());
    }

    /**
     * A linear search of the cache that returns the first response with this lesson id, or null
     * when that lesson has not been loaded.
     */
    private LessonDataResponse findLessonResponse(int lesson_id) {
        for (LessonDataResponse response: lessonResponses) {
            if (response.getData().id == lesson_id) {
                return response;
            }
        }

        return null;
    }

    /**
     * Each loaded lesson is appended and never removed; lookups take the first match.
     */
    ArrayList<LessonDataResponse> lessonResponses = new ArrayList<>();

    /**
     * Searches the lessons of all courses in order and returns null when none has the id.
     */
    private Lesson findLesson(Integer itemIdx) {
        for(Course course: contentDetail.getCourses()) {
            for (final Lesson lesson : course.getLessons()) {
                if (lesson.getId().equals(itemIdx)) {
                    return lesson;
                }
            }
        }
        return null;
    }

    /**
     * The caller gets the course id under "id" and the current detail as JSON under "data", with
     * result code 256 instead of RESULT_OK, so its progress and status reflect what was done here.
     */
    public void finishWithResult() {
        Gson gson = new Gson();
        Intent data = new Intent();

        String json = gson.toJson(contentDetail);
        data.putExtra("id", contentId);
        data.putExtra("data", json);

        setResult(RESULT_CODE, data);

        finish();
    }

    /**
     * The related-courses header is shown only when at least one related item came back.
     */
    @Override
    public void showContentDataList(ContentData response) {

        if (response.getContent().size() == 0) {
            rlRelationHeader.setVisibility(View.GONE);
        } else {
            rlRelationHeader.setVisibility(View.VISIBLE);
        }

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        final LayoutAnimationController layoutAnimationController =
                AnimationUtils.loadLayoutAnimation(getApplicationContext(), R.anim.layout_animation_fall_down);

        rvRelationLeran.setLayoutAnimation(layoutAnimationController);
        rvRelationLeran.setHasFixedSize(true);
        rvRelationLeran.setLayoutManager(layoutManager);

        // A related course opens another instance of this activity with its id under "idx"; the
        // second listener does nothing.
        relatedAdapter = new RelationLearnAdapter(this, new AdapterListener.IOnClickAdapter() {
            @Override
            public void onAdapterItemClicked(Integer itemIdx) {
                Intent intent = new Intent(LearnDetailActivity.this, LearnDetailActivity.class);
                intent.putExtra("idx", itemIdx);
                startActivity(intent);
            }
        }, new AdapterListener.ILearnClickAdapter() {
            @Override
            public void onAdapterItemClicked(AppEnumType.LearnAction itemIdx, Integer  pos) {
            }
        });

        relatedAdapter.addContents(response);
        rvRelationLeran.setAdapter(relatedAdapter);
    }

    /**
     * Result of saving progress. onProgressSaved sends only for cached lessons, so the lookup
     * finds one. At a rate of 100 the next lesson of the same course opens and the course detail
     * reloads to show the new state.
     */
    @Override
    public void showProgressUpdate(int lesson_id, LessonupdateResponse response) {
        LessonDataResponse lesson = findLessonResponse(lesson_id);
        lesson.getData().rate = response.data.rate;

        // handle completion
        if (response.data.rate == 100) {
            Lesson next = this.findNextLesson(response.data.id);

            if (next != null) {
                openLesson(contentDetail.getCourses(), next.getId());
            }

            lessonPresenter.loadCourseDetail(contentId);
        }

        // The course rate and status are set from this lesson's response, and the lesson row of
        // the list is updated by id.
        contentDetail.setRate(response.data.rate);
        contentDetail.setLearningStatus(response.data.status);

        courseAdapter.updateLessonStatus(response.data.id, response.data.status);
        courseAdapter.notifyDataSetChanged();
    }

    /**
     * After a delete the list is refetched from the start rather than removing one row.
     */
    @Override
    public void showCommentDeleted(int degreeId, int commentId) {
        commentAdapter.clearComments();
        page=1;
        // Held true until the new first page arrives, so scrolling cannot ask for page 2 early.
        commentsEnd = true;
        // Restarts the comment list from page 1 for degreeId in the chosen sort, leaving page at 2.
        lessonPresenter.loadComments(degreeId, page++, commentSort);
        // The count shown is the value removeCommentCount returns after lowering the local count.
        setCommentCount(contentDetail.removeCommentCount());
    }


    /**
     * Both ends are inclusive and all values are epoch milliseconds: with start 1000 and end 2000,
     * a now of 2000 is inside the window and 2001 is not.
     */
    public boolean isRewardPeriod(long startMs, long endMs) {
        long nowTime = System.currentTimeMillis();
        return nowTime >= startMs && nowTime <= endMs;
    }


    /**
     * The context argument is not read; paging depends only on commentsEnd and the scroll
     * position.
     */
    public void setScrollListener(final NestedScrollView nestedScrollView, final Context context) {

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // load the next page of comments when scrolled to the bottom
                if (!commentsEnd && scrollY >= nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) {
                    // The flag is set before the request so that the stream of scroll events at
                    // the bottom sends one request; showComments sets it again from the page's
                    // "last" value.
                    commentsEnd = true;
                    lessonPresenter.loadComments(contentId, page++, commentSort);

                }
            }
        });
    }

    /**
     * A null parent id makes a top-level comment; the result arrives in showComment.
     */
    private void postComment(String text, Image[] images) {
        WriteCommentRequest commentRequest = new WriteCommentRequest(contentId, text, null, images);
        lessonPresenter.writeComment(contentId, commentRequest);
    }

    /**
     * replyCommentId must have been set by a reply action; the result arrives in showReplyAdded.
     */
    private void postReply(String text, Image[] images) {
        WriteCommentRequest replyRequest = new WriteCommentRequest(contentId, text, replyCommentId, images);
        lessonPresenter.writeReply(contentId, replyCommentId, replyRequest);
    }

    /**
     * At most the first three paths are sent, in three fixed slots, and unused slots stay null.
     * The result comes back in showMedia, which then posts the text.
     */
    private void uploadImages(final String[] paths) {

        MultipartBody.Part[] parts = new MultipartBody.Part[3];

        for (int i = 0; i < paths.length && i < parts.length; i++) {
            DebugLog.logErrorTagged("LearnDetailActivity", "paths= " + paths[i]);
            // Parsing the path as a Uri and taking its path accepts both a plain file path and a
            // file: Uri.
            File file = new File(Uri.parse(paths[i]).getPath());
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
            parts[i] = MultipartBody.Part.createFormData("file", paths[i], fileBody);
        }

        lessonPresenter.uploadMedia(contentId, parts[0], parts[1], parts[2]);
    }

    /** Fills the tray with every selected image, from the gallery and the camera alike. */
    private void showSelectedImages() {
        // The tray is cleared first because the whole selection is added again on every change.
        imageTray.clearImages();
        for (com.darsh.multipleimageselect.models.Image image : selectedImages) {
            imageTray.setData(image.path);
        }
        imageTray.refreshImages();
        imageTray.showView();
        imageTray.setDimBackground();
    }

    /**
     * Null means the next send is a top-level comment; a reply action sets it, and sendComment
     * clears it.
     */
    private Integer replyCommentId = null;



    /**
     * Stores the sort options for the filter sheet and gives the two known sort keys English
     * labels; other options keep the text the server sent.
     */
    @Override
    public void showCategories(Category[] categories) {
        this.categories = categories;

        for (int i = 0; i < categories.length; i++) {
            if (categories[i].getTranslate().equals("code.commentSort.recent")) {
                categories[i].setText("Latest");
            } else if (categories[i].getTranslate().equals("code.commentSort.popularity")) {
                categories[i].setText("Most likes");
            }
        }
    }



    /**
     * Only request code 1 with a granted first permission reaches onPermissionGranted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted();
            }
        }
    }

    /**
     * Called by the media views to switch between full screen and normal orientation.
     */
    @Override
    public void requestOrientation(int orientation) {
        setRequestedOrientation(orientation);
    }

    /**
     * 256 is both the request code for the slide map and the result code sent back to the caller
     * of this screen.
     */
    private static final int RESULT_CODE = 256;

    /**
     * Requests the contents of each lesson with the given id, in that lesson's first language; the
     * data arrives in showLessonData.
     */
    private void openLesson(Course[] courses, Integer itemIdx) {
        for(Course course: courses) {
            for (final Lesson lesson: course.getLessons()) {
                if(lesson.getId().equals(itemIdx)) {
                    lessonPresenter.loadLessonContents(contentId, lesson.getId(), lesson.getLanguages()[0].id);
                }
            }
        }
    }


    /**
     * Any count is shown as plain digits through string concatenation.
     */
    private void setCommentCount(Integer size) {
        tvCommentsCount.setText(size + "");
    }

    /**
     * Only the image-source sheet is stored here, so back press can dismiss it; the sort sheet is
     * not kept.
     */
    ActionSheet actionSheet;

    /**
     * Runs only when some app can take a picture. An empty JPEG row is made in MediaStore first,
     * and the camera gets read and write grants to write into it. Any failure is logged and no
     * camera starts.
     */
    private void openCamera() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (intent.resolveActivity(getPackageManager()) != null) {

            try {
                ContentValues values = new ContentValues(1);

                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

                imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                startActivityForResult(intent, AppEnumType.RC_TAKE_PICTURE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closing the sheet needs no action.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {


        // Index 0 is the camera entry: the permissions are requested first, openCamera runs from
        // the grant callback, and the callback given the denied list shows a toast. Index 1 opens
        // the gallery with a limit of 3, under request code 2000.
        if (index == 0) {
            // A camera shot is added to the selected images, which the three upload slots limit
            // to 3.
            if (selectedImages != null && selectedImages.size() >= 3) {
                Toast.makeText(this, getString(R.string.can_not_add_any_more), Toast.LENGTH_SHORT).show();
                return;
            }
            com.gun0912.tedpermission.TedPermission.with(this)
                    .setPermissionListener(new com.gun0912.tedpermission.PermissionListener() {
                        @Override
                        public void onPermissionGranted() {

                            openCamera();
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {

                            Toast.makeText(LearnDetailActivity.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                    .setPermissions(AppUtils.cameraPermissions())
                    .check();
        } else if (index == 1) {

            // The gallery picker allows at most 3 images, and its result replaces the whole
            // selection.
            Intent intent = new Intent(this, AlbumSelectActivity.class);
            intent.putExtra("limit", 3);
            startActivityForResult(intent, 2000);
        }


    }

    /**
     * Routes results by request code: the slide map (256), the gallery (2000), the camera, exams
     * and surveys (64), and the comment editor (1).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == RESULT_CODE) {
            if (resultCode == RESULT_CODE) {
                // The chosen slide index, or 0 when the extra is missing.
                int idx = data.getIntExtra(AppEnumType.KEY_SELECT_ID, 0);
                viewSlide.setCurrentIdx(idx);
            }
        } else if (requestCode == 2000 && resultCode == RESULT_OK && data != null) {
            selectedImages = data.getParcelableArrayListExtra("images");
            showSelectedImages();

        } else if (requestCode == AppEnumType.RC_TAKE_PICTURE) {

            // A cancelled capture leaves an empty MediaStore row, which is deleted here.
            if (resultCode == RESULT_CANCELED) {
                if (imageUri != null) {
                    getContentResolver().delete(imageUri, null, null);
                    imageUri = null;
                }
                return;
            }

            handler = new Handler();
            // The task turns the captured Uri into a file path; the 10 ms post moves adding the
            // image and hiding the progress dialog onto the handler.
            new MediaCacheTask(this, new MediaCacheTask.OnCachedListener() {
                @Override
                public void onCached(final String file_path) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Only the path is read when the tray shows the image; the other
                            // fields are fixed values.
                            com.darsh.multipleimageselect.models.Image data = new com.darsh.multipleimageselect.models.Image(0L, "", file_path, false);

                            if (selectedImages == null) {

                                selectedImages = new ArrayList<>();
                            }

                            selectedImages.add(data);
                            showSelectedImages();

                            hideCircleProgressDialog();
                        }
                    }, 10);
                }
            }).execute(imageUri);
        } else if (requestCode == REQUEST_EXAM_COMPLETED) {
            // Any exam or survey result reloads the course detail, whatever result code came back.
            lessonPresenter.loadCourseDetail(contentId);
        } else if(requestCode == 1 && resultCode == BaseActivity.Ok) {
            // The editor returns the action it was opened with as an ordinal and the edited
            // comment as JSON.
            int action = data.getIntExtra("action", 1);
            String json = data.getStringExtra("data");

            Comment comment = new Gson().fromJson(json, Comment.class);

            // An edited top-level comment replaces the row with its id, an edited reply is updated
            // in place, and any other action leaves the list unchanged.
            if(action == AppEnumType.ReplyAction.eEdit.ordinal()) {
                int idx = commentAdapter.indexOfComment(comment.getId());
                commentAdapter.setComment(idx, comment);
            } else if(action == AppEnumType.ReplyAction.eReEdit.ordinal()) {
                commentAdapter.updateReply(comment);
            } else {
                return;
            }

            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Empty, so a grant for request code 1 does nothing further.
     */
    private void onPermissionGranted() {
    }

    /**
     * Shows one cached lesson in the media frame: all media views and the thumbnail are hidden,
     * then the one for the type is shown. Returns early when this lesson is already current, or
     * with a toast when it is not cached.
     */
    private void showLesson(String type, Integer idx) {

        // the requested lesson is already shown
        if(Objects.equals(this.currentLessonId, idx)) {
            return;
        }

        LessonDataResponse response = findLessonResponse(idx);

        if (response == null) {
            Toast.makeText(mContext, "data is null", Toast.LENGTH_SHORT).show();
            return;
        }

        ivLearnThumb.setVisibility(View.GONE);
        viewSlide.setVisibility(View.GONE);
        viewPdf.setVisibility(View.GONE);
        viewVideo.setVisibility(View.GONE);
        if(type.equals("SLIDE")) {
            viewSlide.setVisibility(View.VISIBLE);
            // Switching to a slide or PDF pauses the video player so sound does not continue
            // behind it.
            if(viewVideo.getPlayer() != null)
                viewVideo.getPlayer().setPlayWhenReady(false);
            openSlide(response);
        } else if(type.equals("PDF")) {
            viewPdf.setVisibility(View.VISIBLE);

            if(viewVideo.getPlayer() != null)
                viewVideo.getPlayer().setPlayWhenReady(false);
            openPdf(response);

        } else if(type.equals("VIDEO")) {
            viewVideo.setVisibility(View.VISIBLE);
            openVideo(response);
        } else if(type.equals("EXAM_PAPER")) {
            ivLearnThumb.setVisibility(View.VISIBLE);
        }

        currentLessonId = idx;
    }

    /**
     * The id of the lesson showing in the media frame; showLesson compares against it to skip
     * reloading the same lesson.
     */
    private Integer currentLessonId = null;
    /**
     * No empty-state view is used here.
     */
    @Override
    public void showEmptyState() {

    }

    /**
     * The like count is taken from the server response, not raised locally, and the row's liked
     * flag is set.
     */
    @Override
    public void showCommentLiked(Integer replyId, LikesResponse likes) {
        Comment comment = commentAdapter.findCommentById(replyId);
        comment.setLikesCount(likes.getLikesCount());
        comment.setLikes(true);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * The scroll target adds the replied comment's adapter position and 500 px to the header
     * offset: with header top 1500, frame height 600 and position 3, it scrolls to 1403.
     */
    @Override
    public void showReplyAdded(int idx, Comment comment) {

        commentAdapter.addReply(idx, comment);
        commentAdapter.notifyDataSetChanged();
        scrollview.smoothScrollTo(0, rlCommentHeader.getTop() - mainMediaFrame.getHeight() + replyOffset + 500);
        editText.setText("");
        // The reply banner closes, and the reward-window check below sets the input bar as
        // showDetailSummary does.
        replyFloatingView.postHide();

        contentDetail.addCommentCount();
        setCommentCount(contentDetail.getCommentCount());

        if (!isRewardPeriod(contentDetail.getPeriodPolicy().reward.getStart(), contentDetail.getPeriodPolicy().reward.getEnd())) {
            rlReply.setVisibility(View.GONE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, DisplayUtil.dpToPx(this, 206), 0, 0);
            scrollview.setLayoutParams(params);
        } else {
            rlReply.setVisibility(View.VISIBLE);
        }
    }




    /**
     * The count again comes from the server, and the liked flag is cleared.
     */
    @Override
    public void showCommentUnliked(Integer replyId, LikesResponse likes) {
        Comment comment = commentAdapter.findCommentById(replyId);
        comment.setLikesCount(likes.getLikesCount());
        comment.setLikes(false);
        commentAdapter.notifyDataSetChanged();
    }



    /**
     * Null until showCategories runs; the filter button does nothing before then.
     */
    private Category[] categories;

    /**
     * Runs after the images are uploaded. The local contentId holds replyCommentId, so null posts
     * a top-level comment and otherwise a reply. The text is read now, when the upload finishes.
     */
    @Override
    public void showMedia(MediaResponse response) {
        String text = editText.getText().toString();
        Integer contentId = replyCommentId;

        Image[] images = response.getData();

        if(contentId == null) {
            postComment(text, images);
        } else {
            postReply(text, images);
        }
    }



    /**
     * Clears the reply target so the post is top-level. Without images it posts at once; with
     * images the post waits for showMedia after uploading.
     */
    private void sendComment() {
        replyCommentId = null;
        imageTray.hideIfEmpty();


        if(selectedImages==null || selectedImages.size()==0) {
            postComment(editText.getText().toString(), null);
        } else {
            String[] paths = new String[selectedImages.size()];
            for (int i = 0; i < selectedImages.size(); i++) {
                paths[i] = selectedImages.get(i).path;
            }
            uploadImages(paths);
            // The selection is cleared as soon as the upload starts, since the paths have already
            // been copied.
            selectedImages.clear();
        }
    }

    /**
     * Same flow as sendComment but keeps replyCommentId, so the result is a reply to that comment.
     */
    private void sendReply() {
        imageTray.hideIfEmpty();

        if(selectedImages==null || selectedImages.size()==0) {
            postReply(editText.getText().toString(), null);
        } else {
            String[] paths = new String[selectedImages.size()];
            for (int i = 0; i < selectedImages.size(); i++) {
                paths[i] = selectedImages.get(i).path;
            }
            uploadImages(paths);
            selectedImages.clear();
        }
    }

    /**
     * Hides the list, shows the "no comments" text and sets the count to 0.
     */
    private void showNoComments() {

        findViewById(R.id.rv_comments).setVisibility(View.GONE);
        tvNoComment.setVisibility(View.VISIBLE);

        tvCommentsCount.setText("0");
    }

    /**
     * Called by the media views. Lessons not in the cache, or already at a rate of 100, are not
     * sent, so finished lessons are never updated again.
     */
    @Override
    public void onProgressSaved(Integer lesson_id, double currentDuration, double totalDuration, String type) {

        LessonDataResponse response = findLessonResponse(lesson_id);
        if (response == null) {
            return;
        }

        if (response.getData().rate == (float) 100) {
            return;
        }

        LessonupdateRequest request = new LessonupdateRequest(currentDuration, totalDuration);
        lessonPresenter.updateLessonProgress(contentId, lesson_id, type, request);
    }

    /**
     * Forwards an orientation to every visible media view; nothing is done once the activity is
     * finishing.
     */
    public void applyOrientation(int orientation) {

        if (isFinishing()) {
            return;
        }

        if(viewSlide != null && viewSlide.getVisibility() == View.VISIBLE) {
            viewSlide.onFullScreenChanged(orientation);
        }

        if(viewVideo != null && viewVideo.getVisibility() == View.VISIBLE) {
            viewVideo.onFullScreenModeChanged(orientation);
        }

        if(viewPdf != null && viewPdf.getVisibility() == View.VISIBLE) {
            viewPdf.onFullScreenChange(orientation);
        }
    }



    /**
     * The old player is released before the new lesson is set and the player is rebuilt from the
     * activity's intent.
     */
    private void openVideo(LessonDataResponse response) {

        // release video
        viewVideo.releasePlayer();

        viewVideo.setLessonData(contentId, response.getData());
        viewVideo.initPlayer(getIntent());

        // when playback ends, move on to the next lesson after a short delay
        viewVideo.setEndCallback(new PlaybackEndListener() {
            @Override
            public void onPlaybackEnd() {
                // 3 s after the end, the static last-clicked position moves one row ahead and that
                // lesson opens by the same rules as a click. With 5 rows and position 2 it opens
                // row 3; at row 4 nothing happens.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    if (OnlineContentItemAdapter.lastClickedPosition < courseAdapter.getItemCount() - 1) {
                        int position = ++OnlineContentItemAdapter.lastClickedPosition;
                        Integer itemIdx = courseAdapter.getLesson(position).getId();

                        String type = courseAdapter.getContentsTypeById(itemIdx);
                        if (type.equals("EXAM_PAPER")) {
                            openLesson(contentDetail.getCourses(), itemIdx);
                            return;
                        }

                        if (containsLesson(itemIdx)) {
                            showLesson(type, itemIdx);
                        } else {
                            openLesson(contentDetail.getCourses(), itemIdx);
                        }
                    }
                    }
                }, 3000);
            }
        });

        // Back leaves full screen first and closes the screen only when not in full screen.
        viewVideo.setOnClickListener(new PlayerControlView.OnBackClickListener() {
            @Override
            public void onBack() {
                if (viewVideo.isFullScreen()) {
                    viewVideo.exitFullScreen();
                } else {
                    finishWithResult();
                }
            }
        });
    }

    private void openSlide(LessonDataResponse response) {

        viewSlide.setLessonData(response.getData());
        // The slide map gets the slide image list, the current index and the completion flags; its
        // chosen index returns through onActivityResult under code 256.
        viewSlide.setOnClickListener(new SlideControlView.SlideControlListener() {
            @Override
            public void onThumbnailsRequested(boolean[] slideCompleted) {
                Intent intent = new Intent(LearnDetailActivity.this, SlideMapActivity.class);
                intent.putExtra("images", response.getData().file.getSubFileResourceUri());
                intent.putExtra("current_idx", viewSlide.getCurrentIdx());
                intent.putExtra("page_completed", slideCompleted);
                startActivityForResult(intent, RESULT_CODE);
            }

            @Override
            public void onBack() {
                if (viewSlide.isFullScreen()) {
                    viewSlide.exitFullScreen();
                } else {
                    finishWithResult();
                }
            }
        });
    }

    /**
     * Loads the PDF lesson; the back listener set second uses the same full-screen-first rule as
     * the other media views.
     */
    private void openPdf(LessonDataResponse response) {

        viewPdf.setLessonData(response.getData());

        viewPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.getAccessibilityLiveRegion();
            }
        });

        viewPdf.setOnClickListener(new PDFControlView.OnBackListener() {
            @Override
            public void onBack() {
                if (viewPdf.isFullScreen()) {
                    viewPdf.exitFullScreen();
                } else {
                    finishWithResult();
                }
            }
        });
    }

    /**
     * Opens the lesson-level exam page with the lesson JSON and its id as EXAMINEE_ID; unlike the
     * course exam, no DEGREE_ID is sent.
     */
    private void openExamLesson(LessonDataResponse responses) {
        Intent webIntent = new Intent(LearnDetailActivity.this, WebViewActivity.class);
        webIntent.putExtra("WEBVIEW_TYPE", AppEnumType.WebViewType.EXAMS);
        webIntent.putExtra("WEBVIEW_URL", "https://prd.learning.example/m/exam_lesson.html#/");
        webIntent.putExtra("WEBVIEW_TITLE", R.string.exam);

        Lesson lesson = findLesson(responses.getData().id);

        String json = new Gson().toJson(lesson);

        webIntent.putExtra("EXAMINEE_ID", responses.getData().id);

        webIntent.putExtra("LESSON", json);

        startActivityForResult(webIntent, REQUEST_EXAM_COMPLETED);
    }

    /**
     * One request code for course exams, surveys and exam lessons; each result reloads the course
     * detail.
     */
    private static final int REQUEST_EXAM_COMPLETED = 64;
    /**
     * True when a response for this lesson id has already been cached by showLessonData.
     */
    private boolean containsLesson(Integer itemIdx) {
        if(lessonResponses.size() == 0) {
            return false;
        }
        for(int i=0; i< lessonResponses.size(); i++) {
            if(itemIdx.intValue() == lessonResponses.get(i).getData().id) {
                return true;
            }
        }

        return false;
    }


    /**
     * Picks the device country code when the lesson offers it, else "en", else the first language.
     * With languages [ko, en] and country fr it returns en. The lesson id must be in the course
     * detail.
     */
    private String resolveLanguage(Integer lessonId) {
        String languageCode = InniSchool.getCountry(this);

        Lesson lesson = this.findLesson(lessonId);

        for (Info info : lesson.getLanguages()) {
            if (info.id.equals(languageCode)) {
                return info.id;
            }
        }

        for (Info info : lesson.getLanguages()) {
            if (info.id.equals("en")) {
                return info.id;
            }
        }

        return lesson.getLanguages()[0].id;
    }

    /**
     * Looks for the next lesson only within the same course: for lessons [10, 11, 12], 11 gives
     * 12, while 12 gives null even when another course follows.
     */
    private Lesson findNextLesson(Integer lessonId) {
        for (Course course : contentDetail.getCourses()) {
            Lesson[] lessons = course.getLessons();

            for (int i = 0; i < lessons.length; i += 1) {

                Lesson lesson = lessons[i];
                if (lesson.getId().equals(lessonId)) {

                    if (i == lessons.length - 1) {
                        return null;
                    }
                    return lessons[i + 1];
                }
            }
        }

        return null;
    }



    /**
     * Sets up the screen. The camera Uri is restored before anything else, the comment list before
     * the presenter, and contentId before setupPresenter starts the first request.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        setContentView(R.layout.activity_learn_detail);

        ButterKnife.bind(this);

        replyFloatingView.setVisibility(View.GONE);
        // Closing the reply banner hides the keyboard and applies the same reward-window rule for
        // the input bar.
        replyFloatingView.setReplyFloatingEvent(new ReplyFloatingView.OnCloseListener() {
            @Override
            public void onClose() {
                replyFloatingView.postHide();
                AppUtils.hideKeyboard(LearnDetailActivity.this, editText);
                long startMs = contentDetail.getPeriodPolicy().reward.getStart();
                long endMs = contentDetail.getPeriodPolicy().reward.getEnd();

                if (!isRewardPeriod(startMs, endMs)) {
                    rlReply.setVisibility(View.GONE);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(0, DisplayUtil.dpToPx(LearnDetailActivity.this, 206), 0, 0);
                    scrollview.setLayoutParams(params);
                } else {
                    rlReply.setVisibility(View.VISIBLE);
                }
            }
        });

        // Each media view reports full-screen changes and progress back to this activity.
        viewVideo.setFullScreenListener(this);
        viewVideo.setiUpdateListener(this);
        viewSlide.setFullScreenListener(this);
        viewSlide.setiUpdateListener(this);
        viewPdf.setiUpdateListener(this);
        viewPdf.setFullScreenListener(this);

        setupCommentList();

        contentId = getIntent().getIntExtra("idx",0);
        setupPresenter();

        imageTray = findViewById(R.id.ll_image_tray);
        imageTray.setiDeleteItemListener(new AddedImageDisplayView.OnItemDeleteListener() {
            @Override
            public void onItemDeleted(int position, String path) {
            }
        });

        // The screen stays portrait until showLessonData switches it to follow the sensor.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        orientationListener = new OrientationEventListener(this,
                SensorManager.SENSOR_DELAY_NORMAL) {
            int lastQuadrant = 0;
            int quadrant = 0;
            @Override
            public void onOrientationChanged(int orientation) {
                // Negative values mean the angle is unknown, as when the device lies flat, and are
                // ignored.
                if(orientation < 0) {
                    return;
                }
                // map the device angle to one of four quadrants
                if(orientation <= 45) {
                    quadrant = 0;
                } else if(orientation <= 135) {
                    quadrant = 1;
                } else if(orientation <= 225) {
                    quadrant = 2;
                } else if(orientation <= 315) {
                    quadrant = 3;
                } else {
                    quadrant = 0;
                }

                DebugLog.logDebugTagged("roatete~~~~", quadrant + "");

                // Only a change of quadrant is applied; quadrants 0 and 2 send landscape and 1 and
                // 3 portrait. lastQuadrant starts at 0, so a first reading in quadrant 0 sends
                // nothing.
                if(quadrant != lastQuadrant) {
                    lastQuadrant = quadrant;
                    if(quadrant == 0 || quadrant == 2) {
                        applyOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        applyOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            }
        };

        // Kept off until a lesson is shown.
        orientationListener.disable();
    }

    /**
     * Keeps the camera's target Uri if the activity is recreated while the camera app is open.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", imageUri);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // On SDK 23 and below the player is always rebuilt on resume; on later versions only when
        // there is none.
        if (Util.SDK_INT <= 23 || viewVideo.getPlayer() == null) {
            Intent intent = getIntent();
            viewVideo.initPlayer(intent);
        }

        viewVideo.restoreFullScreen();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The video player is torn down whenever the screen leaves the foreground.
        viewVideo.destroy();
    }

    @Override
    protected void onDestroy() {
        // Stops the sensor callbacks before the activity is torn down.
        orientationListener.disable();
        super.onDestroy();
    }

    /**
     * An open image-source sheet is dismissed first; otherwise the course result is set and the
     * screen closes.
     */
    @Override
    public void onBackPressed() {
        if (actionSheet != null) {
            if (actionSheet.isAdded()) {
                actionSheet.dismiss();
                return;
            }
        }

        finishWithResult();
        super.onBackPressed();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btn_add_image, R.id.btn_filter, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_image:

                // Sheet buttons are index 0 for camera and 1 for gallery, matching
                // onOtherButtonClick.
                actionSheet = ActionSheet.createBuilder(LearnDetailActivity.this, getSupportFragmentManager())
                        .setCancelButtonTitle("Cancel")
                        .setOtherButtonTitles(getString(R.string.camera), getString(R.string.gallery))
                        .setCancelableOnTouchOutside(true)
                        .setListener(this).show();
                break;
            case R.id.btn_filter:
                if (categories == null) {
                    break;
                }
                // Labels are built in category order, so the tapped index maps straight back to
                // categories[index].
                String[] strList = new String[categories.length];
                int i =0;
                for (Category category : categories) {
                    strList[i++] = category.getText();
                }
                ActionSheet.createBuilder(LearnDetailActivity.this, getSupportFragmentManager())
                        .setCancelButtonTitle("Cancel")
                        .setOtherButtonTitles(strList)
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                // A new sort clears the list, restarts at page 1 and is kept in
                                // commentSort for the scroll loads that follow.
                                String sort = categories[index].getValue();
                                commentAdapter.clearComments();
                                page = 1;
                                commentSort = sort;
                                commentsEnd = true;
                                lessonPresenter.loadComments(contentId, page++, sort);
                            }
                        }).show();
                break;
            case R.id.btn_send:
                // Blank text sends nothing, even when images are selected; an open reply banner
                // makes the send a reply.
                if(StringUtils.isBlank(editText.getText().toString())) {
                    return;
                }
                if (replyFloatingView.isShowing()) {
                    sendReply();
                } else {
                    sendComment();
                }

                break;
        }
    }

    /**
     * Edit and delete first ask for confirmation in a dialog; a like toggles and hides the
     * keyboard; a reply sets the target comment and the scroll offset, then opens the banner and
     * keyboard.
     */
    @Override
    public void onAdapterItemClicked(final Comment comment, final AppEnumType.ReplyAction action, int position) {

        switch (action) {
            case eEdit:
            case eReEdit:
                new PublicDialog.Builder(this)
                        .setPositiveButton(R.string.yes, new PublicDialog.OnDialogPositiveListener() {
                            @Override
                            public void onClickPositive(BaseDialog dialog) {
                                openReplyEditor(comment, action);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(R.string.no, new PublicDialog.OnDialogNegativeListener() {
                            @Override
                            public void onClickNegative(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setTitle("댓글을 수정하시겠습니까?")
                        .show();
                return;
            case eDelete:
            case eReDelete:
                new PublicDialog.Builder(this)
                        .setPositiveButton(R.string.yes, new PublicDialog.OnDialogPositiveListener() {
                            @Override
                            public void onClickPositive(BaseDialog dialog) {
                                deleteComment(comment);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(R.string.no, new PublicDialog.OnDialogNegativeListener() {
                            @Override
                            public void onClickNegative(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setTitle("댓글을 삭제 하시겠습니까?")
                        .show();
                return;

            case eLike:
                toggleLike(comment);
                AppUtils.hideKeyboard(this, editText);
                break;
            case eReply:
                replyOffset = position;
                replyCommentId = comment.getId();
                replyFloatingView.setName(comment.getAuditor().getRegister().getName());
                replyFloatingView.show();
                AppUtils.showKeyboard(LearnDetailActivity.this, editText);

                // Outside the reward window the input bar is hidden, so a reply shows it again
                // with the 206dp scroll margin.
                if (!isRewardPeriod(contentDetail.getPeriodPolicy().reward.getStart(), contentDetail.getPeriodPolicy().reward.getEnd())) {
                    rlReply.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(0, DisplayUtil.dpToPx(this, 206), 0, 0);
                    scrollview.setLayoutParams(params);
                }
                break;
        }

    }

    /**
     * The editor gets the course id, the comment as JSON and the action ordinal; request code 1
     * brings its result to onActivityResult.
     */
    private void openReplyEditor(Comment comment, AppEnumType.ReplyAction action) {
        Intent editor = new Intent(this, ReplyEditActivity.class);

        String json = new Gson().toJson(comment);

        editor.putExtra("degreeId", contentId);
        editor.putExtra("data", json);
        editor.putExtra("action", action.ordinal());

        startActivityForResult(editor, 1);
    }


    private void toggleLike(Comment comment) {

        // Not yet liked goes to likeComment, whose result (showCommentLiked) marks the comment liked.
        // Otherwise unlikeComment runs, and showCommentUnliked clears the like.
        if(!comment.getLikes()) {
            lessonPresenter.likeComment(contentId, comment.getId());
        } else {
            lessonPresenter.unlikeComment(contentId, comment.getId());
        }
    }

    /**
     * The result arrives in showCommentDeleted, which reloads the list from page 1.
     */
    private void deleteComment(Comment comment) {
        lessonPresenter.deleteComment(contentId, comment.getId());
    }


    /**
     * Shows the error message from the response meta in a confirm dialog.
     */
    @Override
    public void showErrorDialog(CommonResponse commonResponse) {
        showConfirmDialog(commonResponse.getMeta().getErrMsg());
    }

    /**
     * Messages are not shown on this screen.
     */
    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showProgress() {
        showCircleProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideCircleProgressDialog();
    }

    /**
     * Result of a comment page. commentsEnd takes the page's "last" flag, so scrolling loads more
     * only while pages remain. A total of zero shows the empty state, and an empty page adds
     * nothing.
     */
    @Override
    public void showComments(CommentResponse response) {

        Comment[] comments = response.getData();
        commentsEnd = response.data.last;

        if(response.data.totalElements == 0) {
            setCommentCount(0);
            showNoComments();
        }

        if (comments.length == 0) {
            return;
        }

        // With 10 rows held and 10 new comments, rows 10 to 19 are reported as inserted.
        int start = commentAdapter.getItemCount();
        for (int i = 0; i < comments.length; i++) {
            this.comments.add(comments[i]);
            commentAdapter.addComment(comments[i]);
        }

        // A first page, also after the list was cleared, rebinds the whole list; a later page is
        // reported as inserted after the rows the adapter already holds.
        if (start == 0) {
            commentAdapter.notifyDataSetChanged();
        } else {
            commentAdapter.notifyItemRangeInserted(start, comments.length);
        }
    }
}
