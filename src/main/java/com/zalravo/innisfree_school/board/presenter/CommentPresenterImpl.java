/*
 * Sends comment edits and media uploads for the comment-editing screen and reports the outcome to
 * a CommentEditView. Each request shows progress and reads the stored user token through
 * Preference. It then hands the API call, the expected response class and a listener to the
 * inherited subscribe. Each of the listener's three callbacks hides the progress indicator first,
 * then forwards the parsed data, the error response or the message to the view, so the indicator
 * does not stay up after a failure.
 */
package com.zalravo.innisfree_school.board.presenter;

import android.content.Context;

import com.zalravo.innisfree_school.board.contract.CommentEditView;
import com.zalravo.innisfree_school.board.contract.CommentPresenter;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.CommonPresenter;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.response.MediaResponse;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.qna.model.WriteCommentRequest;
import com.zalravo.innisfree_school.qna.model.WriteCommentResponse;
import com.zalravo.innisfree_school.common.util.DebugLog;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

public class CommentPresenterImpl extends CommonPresenter implements CommentPresenter {

    /**
     * The only view the callbacks report to; it is set once by the constructor.
     */
    private final CommentEditView commentView;
    private final SchoolApiService api;

    /**
     * Context and Retrofit go to CommonPresenter, and the token lookups later read the context
     * back through getContext().
     */
    public CommentPresenterImpl(Context context, Retrofit retrofit, CommentEditView commentView, SchoolApiService api) {
        super(context, retrofit);
        this.commentView = commentView;
        this.api = api;
    }

    @Override
    public void editComment(String board, Integer qnaId, Integer commentId, WriteCommentRequest request) {
        DebugLog.logInfo("--> requestEditComment()");
        DebugLog.logDebug("-> degreeId = " + qnaId);
        // Progress is shown before the request is built, and each of the three callbacks below
        // hides it again.
        commentView.showProgress();

        // The token is read on every call rather than cached in a field, so each request uses
        // whatever token Preference holds at that moment.
        String userToken = Preference.INSTANCE.getToken(getContext());
        subscribe(api.updateBoardComment(userToken, board, qnaId, commentId, request), WriteCommentResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                commentView.hideProgress();
                // The cast relies on subscribe delivering an instance of WriteCommentResponse, the
                // class passed beside the call; changing one without the other throws
                // ClassCastException.
                WriteCommentResponse responseData = (WriteCommentResponse) response;
                commentView.showEditedComment(responseData.getData());
            }

            @Override
            public void showErrorDialog(CommonResponse response) {
                commentView.hideProgress();
                commentView.showErrorDialog(response);
            }

            @Override
            public void showMessage(String message) {
                commentView.hideProgress();
                commentView.showMessage(message);
            }
        });
    }


    @Override
    public void uploadMedia(MultipartBody.Part file1, MultipartBody.Part file2, MultipartBody.Part file3) {
        // Unlike editComment, this method takes no board or id: only the three file parts and the
        // token go to the upload endpoint.
        commentView.showProgress();
        // The stored user token goes in as a plain value, alongside the three file parts.
        subscribe(api.uploadAttachment(Preference.INSTANCE.getToken(getContext()), file1, file2, file3), MediaResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                commentView.hideProgress();
                // The same pairing rule as in editComment applies: MediaResponse here must match
                // the class handed to subscribe.
                MediaResponse mediaResponse = (MediaResponse) response;
                commentView.showUploadedMedia(mediaResponse);
            }

            @Override
            public void showErrorDialog(CommonResponse response) {
                commentView.hideProgress();
                commentView.showErrorDialog(response);
            }

            @Override
            public void showMessage(String message) {
                commentView.hideProgress();
                commentView.showMessage(message);
            }
        });
    }
}
