/*
 * Sends like, unlike, offline-list and offline-history requests through SchoolApiService and
 * forwards the results to one of two views. The constructor used decides which view is set. The
 * LikeView constructor serves like, unlike and loadOfflineList, the OfflineHistoryView constructor
 * serves loadOfflineHistoryPage, and the other view field stays null. Every method follows the
 * same order: show progress on its view, read the token from Preference, and call subscribe with
 * the expected response class. Each listener callback then hides progress before passing on the
 * cast result, an error dialog response or a message.
 */
package com.zalravo.innisfree_school.presenter;

import android.content.Context;

import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.CommonPresenter;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.learn.model.LikesResponse;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.contract.LikeContract;
import com.zalravo.innisfree_school.contract.LikeView;
import com.zalravo.innisfree_school.contract.OfflineHistoryContract;
import com.zalravo.innisfree_school.contract.OfflineHistoryView;
import com.zalravo.innisfree_school.offline.model.OfflineHistoryResponse;
import com.zalravo.innisfree_school.offline.model.OfflineListResponse;
import com.zalravo.innisfree_school.common.util.DebugLog;

import retrofit2.Retrofit;

public class LikePresenter extends CommonPresenter implements LikeContract, OfflineHistoryContract {
    private final SchoolApiService repository;
    /**
     * Exactly one of likeView and historyView is non-null, depending on the constructor chosen;
     * both are final, so that choice holds for the presenter's lifetime.
     */
    private final LikeView likeView;
    private final OfflineHistoryView historyView;

    public LikePresenter(Context context,
                            Retrofit retrofit,
                            LikeView view,
                            SchoolApiService repository) {
        super(context, retrofit);

        this.likeView = view;
        this.repository = repository;
        // Built this way, only like, unlike and loadOfflineList may be called.
        // loadOfflineHistoryPage would throw NullPointerException on historyView.
        this.historyView = null;
    }

    /**
     * Built this way, likeView is null, so only loadOfflineHistoryPage may be called; like, unlike
     * and loadOfflineList would throw NullPointerException at their first likeView call.
     */
    public LikePresenter(Context context,
                         Retrofit retrofit,
                         OfflineHistoryView view,
                         SchoolApiService repository) {
        super(context, retrofit);

        this.likeView = null;
        this.repository = repository;
        this.historyView = view;
    }

    /**
     * Adds a like through addOfflineLike and reports the result with onLikeSuccess.
     */
    @Override
    public void like(Integer degreeId) {
        DebugLog.logInfo("--> requestLike()");
        DebugLog.logDebug("-> degreeId = " + degreeId);

        this.likeView.showProgress();
        subscribe(repository.addOfflineLike(Preference.INSTANCE.getToken(getContext()), degreeId),
                LikesResponse.class,
                new OnSubscribeListener() {
                    @Override
                    public void onNext(CommonResponse response) {
                        likeView.hideProgress();
                        // The cast expects the response object to be of the class handed to
                        // subscribe, LikesResponse here; any other class would throw
                        // ClassCastException.
                        LikesResponse likesResponse = (LikesResponse) response;
                        // degreeId is captured from the enclosing call and passed back, so the
                        // view can tell which item the response belongs to.
                        likeView.onLikeSuccess(likesResponse, degreeId);
                    }

                    @Override
                    public void showErrorDialog(CommonResponse response) {
                        likeView.hideProgress();
                        likeView.showErrorDialog(response);
                    }

                    @Override
                    public void showMessage(String message) {
                        likeView.hideProgress();
                        likeView.showMessage(message);
                    }
                });
    }

    /**
     * Works like like, but calls deleteOfflineLike; the result goes to onUnlikeSuccess with the
     * same degreeId.
     */
    @Override
    public void unlike(Integer degreeId) {
        DebugLog.logInfo("--> requestDeleteLike()");
        DebugLog.logDebug("-> degreeId = " + degreeId);

        this.likeView.showProgress();
        subscribe(repository.deleteOfflineLike(Preference.INSTANCE.getToken(getContext()), degreeId),
                LikesResponse.class,
                new OnSubscribeListener() {
                    @Override
                    public void onNext(CommonResponse response) {
                        likeView.hideProgress();
                        LikesResponse likesResponse = (LikesResponse) response;
                        likeView.onUnlikeSuccess(likesResponse, degreeId);
                    }

                    @Override
                    public void showErrorDialog(CommonResponse response) {
                        likeView.hideProgress();
                        likeView.showErrorDialog(response);
                    }

                    @Override
                    public void showMessage(String message) {
                        likeView.hideProgress();
                        likeView.showMessage(message);
                    }
                });
    }

    /**
     * Loads one page of the offline list into LikeView.showContentList. Only page, categoryIds and
     * searchText reach getOfflineList. The sort and status arguments are not forwarded, and null
     * is sent in their two positions.
     */
    @Override
    public void loadOfflineList(int page, String categoryIds, String sort, String status, String searchText) {
        DebugLog.logInfo("requestOfflineAreaList()");

        likeView.showProgress();
        // The token is read once into a local here, while the other methods read it inline inside
        // the subscribe call.
        String token = Preference.INSTANCE.getToken(getContext());
        subscribe(repository.getOfflineList(token, page, categoryIds, null, null, searchText),
                OfflineListResponse.class,
                new OnSubscribeListener() {
                    @Override
                    public void onNext(CommonResponse response) {
                        likeView.hideProgress();
                        OfflineListResponse offlineListResponse = (OfflineListResponse) response;
                        // Only the content data of the response reaches the view; the rest of
                        // OfflineListResponse is dropped.
                        likeView.showContentList(offlineListResponse.getContentData());
                    }

                    @Override
                    public void showErrorDialog(CommonResponse response) {
                        likeView.hideProgress();
                        likeView.showErrorDialog(response);
                    }

                    @Override
                    public void showMessage(String message) {
                        likeView.hideProgress();
                        likeView.showMessage(message);
                    }
                });
    }

    /**
     * All five filter arguments, sort and status among them, are sent to getOfflineHistory, and
     * the result goes to historyView.showHistoryList.
     */
    @Override
    public void loadOfflineHistoryPage(int page, String categoryIds, String sort, String status, String searchText) {
        DebugLog.logInfo("--> requestOfflineHistory()");
        historyView.showProgress();

        subscribe(repository.getOfflineHistory(Preference.INSTANCE.getToken(getContext()), page, categoryIds, sort, status, searchText),
                OfflineHistoryResponse.class,
                new OnSubscribeListener() {

                    @Override
                    public void onNext(CommonResponse response) {
                        historyView.hideProgress();
                        OfflineHistoryResponse offlineListResponse = (OfflineHistoryResponse) response;
                        // As with the list, only getContentData of the history response is passed
                        // on, typed as OfflineHistoryData.
                        historyView.showHistoryList(offlineListResponse.getContentData());
                    }

                    @Override
                    public void showErrorDialog(CommonResponse response) {
                        historyView.hideProgress();
                        historyView.showErrorDialog(response);
                    }

                    @Override
                    public void showMessage(String message) {
                        historyView.hideProgress();
                        historyView.showMessage(message);
                    }
                });
    }
}
