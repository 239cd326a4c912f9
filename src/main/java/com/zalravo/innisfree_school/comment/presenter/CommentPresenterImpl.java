/*
 * Carries out the comment screen's server calls. Each method shows the view's progress indicator,
 * hands a SchoolApiService call (carrying the token from Preference) to the inherited subscribe
 * with the expected response class, and handles the outcome in an anonymous listener. Every
 * listener path (success, error dialog, message) hides progress before forwarding to the view, so
 * each outcome the listener reports clears the indicator shown at the start. On success the
 * CommonResponse is cast to the class that was passed to subscribe; both edit methods end in
 * onCommentUpdated.
 */
package com.zalravo.innisfree_school.comment.presenter;

import android.content.Context;

import com.zalravo.innisfree_school.comment.contract.CommentPresenter;
import com.zalravo.innisfree_school.comment.contract.CommentView;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.CommonPresenter;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.response.MediaResponse;
import com.zalravo.innisfree_school.learn.model.WriteCommentRequest;
import com.zalravo.innisfree_school.learn.model.WriteCommentResponse;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.common.util.DebugLog;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

public class CommentPresenterImpl extends CommonPresenter implements CommentPresenter {

    private final CommentView view;
    private final SchoolApiService commentService;

    /**
     * The view and service are injected rather than built here, so one Retrofit setup and service
     * instance can be shared with other presenters through the CommonPresenter constructor.
     */
    public CommentPresenterImpl(Context context, Retrofit retrofit, CommentView view, SchoolApiService commentService) {
        super(context, retrofit);
        this.view = view;
        this.commentService = commentService;
    }

    @Override
    public void sendImage(Integer referenceId, MultipartBody.Part image1, MultipartBody.Part image2, MultipartBody.Part image3) {
        DebugLog.logInfo("--> requestSendImage()");
        DebugLog.logDebug("-> degreeId = " + referenceId);
        view.showProgress();

        // The upload call takes the token first, then the three parts in the order given.
        subscribe(commentService.uploadAttachment(
                Preference.INSTANCE.getToken(getContext()),
                image1,
                image2,
                image3
        ), MediaResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse res) {
                view.hideProgress();
                // This cast matches MediaResponse.class passed to subscribe above; if the two
                // diverge, the cast fails with a ClassCastException.
                MediaResponse response = (MediaResponse) res;
                view.onMediaUploaded(response);
            }

            @Override
            public void showErrorDialog(CommonResponse res) {
                view.hideProgress();
                view.showErrorDialog(res);
            }

            @Override
            public void showMessage(String s) {
                view.hideProgress();
                view.showMessage(s);
            }
        });
    }

    @Override
    public void editComment(Integer degreeId, Integer commentId, WriteCommentRequest request) {
        DebugLog.logInfo("requestEditComment()");
        view.showProgress();

        String token = Preference.INSTANCE.getToken(getContext());

        subscribe(commentService.updateOnlineComment(token, degreeId, commentId, request), WriteCommentResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse res) {
                view.hideProgress();
                // The cast matches WriteCommentResponse.class given to subscribe; the Comment
                // inside is what the view receives.
                WriteCommentResponse commentResponse = (WriteCommentResponse) res;
                view.onCommentUpdated(commentResponse.getData());
            }

            @Override
            public void showErrorDialog(CommonResponse res) {
                view.hideProgress();
                view.showErrorDialog(res);
            }

            @Override
            public void showMessage(String s) {
                view.hideProgress();
                view.showMessage(s);
            }
        });
    }

    @Override
    public void editReComment(Integer degreeId, Integer commentId, Integer reCommentId, WriteCommentRequest request) {
        DebugLog.logInfo("--> requestEditReComment()");
        DebugLog.logDebug("-> degreeId = " + degreeId);
        view.showProgress();

        String token = Preference.INSTANCE.getToken(getContext());

        // updateOnlineReply takes reCommentId before commentId, the reverse of this method's
        // parameter order, so the argument order here must follow that service signature.
        subscribe(commentService.updateOnlineReply(token, degreeId, reCommentId, commentId, request), WriteCommentResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse res) {
                view.hideProgress();
                WriteCommentResponse commentResponse = (WriteCommentResponse) res;
                view.onCommentUpdated(commentResponse.getData());
            }

            @Override
            public void showErrorDialog(CommonResponse res) {
                view.hideProgress();
                view.showErrorDialog(res);
            }

            @Override
            public void showMessage(String s) {
                view.hideProgress();
                view.showMessage(s);
            }
        });
    }
}
