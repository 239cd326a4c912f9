/*
 * Drives the Q&A board screens. It loads article lists, details, comments and categories; creates,
 * edits, resolves and deletes articles; posts comments; and uploads media. Each result goes to one
 * of three view types. Which view exists depends on the constructor used, so each method works
 * only on the presenter built for its screen. Every request follows the same steps: show progress
 * on the view, read the stored user token, and pass the API call, the expected response class and
 * a listener to the inherited subscribe. Each callback hides the progress indicator before
 * delivering data, an error response or a message.
 */
package com.zalravo.innisfree_school.board.presenter;

import android.content.Context;

import com.zalravo.innisfree_school.board.contract.CategoryView;
import com.zalravo.innisfree_school.board.contract.QnaDetailView;
import com.zalravo.innisfree_school.board.contract.QnaListView;
import com.zalravo.innisfree_school.board.contract.QnaPresenter;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.CommonPresenter;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.response.MediaResponse;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.qna.model.CategoryResponse;
import com.zalravo.innisfree_school.qna.model.QnaDeleteResponse;
import com.zalravo.innisfree_school.qna.model.QnaHistoryDetailCommentResponse;
import com.zalravo.innisfree_school.qna.model.QnaHistoryDetailResponse;
import com.zalravo.innisfree_school.qna.model.QnaHistoryResponse;
import com.zalravo.innisfree_school.qna.model.QnaResponse;
import com.zalravo.innisfree_school.qna.model.RequestQna;
import com.zalravo.innisfree_school.qna.model.ResolvedData;
import com.zalravo.innisfree_school.qna.model.ResolvedResponse;
import com.zalravo.innisfree_school.qna.model.WriteCommentRequest;
import com.zalravo.innisfree_school.qna.model.WriteCommentResponse;
import com.zalravo.innisfree_school.common.util.DebugLog;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

public class QnaPresenterImpl extends CommonPresenter implements QnaPresenter {

    // Each constructor binds only the view it serves; the other views stay null.
    private final CategoryView categoryView;
    private final QnaListView qnaListView;
    private final QnaDetailView qnaDetailView;
    /**
     * Shared by all three constructors; every request in the class goes through it.
     */
    private final SchoolApiService api;

    /**
     * List-screen constructor. Only loadQnaHistory, loadQnaHistoryAll and loadQnaList may be
     * called, because every other method dereferences categoryView or qnaDetailView, and both stay
     * null here.
     */
    public QnaPresenterImpl(Context context, Retrofit retrofit, QnaListView qnaListView, SchoolApiService api) {
        super(context, retrofit);
        this.categoryView = null;
        this.qnaListView = qnaListView;
        this.qnaDetailView = null;
        this.api = api;
    }

    /**
     * Category screen: only createQna, updateQna, loadCategories, loadCategoryList and uploadMedia
     * may be called.
     */
    public QnaPresenterImpl(Context context, Retrofit retrofit, CategoryView categoryView, SchoolApiService api) {
        super(context, retrofit);
        this.categoryView = categoryView;
        this.qnaListView = null;
        this.qnaDetailView = null;
        this.api = api;
    }

    /**
     * Detail-screen constructor. loadQnaDetail, loadQnaComments, writeComment, resolveQna,
     * deleteQna and uploadMedia may be called; the list and category methods would throw
     * NullPointerException on their first line.
     */
    public QnaPresenterImpl(Context context, Retrofit retrofit, QnaDetailView qnaDetailView, SchoolApiService api) {
        super(context, retrofit);
        this.categoryView = null;
        this.qnaListView = null;
        this.qnaDetailView = qnaDetailView;
        this.api = api;
    }

    @Override
    public void loadQnaHistory(String board) {
        // This requires the list-view constructor; under the other two, qnaListView is null and
        // this line throws NullPointerException.
        qnaListView.showProgress();

        String userToken = Preference.INSTANCE.getToken(getContext());
        // The third argument is an empty string, whereas loadQnaHistoryAll sends null to a
        // different endpoint.
        subscribe(api.getBoardArticles(userToken, board, ""), QnaHistoryResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                qnaListView.hideProgress();
                // QnaHistoryResponse must match the class given to subscribe, or the cast throws
                // ClassCastException. Its data array goes to showQnaHistory untouched.
                QnaHistoryResponse responseData = (QnaHistoryResponse) response;
                qnaListView.showQnaHistory(responseData.getData());
            }

            @Override
            public void showErrorDialog(CommonResponse response) {
                // The error and message callbacks mirror onNext: progress is hidden first, so the
                // indicator does not stay up after a failure.
                qnaListView.hideProgress();
                qnaListView.showErrorDialog(response);
            }

            @Override
            public void showMessage(String message) {
                qnaListView.hideProgress();
                qnaListView.showMessage(message);
            }
        });
    }

    @Override
    public void loadQnaHistoryAll(String board) {
        qnaListView.showProgress();

        String userToken = Preference.INSTANCE.getToken(getContext());
        // This calls getBoardArticleList with null as the third argument. It parses the same
        // QnaHistoryResponse and fills the same showQnaHistory as loadQnaHistory, so the view
        // cannot tell which load produced the data.
        subscribe(api.getBoardArticleList(userToken, board, null), QnaHistoryResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                qnaListView.hideProgress();
                QnaHistoryResponse responseData = (QnaHistoryResponse) response;
                qnaListView.showQnaHistory(responseData.getData());
            }

            @Override
            public void showErrorDialog(CommonResponse response) {
                qnaListView.hideProgress();
                qnaListView.showErrorDialog(response);
            }

            @Override
            public void showMessage(String message) {
                qnaListView.hideProgress();
                qnaListView.showMessage(message);
            }
        });
    }

    @Override
    public void loadQnaDetail(String board, Integer qnaId) {
        // This requires the detail-view constructor; qnaDetailView is null under the other two.
        qnaDetailView.showProgress();

        String userToken = Preference.INSTANCE.getToken(getContext());
        // Fetches one article by board and qnaId; the result arrives as a single BoardContent for
        // showQnaDetail.
        subscribe(api.getBoardArticle(userToken, board, qnaId), QnaHistoryDetailResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                qnaDetailView.hideProgress();
                QnaHistoryDetailResponse responseData = (QnaHistoryDetailResponse) response;
                qnaDetailView.showQnaDetail(responseData.getData());
            }

            @Override
            public void showErrorDialog(CommonResponse response) {
                qnaDetailView.hideProgress();
                qnaDetailView.showErrorDialog(response);
            }

            @Override
            public void showMessage(String message) {
                qnaDetailView.hideProgress();
                qnaDetailView.showMessage(message);
            }
        });
    }

    @Override
    public void loadQnaComments(String board, Integer qnaId) {
        qnaDetailView.showProgress();

        String userToken = Preference.INSTANCE.getToken(getContext());
        subscribe(api.getBoardComments(userToken, board, qnaId), QnaHistoryDetailCommentResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                qnaDetailView.hideProgress();
                QnaHistoryDetailCommentResponse responseData = (QnaHistoryDetailCommentResponse) response;
                // The comment array sits one level deeper than in the other responses: the
                // response's data holds an object whose own getData returns the CommentContent
                // array. If that inner object is absent, this line throws NullPointerException.
                qnaDetailView.showCommentList(responseData.getData().getData());
            }

            @Override
            public void showErrorDialog(CommonResponse response) {
                qnaDetailView.hideProgress();
                qnaDetailView.showErrorDialog(response);
            }

            @Override
            public void showMessage(String message) {
                qnaDetailView.hideProgress();
                qnaDetailView.showMessage(message);
            }
        });
    }

    @Override
    public void loadQnaList(String board) {
        qnaListView.showProgress();

        String userToken = Preference.INSTANCE.getToken(getContext());
        // Same pattern as loadQnaHistory, including the empty-string third argument, but it calls
        // getBoardFixedArticles and reports through showQnaList.
        subscribe(api.getBoardFixedArticles(userToken, board, ""), QnaHistoryResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                qnaListView.hideProgress();
                QnaHistoryResponse responseData = (QnaHistoryResponse) response;
                qnaListView.showQnaList(responseData.getData());
            }

            @Override
            public void showErrorDialog(CommonResponse response) {
                qnaListView.hideProgress();
                qnaListView.showErrorDialog(response);
            }

            @Override
            public void showMessage(String message) {
                qnaListView.hideProgress();
                qnaListView.showMessage(message);
            }
        });
    }

    @Override
    public void writeComment(String board, Integer qnaId, WriteCommentRequest request) {
        DebugLog.logInfo("--> requestWriteComment()");
        DebugLog.logDebug("-> degreeId = " + qnaId);
        qnaDetailView.showProgress();

        String userToken = Preference.INSTANCE.getToken(getContext());
        // Creates a comment under article qnaId. The view receives the Comment from the response,
        // not the request object that was sent.
        subscribe(api.createBoardComment(userToken, board, qnaId, request), WriteCommentResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                qnaDetailView.hideProgress();
                WriteCommentResponse responseData = (WriteCommentResponse) response;
                qnaDetailView.showWrittenComment(responseData.getData());
            }

            @Override
            public void showErrorDialog(CommonResponse response) {
                qnaDetailView.hideProgress();
                qnaDetailView.showErrorDialog(response);
            }

            @Override
            public void showMessage(String message) {
                qnaDetailView.hideProgress();
                qnaDetailView.showMessage(message);
            }
        });
    }

    @Override
    public void resolveQna(String board, Integer qnaId, ResolvedData data) {
        DebugLog.logInfo("--> requestWriteComment()");
        DebugLog.logDebug("-> degreeId = " + qnaId);
        qnaDetailView.showProgress();

        String userToken = Preference.INSTANCE.getToken(getContext());
        // Sends the ResolvedData for article qnaId and expects a ResolvedResponse.
        subscribe(api.resolveBoardArticle(userToken, board, qnaId, data), ResolvedResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                qnaDetailView.hideProgress();
                // The ResolvedResponse body is never read; reaching onNext is enough to trigger
                // onResolved.
                qnaDetailView.onResolved();
            }

            @Override
            public void showErrorDialog(CommonResponse response) {
                qnaDetailView.hideProgress();
                qnaDetailView.showErrorDialog(response);
            }

            @Override
            public void showMessage(String message) {
                qnaDetailView.hideProgress();
                qnaDetailView.showMessage(message);
            }
        });
    }

    @Override
    public void updateQna(String board, Integer articleId, RequestQna qna) {
        // This requires the category-view constructor, as do createQna, loadCategories and
        // loadCategoryList; categoryView is null under the other two.
        categoryView.showProgress();

        String userToken = Preference.INSTANCE.getToken(getContext());
        // articleId, the article being edited, is sent along with qna. The resulting id reaches the
        // view as a String.
        subscribe(api.updateBoardArticle(userToken, board, articleId, qna), QnaResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                categoryView.hideProgress();
                QnaResponse responseData = (QnaResponse) response;
                // getId supplies the String that showUpdatedQnaId expects, and the rest of the
                // returned article is dropped.
                categoryView.showUpdatedQnaId(responseData.getData().getId());
            }

            @Override
            public void showErrorDialog(CommonResponse response) {
                categoryView.hideProgress();
                categoryView.showErrorDialog(response);
            }

            @Override
            public void showMessage(String message) {
                categoryView.hideProgress();
                categoryView.showMessage(message);
            }
        });
    }

    @Override
    public void createQna(String board, RequestQna qna) {
        categoryView.showProgress();

        String userToken = Preference.INSTANCE.getToken(getContext());
        // No separate id is passed here, unlike articleId in updateQna.
        subscribe(api.createBoardArticle(userToken, board, qna), QnaResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                categoryView.hideProgress();
                // The same QnaResponse type as in updateQna, so both read the id the same way.
                QnaResponse responseData = (QnaResponse) response;
                // Reports through showCreatedQnaId, so the view can tell this result from an
                // update.
                categoryView.showCreatedQnaId(responseData.getData().getId());
            }

            @Override
            public void showErrorDialog(CommonResponse response) {
                categoryView.hideProgress();
                categoryView.showErrorDialog(response);
            }

            @Override
            public void showMessage(String message) {
                categoryView.hideProgress();
                categoryView.showMessage(message);
            }
        });
    }

    @Override
    public void loadCategories(String board) {
        categoryView.showProgress();

        String userToken = Preference.INSTANCE.getToken(getContext());
        // loadCategories and loadCategoryList call the same endpoint under two names. Both parse as
        // CategoryResponse and feed the same showCategories.
        subscribe(api.getBoardCategoryCombo(userToken, board), CategoryResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                categoryView.hideProgress();
                CategoryResponse responseData = (CategoryResponse) response;
                // The Category array is passed through without filtering or sorting; an empty
                // array reaches the view as is.
                categoryView.showCategories(responseData.getData());
            }

            @Override
            public void showErrorDialog(CommonResponse response) {
                categoryView.hideProgress();
                categoryView.showErrorDialog(response);
            }

            @Override
            public void showMessage(String message) {
                categoryView.hideProgress();
                categoryView.showMessage(message);
            }
        });
    }

    @Override
    public void loadCategoryList(String board) {
        // This must run on the category-screen presenter, like loadCategories, and it reports to
        // the same showCategories.
        categoryView.showProgress();

        String userToken = Preference.INSTANCE.getToken(getContext());
        subscribe(api.getBoardCategories(userToken, board), CategoryResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                categoryView.hideProgress();
                CategoryResponse responseData = (CategoryResponse) response;
                categoryView.showCategories(responseData.getData());
            }

            @Override
            public void showErrorDialog(CommonResponse response) {
                categoryView.hideProgress();
                categoryView.showErrorDialog(response);
            }

            @Override
            public void showMessage(String message) {
                categoryView.hideProgress();
                categoryView.showMessage(message);
            }
        });
    }

    @Override
    public void uploadMedia(MultipartBody.Part file1, MultipartBody.Part file2, MultipartBody.Part file3) {
        // Picks the view by which field is non-null, trying the detail view first and then the
        // category view. For example, a presenter built with a CategoryView has qnaDetailView
        // null, so view becomes categoryView. Under the list constructor both fields are null, and
        // showProgress throws NullPointerException. The local is final so the anonymous listener
        // can use it.
        final com.zalravo.innisfree_school.common.ui.view.CommonView view = qnaDetailView != null ? qnaDetailView : categoryView;
        view.showProgress();
        // The stored user token is passed directly, alongside the three file parts.
        subscribe(api.uploadAttachment(Preference.INSTANCE.getToken(getContext()), file1, file2, file3), MediaResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                view.hideProgress();
                MediaResponse mediaResponse = (MediaResponse) response;
                // This re-checks the same final field, so the result goes to the view that showed
                // progress: showUploadedMedia on the detail screen, showMedia on the category
                // screen.
                if (qnaDetailView != null) qnaDetailView.showUploadedMedia(mediaResponse);
                else categoryView.showMedia(mediaResponse);
            }

            @Override
            public void showErrorDialog(CommonResponse response) {
                view.hideProgress();
                // Errors and messages go to the chosen view through the CommonView methods that
                // both view types share.
                view.showErrorDialog(response);
            }

            @Override
            public void showMessage(String message) {
                view.hideProgress();
                view.showMessage(message);
            }
        });
    }

    @Override
    public void deleteQna(String board, Integer qnaId) {
        // Detail screen only; qnaDetailView is null under the other constructors.
        qnaDetailView.showProgress();

        String userToken = Preference.INSTANCE.getToken(getContext());
        subscribe(api.deleteBoardArticle(userToken, board, qnaId), QnaDeleteResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                qnaDetailView.hideProgress();
                QnaDeleteResponse responseData = (QnaDeleteResponse) response;
                // The boolean from QnaDeleteResponse goes to showDeleteResult without being
                // checked here, so the view decides what false means.
                qnaDetailView.showDeleteResult(responseData.getData());
            }

            @Override
            public void showErrorDialog(CommonResponse response) {
                qnaDetailView.hideProgress();
                qnaDetailView.showErrorDialog(response);
            }

            @Override
            public void showMessage(String message) {
                qnaDetailView.hideProgress();
                qnaDetailView.showMessage(message);
            }
        });
    }
}
