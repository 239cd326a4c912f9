/*
 * Cancels an offline enrollment for a degree through SchoolApiService and drives DeleteLikeView
 * through progress, success and failure. The constructor stores the view and the API service.
 * cancelEnrollment reads the token from Preference at call time, starts the request through the
 * inherited subscribe, and maps each of the three listener callbacks onto the view.
 */
package com.zalravo.innisfree_school.presenter;

import android.content.Context;

import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.CommonPresenter;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.contract.DeleteLikeContract;
import com.zalravo.innisfree_school.contract.DeleteLikeView;
import com.zalravo.innisfree_school.offline.model.OfflineEnterResponse;
import com.zalravo.innisfree_school.common.util.DebugLog;

import retrofit2.Retrofit;

/**
 * Sends one enrollment cancel request (deleteOfflineEnrollment) per call and reports the outcome
 * to DeleteLikeView. The server response body is not passed on.
 */
public class DeleteLikePresenter extends CommonPresenter implements DeleteLikeContract {
    private final SchoolApiService repository;
    private final DeleteLikeView view;

    public DeleteLikePresenter(Context context,
                               Retrofit retrofit,
                               DeleteLikeView view,
                               SchoolApiService repository) {
        super(context, retrofit);

        this.repository = repository;
        this.view = view;
    }

    @Override
    public void cancelEnrollment(Integer degreeId) {
        DebugLog.logInfo("--> cancelEnrollment()");
        DebugLog.logDebug("-> degreeId = " + degreeId);

        // Progress is shown before the request starts. Each of the three callbacks below hides it
        // before forwarding, so whichever one runs also closes the indicator.
        view.showProgress();
        // OfflineEnterResponse is given to subscribe as the expected response class, but onNext
        // only signals success and reads nothing from the response.
        subscribe(repository.deleteOfflineEnrollment(Preference.INSTANCE.getToken(getContext()), degreeId),
                OfflineEnterResponse.class,
                new OnSubscribeListener() {
                    @Override
                    public void onNext(CommonResponse response) {
                        view.hideProgress();
                        view.onEnrollmentCancelled();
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
