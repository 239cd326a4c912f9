/*
 * Drives the network calls of a learning screen. Each public method reads the saved token, shows
 * progress on the LearnView, calls one SchoolApiService endpoint and reports the outcome back to
 * the view. All methods except deleteComment go through the inherited subscribe, passing the
 * expected response class and a listener whose three callbacks each hide progress before reporting
 * data, an error dialog or a message. deleteComment instead enqueues a plain Retrofit Call and
 * checks the HTTP status itself. Apart from the view and the repository the presenter keeps no
 * state; loadCourseDetail is the one method that also writes shared static fields.
 */
package com.zalravo.innisfree_school.learn.presenter;

import android.content.Context;

import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.CommonPresenter;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.response.MediaResponse;
import com.zalravo.innisfree_school.detail.ui.DetailState;
import com.zalravo.innisfree_school.learn.contract.CommentActions;
import com.zalravo.innisfree_school.learn.contract.LearnView;
import com.zalravo.innisfree_school.learn.contract.LessonupdateRequest;
import com.zalravo.innisfree_school.learn.model.CommentFilterResponse;
import com.zalravo.innisfree_school.learn.model.CommentResponse;
import com.zalravo.innisfree_school.learn.model.LessonDataResponse;
import com.zalravo.innisfree_school.learn.model.LessonupdateResponse;
import com.zalravo.innisfree_school.learn.model.LikesResponse;
import com.zalravo.innisfree_school.learn.model.OnlineDetailResponse;
import com.zalravo.innisfree_school.learn.model.OnlineListResponse;
import com.zalravo.innisfree_school.learn.model.WriteCommentRequest;
import com.zalravo.innisfree_school.learn.model.WriteCommentResponse;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.common.util.DebugLog;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LessonPresenter extends CommonPresenter implements CommentActions {

    /**
     * Both fields are fixed at construction, and every request reports back to this same view.
     */
    private final LearnView view;
    private final SchoolApiService repository;

    public LessonPresenter(Context context, Retrofit retrofit, LearnView view, SchoolApiService repository) {
        super(context, retrofit);
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void deleteComment(final int degreeId, final Integer commentId) {
        DebugLog.logDebug("--> requestUpdateLesson()");
        view.showProgress();
        // Unlike the other requests, this one enqueues the Retrofit Call directly, so subscribe's
        // response class and error routing are not involved. The body is Void and only the status
        // matters. The token is read from Preference on each call rather than kept in the
        // presenter.
        repository.deleteOnlineComment(Preference.INSTANCE.getToken(getContext()), degreeId, commentId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                DebugLog.logInfo("onResponse()");
                view.hideProgress();
                // isSuccessful is true only for HTTP 2xx. On success the view gets both ids to
                // identify the removed comment; otherwise the status reason phrase from
                // response.message() is shown.
                if (response.isSuccessful()) {
                    view.showCommentDeleted(degreeId, commentId);
                } else {
                    view.showMessage(response.message());
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                DebugLog.logDebug("onFailure()");
                t.printStackTrace();
                view.hideProgress();
                view.showMessage(t.toString());
            }
        });
    }

    @Override
    public final void likeComment(final Integer degreeId, final Integer commentId) {
        DebugLog.logDebug("--> requestUpdateLesson()");
        final String token = Preference.INSTANCE.getToken(getContext());
        DebugLog.logInfo("-> degreeId = " + degreeId);
        // Progress is shown before subscribe, and each of the three listener callbacks below hides
        // it before reporting; every subscribe-based method here repeats this pairing.
        view.showProgress();
        subscribe(
                repository.addOnlineCommentLike(token, degreeId, commentId),
                LikesResponse.class,
                new OnSubscribeListener() {
                    @Override
                    public void onNext(CommonResponse result) {
                        view.hideProgress();
                        // The cast matches the LikesResponse.class given to subscribe; a different
                        // class there would make it throw ClassCastException. commentId goes along
                        // so the view knows which comment the reply concerns.
                        final LikesResponse data = (LikesResponse) result;
                        view.showCommentLiked(commentId, data);
                    }

                    // The two failure callbacks differ only in payload: showErrorDialog forwards a
                    // CommonResponse object and showMessage a plain string. Which one fires is
                    // decided inside subscribe.
                    @Override
                    public void showErrorDialog(CommonResponse result) {
                        view.hideProgress();
                        view.showErrorDialog(result);
                    }

                    @Override
                    public void showMessage(String message) {
                        view.hideProgress();
                        view.showMessage(message);
                    }
                }
        );
    }

    /**
     * Posts requestData as a reply under commentId. The view receives the parent commentId
     * together with the new reply taken from getData, unlike writeComment, which passes only the
     * comment.
     */
    @Override
    public final void writeReply(final Integer degreeId, final Integer commentId, final WriteCommentRequest requestData) {
        DebugLog.logDebug("--> requestUpdateLesson()");
        final String token = Preference.INSTANCE.getToken(getContext());
        DebugLog.logInfo("-> degreeId = " + degreeId);
        view.showProgress();
        subscribe(
                repository.createOnlineReply(token, degreeId, commentId, requestData),
                WriteCommentResponse.class,
                new OnSubscribeListener() {
                    @Override
                    public void onNext(CommonResponse result) {
                        view.hideProgress();
                        final WriteCommentResponse data = (WriteCommentResponse) result;
                        view.showReplyAdded(commentId, data.getData());
                    }

                    @Override
                    public void showErrorDialog(CommonResponse result) {
                        view.hideProgress();
                        view.showErrorDialog(result);
                    }

                    @Override
                    public void showMessage(String message) {
                        view.hideProgress();
                        view.showMessage(message);
                    }
                });
    }

    /**
     * Sends three multipart parts in one call. degreeId is only logged, since uploadAttachment
     * takes just the token and the parts. The whole MediaResponse goes to showMedia.
     */
    @Override
    public final void uploadMedia(final Integer degreeId, final MultipartBody.Part file1, final MultipartBody.Part file2, final MultipartBody.Part file3) {
        DebugLog.logDebug("--> requestUpdateLesson()");
        final String token = Preference.INSTANCE.getToken(getContext());
        DebugLog.logInfo("-> degreeId = " + degreeId);
        view.showProgress();
        subscribe(
                repository.uploadAttachment(token, file1, file2, file3),
                MediaResponse.class,
                new OnSubscribeListener() {
                    @Override
                    public void onNext(CommonResponse result) {
                        view.hideProgress();
                        final MediaResponse data = (MediaResponse) result;
                        view.showMedia(data);
                    }

                    @Override
                    public void showErrorDialog(CommonResponse result) {
                        view.hideProgress();
                        view.showErrorDialog(result);
                    }

                    @Override
                    public void showMessage(String message) {
                        view.hideProgress();
                        view.showMessage(message);
                    }
                }
        );
    }

    /**
     * Fetches one course's detail and, before showing it, stores its reward-termination flag in
     * shared static fields that other screens can read.
     */
    @Override
    public final void loadCourseDetail(final Integer degreeId) {
        DebugLog.logDebug("--> requestOnlineStudyDetail()");
        DebugLog.logInfo("-> degreeId = " + degreeId);
        view.showProgress();
        subscribe(
                repository.getOnlineDetail(Preference.INSTANCE.getToken(getContext()), degreeId),
                OnlineDetailResponse.class,
                new OnSubscribeListener() {
                    @Override
                    public void onNext(CommonResponse result) {
                        view.hideProgress();
                        final OnlineDetailResponse data = (OnlineDetailResponse) result;
                        // These logs call toString on meta, on the content data and on its reward
                        // flag, so a reply missing any of them throws here, after progress is
                        // hidden but before the view gets the detail.
                        DebugLog.logDebug("--> 온라인 학습 상세 onlineDetailResponse meta = " + data.getMeta().toString());
                        DebugLog.logDebug("--> 온라인 학습 상세 onlineDetailResponse data = " + data.getContentData().toString());
                        DebugLog.logDebug("--> 온라인 학습 상세 onlineDetailResponse data = " + data.getContentData().getRewardTermination().toString());

                        // The flag becomes 1 for true and 0 for false, and the same int is
                        // assigned to both DetailState.rewardTermination and AppConfig.filterType;
                        // for example, true gives 1 in both. This runs before showDetailSummary,
                        // so anything the view reads during that call already sees the new value.
                        com.zalravo.innisfree_school.data.config.AppConfig.filterType = DetailState.rewardTermination = (data.getContentData().getRewardTermination()) ? 1 : 0;
                        view.showDetailSummary(data.getContentData());
                    }

                    @Override
                    public void showErrorDialog(CommonResponse result) {
                        view.hideProgress();
                        view.showErrorDialog(result);
                    }

                    @Override
                    public void showMessage(String message) {
                        view.hideProgress();
                        view.showMessage(message);
                    }
                });
    }

    /**
     * Mirrors likeComment against deleteOnlineCommentLike; commentId and the returned
     * LikesResponse go to showCommentUnliked instead.
     */
    @Override
    public final void unlikeComment(final Integer degreeId, final Integer commentId) {
        DebugLog.logDebug("--> requestUpdateLesson()");
        final String token = Preference.INSTANCE.getToken(getContext());
        DebugLog.logInfo("-> degreeId = " + degreeId);
        view.showProgress();
        subscribe(
                repository.deleteOnlineCommentLike(token, degreeId, commentId),
                LikesResponse.class,
                new OnSubscribeListener() {
                    @Override
                    public void onNext(CommonResponse result) {
                        view.hideProgress();
                        final LikesResponse data = (LikesResponse) result;
                        view.showCommentUnliked(commentId, data);
                    }

                    @Override
                    public void showErrorDialog(CommonResponse result) {
                        view.hideProgress();
                        view.showErrorDialog(result);
                    }

                    @Override
                    public void showMessage(String message) {
                        view.hideProgress();
                        view.showMessage(message);
                    }
                });
    }


    /**
     * Request comments.
     */
    @Override
    public final void loadComments(final Integer degreeId, final int page, String sort) {
        DebugLog.logDebug("--> requestComments()");
        final String token = Preference.INSTANCE.getToken(getContext());
        view.showProgress();
        // degreeId, page and sort are passed unchanged to getOnlineComments. sort is not final
        // because the listener never reads it. The whole CommentResponse, not just its data, goes
        // to showComments.
        subscribe(
                repository.getOnlineComments(token, degreeId, page, sort),
                CommentResponse.class,
                new OnSubscribeListener() {
                    @Override
                    public void onNext(CommonResponse result) {
                        view.hideProgress();
                        final CommentResponse data = (CommentResponse) result;
                        view.showComments(data);
                    }

                    @Override
                    public void showErrorDialog(CommonResponse result) {
                        view.hideProgress();
                        view.showErrorDialog(result);
                    }

                    @Override
                    public void showMessage(String message) {
                        view.hideProgress();
                        view.showMessage(message);
                    }
                });
    }

    /**
     * Update the lesson progress; on failure the view is told to show its empty state.
     */
    @Override
    public final void updateLessonProgress(final int degreeId, final int lessonId, final String languageId, final LessonupdateRequest requestData) {
        DebugLog.logDebug("--> requestUpdateLesson()");
        final String token = Preference.INSTANCE.getToken(getContext());
        DebugLog.logInfo("-> degreeId = " + degreeId);
        view.showProgress();
        subscribe(
                repository.updateLessonProgress(token, degreeId, lessonId, languageId, requestData),
                LessonupdateResponse.class,
                new OnSubscribeListener() {
                    @Override
                    public void onNext(CommonResponse result) {
                        view.hideProgress();
                        final LessonupdateResponse data = (LessonupdateResponse) result;

                        // lessonId is handed back with the response so the view can match the
                        // update to the lesson it was sent for.
                        view.showProgressUpdate(lessonId, data);
                    }

                    @Override
                    public void showErrorDialog(CommonResponse result) {
                        view.hideProgress();
                        view.showErrorDialog(result);
                        // In both failure callbacks showEmptyState comes last, after hideProgress
                        // and the error report; the success path never calls it.
                        view.showEmptyState();
                    }

                    @Override
                    public void showMessage(String message) {
                        view.hideProgress();
                        view.showMessage(message);
                        view.showEmptyState();
                    }
                });
    }

    /**
     * Send a comment.
     */
    @Override
    public final void writeComment(final Integer degreeId, final WriteCommentRequest requestData) {
        DebugLog.logDebug("--> requestWriteComment()");
        final String token = Preference.INSTANCE.getToken(getContext());
        DebugLog.logInfo("-> degreeId = " + degreeId);
        view.showProgress();
        // Creates a top-level comment, with no commentId unlike writeReply. showComment receives
        // only the new comment taken from getData.
        subscribe(
                repository.createOnlineComment(token, degreeId, requestData),
                WriteCommentResponse.class,
                new OnSubscribeListener() {
                    @Override
                    public void onNext(CommonResponse result) {
                        view.hideProgress();
                        final WriteCommentResponse data = (WriteCommentResponse) result;
                        view.showComment(data.getData());
                    }

                    @Override
                    public void showErrorDialog(CommonResponse result) {
                        view.hideProgress();
                        view.showErrorDialog(result);
                    }

                    @Override
                    public void showMessage(String message) {
                        view.hideProgress();
                        view.showMessage(message);
                    }
                });
    }

    /**
     * Request the comment sort options.
     */
    @Override
    public final void loadCommentSorts() {
        DebugLog.logDebug("--> requestCommentFilter()");
        final String token = Preference.INSTANCE.getToken(getContext());
        view.showProgress();
        // Needs no course id, only the token; the filter list from getData is handed to
        // showCategories.
        subscribe(
                repository.getCommentFilters(token),
                CommentFilterResponse.class,
                new OnSubscribeListener() {
                    @Override
                    public void onNext(CommonResponse result) {
                        view.hideProgress();
                        final CommentFilterResponse data = (CommentFilterResponse) result;
                        view.showCategories(data.getData());
                    }

                    @Override
                    public void showErrorDialog(CommonResponse result) {
                        view.hideProgress();
                        view.showErrorDialog(result);
                    }

                    @Override
                    public void showMessage(String message) {
                        view.hideProgress();
                        view.showMessage(message);
                    }
                });
    }

    /**
     * Request the online courses recommended for (related to) the course degreeId.
     */
    @Override
    public final void loadRelatedCourses(final Integer degreeId) {
        DebugLog.logDebug("requestOfflineAreaList()");
        view.showProgress();
        final String token = Preference.INSTANCE.getToken(getContext());
        // The fixed string "REGISTER" is passed to getRecommendedOnline as its second argument,
        // ahead of degreeId. Only the content data list from the response reaches
        // showContentDataList.
        subscribe(
                repository.getRecommendedOnline(token, "REGISTER", degreeId),
                OnlineListResponse.class,
                new OnSubscribeListener() {
                    @Override
                    public void onNext(CommonResponse result) {
                        view.hideProgress();
                        final OnlineListResponse data = (OnlineListResponse) result;
                        view.showContentDataList(data.getContentData());
                    }

                    @Override
                    public void showErrorDialog(CommonResponse result) {
                        view.hideProgress();
                        view.showErrorDialog(result);
                    }

                    @Override
                    public void showMessage(String message) {
                        view.hideProgress();
                        view.showMessage(message);
                    }
                });
    }

    /**
     * Request the lesson data.
     */
    @Override
    public final void loadLessonContents(final int degreeId, final int lessonId, final String languageId) {
        DebugLog.logDebug("--> requestLearnLesson()");
        final String token = Preference.INSTANCE.getToken(getContext());
        DebugLog.logInfo("-> degreeId = " + degreeId);
        view.showProgress();
        // degreeId, lessonId and languageId select the lesson, in the same order that
        // updateLessonProgress sends them. The whole LessonDataResponse goes to showLessonData.
        subscribe(
                repository.getLessonContents(token, degreeId, lessonId, languageId),
                LessonDataResponse.class,
                new OnSubscribeListener() {
                    @Override
                    public void onNext(CommonResponse result) {
                        view.hideProgress();
                        final LessonDataResponse data = (LessonDataResponse) result;
                        view.showLessonData(data);
                    }

                    @Override
                    public void showErrorDialog(CommonResponse result) {
                        view.hideProgress();
                        view.showErrorDialog(result);
                    }

                    @Override
                    public void showMessage(String message) {
                        view.hideProgress();
                        view.showMessage(message);
                    }
                });
    }
}
