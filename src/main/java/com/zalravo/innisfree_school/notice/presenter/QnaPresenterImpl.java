/*
 * Drives the Q&A compose screen through QnaView2: it loads the categories to pick from, uploads
 * three attachment parts, and creates or updates an article. Each request sends the stored token,
 * shows progress, and subscribes with the response class it expects. The listener then hides
 * progress and forwards the result, an error response or a message. For create and update, only
 * the id of the returned article reaches the view, as a String.
 */
package com.zalravo.innisfree_school.notice.presenter;

import android.content.Context;

import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.CommonPresenter;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.response.MediaResponse;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.notice.contract.QnaPresenter;
import com.zalravo.innisfree_school.notice.contract.QnaView2;
import com.zalravo.innisfree_school.qna.model.CategoryResponse;
import com.zalravo.innisfree_school.qna.model.QnaResponse;
import com.zalravo.innisfree_school.qna.model.RequestQna;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

public class QnaPresenterImpl extends CommonPresenter implements QnaPresenter {
    private QnaView2 qnaView;
    private SchoolApiService apiService;

    public QnaPresenterImpl(Context context, Retrofit retrofit, QnaView2 qnaView, SchoolApiService apiService) {
        super(context, retrofit);
        this.qnaView = qnaView;
        this.apiService = apiService;
    }

    @Override
    public void requestQnaCategories() {

        qnaView.showProgress();
        Preference pref = Preference.INSTANCE;
        String token = pref.getToken(getContext());
        // Categories come from the notice category endpoint and decode as CategoryResponse.
        subscribe(apiService.getNoticeCategories(token), CategoryResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                qnaView.hideProgress();
                // The local named deleteResponse holds the category response; getData yields the
                // Category array that showCategories takes.
                CategoryResponse deleteResponse = (CategoryResponse) response;
                qnaView.showCategories(deleteResponse.getData());
            }

            @Override
            public void showErrorDialog(CommonResponse response) {
                qnaView.hideProgress();
                qnaView.showErrorDialog(response);
            }

            @Override
            public void showMessage(String message) {
                qnaView.hideProgress();
                qnaView.showMessage(message);
            }
        });

    }

    /**
     * The three file parts go to uploadAttachment in the order given.
     */
    @Override
    public void requestMedia(MultipartBody.Part file1,
                             MultipartBody.Part file2,
                             MultipartBody.Part file3) {
        qnaView.showProgress();
        // The token is read inline at request time and sent with the three parts in one call.
        subscribe(apiService.uploadAttachment(Preference.INSTANCE.getToken(getContext()), file1, file2, file3),
                MediaResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                qnaView.hideProgress();
                MediaResponse mediaResponse = (MediaResponse) response;
                // The whole MediaResponse is forwarded, not just its data, so the view reads the
                // upload result itself.
                qnaView.showMedia(mediaResponse);
            }

            @Override
            public void showErrorDialog(CommonResponse response) {
                qnaView.hideProgress();
                qnaView.showErrorDialog(response);
            }

            @Override
            public void showMessage(String message) {
                qnaView.hideProgress();
                qnaView.showMessage(message);
            }
        });
    }

    @Override
    public void createQna(RequestQna requestQna) {
        qnaView.showProgress();
        Preference pref = Preference.INSTANCE;
        String token = pref.getToken(getContext());
        // The request body object is passed with the token to the create endpoint; the reply
        // decodes as QnaResponse.
        subscribe(apiService.createNoticeArticle(token, requestQna), QnaResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                qnaView.hideProgress();
                QnaResponse qnaResponse = (QnaResponse) response;
                // A response without data would throw here, since getId is called on getData's
                // result; the id goes to the view as the created article's identifier.
                qnaView.showCreatedQnaId(qnaResponse.getData().getId());
            }

            @Override
            public void showErrorDialog(CommonResponse response) {
                qnaView.hideProgress();
                qnaView.showErrorDialog(response);
            }

            @Override
            public void showMessage(String message) {
                qnaView.hideProgress();
                qnaView.showMessage(message);
            }
        });
    }

    @Override
    public void updateQna(Integer articleId, RequestQna requestQna) {
        qnaView.showProgress();
        Preference pref = Preference.INSTANCE;
        String token = pref.getToken(getContext());
        // Same flow as createQna, with articleId naming the article to change and the same
        // QnaResponse type in reply.
        subscribe(apiService.updateNoticeArticle(token, articleId, requestQna), QnaResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                qnaView.hideProgress();
                QnaResponse qnaResponse = (QnaResponse) response;
                // A response without data would throw here; the returned id goes to
                // showUpdatedQnaId rather than showCreatedQnaId.
                qnaView.showUpdatedQnaId(qnaResponse.getData().getId());
            }

            @Override
            public void showErrorDialog(CommonResponse response) {
                qnaView.hideProgress();
                qnaView.showErrorDialog(response);
            }

            @Override
            public void showMessage(String message) {
                qnaView.hideProgress();
                qnaView.showMessage(message);
            }
        });
    }
}
