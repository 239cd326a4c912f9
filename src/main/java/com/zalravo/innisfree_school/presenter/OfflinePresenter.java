/*
 * Handles the actions for one offline degree: attendance update, like, unlike, detail loading and
 * entering, all reported to a single OfflineView. Each method shows progress, reads the token from
 * Preference, and starts an API request through the inherited subscribe with the expected response
 * class. Each of the three listener callbacks hides progress first, then passes on a cast result,
 * an error dialog response or a message. The methods keep no state of their own between calls
 * beyond the injected view and API service.
 */
package com.zalravo.innisfree_school.presenter;

import android.content.Context;

import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.CommonPresenter;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.learn.model.LikesResponse;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.contract.OfflinePresenterContract;
import com.zalravo.innisfree_school.contract.OfflineView;
import com.zalravo.innisfree_school.offline.model.OfflineAttendanceRequest;
import com.zalravo.innisfree_school.offline.model.OfflineAttendanceResponse;
import com.zalravo.innisfree_school.offline.model.OfflineDetailResponse;
import com.zalravo.innisfree_school.offline.model.OfflineEnterResponse;
import com.zalravo.innisfree_school.common.util.DebugLog;

import retrofit2.Retrofit;

public class OfflinePresenter extends CommonPresenter implements OfflinePresenterContract {
    private final SchoolApiService repository;
    /**
     * The one view that every method and callback reports to, set once by the constructor.
     */
    private final OfflineView view;

    /**
     * Stores the view and the API service. Context and retrofit go to CommonPresenter, and the
     * getContext and subscribe calls below are inherited from it.
     */
    public OfflinePresenter(Context context,
                            Retrofit retrofit,
                            OfflineView view,
                            SchoolApiService repository) {
        super(context, retrofit);

        this.repository = repository;
        this.view = view;
    }

    /**
     * Sends the attendance request body for the degree to updateOfflineAttendance; this method
     * passes the request object through without changing it.
     */
    @Override
    public void updateAttendance(Integer degreeId, OfflineAttendanceRequest offlineAttendanceRequest) {
        DebugLog.logInfo("--> updateAttendance()");
        view.showProgress();

        // The view gets the response to the attendance update request itself; nothing else is
        // fetched here.
        subscribe(repository.updateOfflineAttendance(Preference.INSTANCE.getToken(getContext()), degreeId, offlineAttendanceRequest), OfflineAttendanceResponse.class,
                new OnSubscribeListener() {

                    @Override
                    public void onNext(CommonResponse response) {
                        view.hideProgress();
                        OfflineAttendanceResponse offlineAttendanceResponse = (OfflineAttendanceResponse) response;
                        view.showAttendanceResult(offlineAttendanceResponse);
                    }

                    @Override
                    public void showErrorDialog(CommonResponse response) {
                        view.hideProgress();
                        view.showErrorDialog(response);
                    }

                    @Override
                    public void showMessage(String message) {
                        view.hideProgress();
                        view.showMessage(message);
                    }
                });
    }

    /**
     * Adds a like through addOfflineLike. Unlike LikePresenter.like, the view gets only the new
     * likes count, not the response or the degree id.
     */
    @Override
    public void like(Integer degreeId) {
        DebugLog.logInfo("--> requestLike()");
        DebugLog.logDebug("-> degreeId = " + degreeId);

        view.showProgress();
        subscribe(repository.addOfflineLike(Preference.INSTANCE.getToken(getContext()), degreeId),
                LikesResponse.class,
                new OnSubscribeListener() {
                    @Override
                    public void onNext(CommonResponse response) {
                        view.hideProgress();
                        LikesResponse likesResponse = (LikesResponse) response;
                        // getLikesCount goes straight to showLikesCount. unlike ends with the same
                        // call, so the view refreshes one counter for both actions.
                        view.showLikesCount(likesResponse.getLikesCount());
                    }

                    @Override
                    public void showErrorDialog(CommonResponse response) {
                        view.hideProgress();
                        view.showErrorDialog(response);
                    }

                    @Override
                    public void showMessage(String message) {
                        view.hideProgress();
                        view.showMessage(message);
                    }
                });
    }

    /**
     * Removes the like through deleteOfflineLike; success is reported as in like, by the likes
     * count only.
     */
    @Override
    public void unlike(Integer degreeId) {
        DebugLog.logInfo("--> requestDeleteLike()");
        DebugLog.logDebug("-> degreeId = " + degreeId);

        view.showProgress();
        subscribe(repository.deleteOfflineLike(Preference.INSTANCE.getToken(getContext()), degreeId),
                LikesResponse.class,
                new OnSubscribeListener() {
                    @Override
                    public void onNext(CommonResponse response) {
                        view.hideProgress();
                        LikesResponse likesResponse = (LikesResponse) response;
                        view.showLikesCount(likesResponse.getLikesCount());
                    }

                    @Override
                    public void showErrorDialog(CommonResponse response) {
                        view.hideProgress();
                        view.showErrorDialog(response);
                    }

                    @Override
                    public void showMessage(String message) {
                        view.hideProgress();
                        view.showMessage(message);
                    }
                });
    }

    /**
     * Fetches the degree's detail with getOfflineDetail, logs its meta and content, and then shows
     * the content.
     */
    @Override
    public void loadOfflineStudyDetail(Integer degreeId) {
        DebugLog.logInfo("--> requestOfflineStudyDetail()");
        DebugLog.logDebug("-> degreeId = " + degreeId);

        view.showProgress();
        Preference preference = Preference.INSTANCE;
        preference.getToken(getContext());
        // The token is read from Preference when the request is built, so the call uses whatever
        // token is stored at that moment.
        subscribe(repository.getOfflineDetail(preference.getToken(getContext()), degreeId),
                OfflineDetailResponse.class,
                new OnSubscribeListener() {
                    @Override
                    public void onNext(CommonResponse response) {
                        view.hideProgress();
                        OfflineDetailResponse offlineDetailResponse = (OfflineDetailResponse) response;
                        DebugLog.logDebug("--> 오프라인 학습 상세 offlineDetailResponse meta = " + offlineDetailResponse.getMeta().toString());
                        DebugLog.logDebug("--> 오프라인 학습 상세 offlineDetailResponse data = " + offlineDetailResponse.getContentData().toString());
                        // Only the content data, a ContentDetail, reaches the view; the meta part
                        // is used for logging only.
                        view.showStudyDetail(offlineDetailResponse.getContentData());
                    }

                    @Override
                    public void showErrorDialog(CommonResponse response) {
                        view.hideProgress();
                        view.showErrorDialog(response);
                    }

                    @Override
                    public void showMessage(String message) {
                        view.hideProgress();
                        view.showMessage(message);
                    }
                });
    }

    /**
     * Sends the enter request for the degree and passes the whole OfflineEnterResponse to
     * showEnter, while like and unlike pass on only a count.
     */
    @Override
    public void enter(Integer degreeId ) {
        DebugLog.logInfo("--> requestEnter()");
        DebugLog.logDebug("-> degreeId = " + degreeId);

        view.showProgress();
        subscribe(repository.enterOffline(Preference.INSTANCE.getToken(getContext()), degreeId),
                OfflineEnterResponse.class,
                new OnSubscribeListener() {
                    @Override
                    public void onNext(CommonResponse response) {
                        // Progress is hidden before the cast, so the indicator closes even if the
                        // cast throws.
                        view.hideProgress();

                        OfflineEnterResponse enterResponse = (OfflineEnterResponse) response;
                        view.showEnter(enterResponse);
                    }

                    @Override
                    public void showErrorDialog(CommonResponse response) {
                        view.hideProgress();
                        view.showErrorDialog(response);
                    }

                    @Override
                    public void showMessage(String message) {
                        view.hideProgress();
                        view.showMessage(message);
                    }
                });
    }
}
