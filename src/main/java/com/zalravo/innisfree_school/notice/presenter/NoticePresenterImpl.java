/*
 * Serves two screens from one class: a notice list view and a board detail view, each stored by
 * its own constructor. Every request reads the stored token, shows progress on the matching view,
 * and hands the API call to the inherited subscribe along with the response class it expects. The
 * listener then hides progress and forwards either the typed data, the error response or a message
 * to that same view. Which methods an instance can serve therefore depends on the constructor that
 * built it.
 */
package com.zalravo.innisfree_school.notice.presenter;

import android.content.Context;

import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.CommonPresenter;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.notice.contract.BoardDetailView;
import com.zalravo.innisfree_school.notice.contract.NoticeListView;
import com.zalravo.innisfree_school.notice.contract.NoticePresenter;
import com.zalravo.innisfree_school.notice.model.NoticeDetailResponse;
import com.zalravo.innisfree_school.notice.model.NoticeResponse;
import com.zalravo.innisfree_school.qna.model.QnaDeleteResponse;
import com.zalravo.innisfree_school.common.util.DebugLog;

import retrofit2.Retrofit;

public class NoticePresenterImpl extends CommonPresenter implements NoticePresenter {
    /**
     * Filled only by the BoardDetailView constructor and used by the detail and delete requests.
     */
    private BoardDetailView detailView;
    /**
     * Filled only by the NoticeListView constructor and used by the two list requests.
     */
    private NoticeListView noticeListView;
    private SchoolApiService apiService;

    /**
     * Detail-screen constructor: noticeListView stays null, so only requestNoticeDetail and
     * deleteQna may be called on this instance. A class implementing both view interfaces must
     * cast to choose a constructor, since the call is otherwise ambiguous.
     */
    public NoticePresenterImpl(Context context, Retrofit retrofit, BoardDetailView mainView, SchoolApiService apiService) {
        super(context, retrofit);
        this.detailView = mainView;
        this.apiService = apiService;
    }

    /**
     * List-screen constructor: detailView stays null, so only requestImportantNotices and
     * requestNoticeList may be called on this instance.
     */
    public NoticePresenterImpl(Context context, Retrofit retrofit, NoticeListView detailView, SchoolApiService apiService) {
        // The parameter named detailView is a NoticeListView and is stored in noticeListView.
        super(context, retrofit);
        this.noticeListView = detailView;
        this.apiService = apiService;
    }

    @Override
    public void requestImportantNotices() {
        // The logged name differs from the method name, which matters when searching logs.
        DebugLog.logInfo("requestNoticeImportantList()");
        noticeListView.showProgress();
        Preference pref = Preference.INSTANCE;
        String token = pref.getToken(getContext());
        // Uses the fixed-notice endpoint; both list requests decode as NoticeResponse and differ
        // only in endpoint and in which view callback receives the array.
        subscribe(apiService.getNoticeFixedList(token), NoticeResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                noticeListView.hideProgress();
                NoticeResponse noticeResponse = (NoticeResponse) response;
                // Only the array from getData reaches the view, not the meta block.
                noticeListView.showImportantNotices(noticeResponse.getData());
            }

            @Override
            public void showErrorDialog(CommonResponse response) {
                noticeListView.hideProgress();
                noticeListView.showErrorDialog(response);
            }

            @Override
            public void showMessage(String message) {
                noticeListView.hideProgress();
                noticeListView.showMessage(message);
            }
        });
    }


    @Override
    public void requestNoticeList() {
        DebugLog.logInfo("requestNoticeList()");
        noticeListView.showProgress();
        Preference pref = Preference.INSTANCE;
        String token = pref.getToken(getContext());
        // Regular notice endpoint; its array goes to showNoticeList rather than
        // showImportantNotices.
        subscribe(apiService.getNoticeList(token), NoticeResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                noticeListView.hideProgress();
                NoticeResponse noticeResponse = (NoticeResponse) response;
                noticeListView.showNoticeList(noticeResponse.getData());
            }

            @Override
            public void showErrorDialog(CommonResponse response) {
                noticeListView.hideProgress();
                noticeListView.showErrorDialog(response);
            }

            @Override
            public void showMessage(String message) {
                noticeListView.hideProgress();
                noticeListView.showMessage(message);
            }
        });

    }

    @Override
    public void requestNoticeDetail(Integer articleId) {
        DebugLog.logInfo("requestNoticeDetail()");
        detailView.showProgress();
        Preference pref = Preference.INSTANCE;
        String token = pref.getToken(getContext());
        // articleId is passed to the API exactly as received.
        subscribe(apiService.getNoticeDetail(token, articleId), NoticeDetailResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                detailView.hideProgress();
                NoticeDetailResponse noticeDetailResponse = (NoticeDetailResponse) response;
                // getData here yields a single BoardContent, unlike the arrays returned for the
                // list requests.
                detailView.showNoticeDetail(noticeDetailResponse.getData());
            }

            @Override
            public void showErrorDialog(CommonResponse response) {
                detailView.hideProgress();
                detailView.showErrorDialog(response);
            }

            @Override
            public void showMessage(String message) {
                detailView.hideProgress();
                detailView.showMessage(message);
            }
        });

    }

    @Override
    public void deleteQna(Integer articleId) {

        detailView.showProgress();
        Preference pref = Preference.INSTANCE;
        String token = pref.getToken(getContext());
        // Deletion goes through the notice-article endpoint and is decoded as QnaDeleteResponse,
        // whose data is the success flag passed to the view.
        subscribe(apiService.deleteNoticeArticle(token, articleId), QnaDeleteResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                detailView.hideProgress();
                QnaDeleteResponse deleteResponse = (QnaDeleteResponse) response;
                detailView.showQnaDeleteResult(deleteResponse.getData());
            }

            @Override
            public void showErrorDialog(CommonResponse response) {
                detailView.hideProgress();
                detailView.showErrorDialog(response);
            }

            @Override
            public void showMessage(String message) {
                detailView.hideProgress();
                detailView.showMessage(message);
            }
        });

    }

}
