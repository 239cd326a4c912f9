/*
 * Sends a membership withdrawal request with the stored token and reports the outcome to a
 * LeaveView. requestLeave shows progress, then hands the API call to the inherited subscribe with
 * LeaveResponse as the expected type. Each of the three listener callbacks hides progress before
 * passing on the boolean result, the error response or a message, so the indicator is cleared on
 * each of those paths.
 */
package com.zalravo.innisfree_school.leave.presenter;

import android.content.Context;

import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.CommonPresenter;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.leave.contract.LeavePresenter;
import com.zalravo.innisfree_school.leave.contract.LeaveView;
import com.zalravo.innisfree_school.mypage.model.LeaveResponse;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.common.util.DebugLog;

import retrofit2.Retrofit;

public class LeavePresenterImpl extends CommonPresenter implements LeavePresenter {

    private final LeaveView view;
    private final SchoolApiService apiService;

    public LeavePresenterImpl(final Context context, final Retrofit retrofit, final LeaveView view, final SchoolApiService apiService) {
        super(context, retrofit);
        this.view = view;
        this.apiService = apiService;
    }

    @Override
    public void requestLeave() {
        DebugLog.logInfo("requestLeave()");
        view.showProgress();
        Preference pref = Preference.INSTANCE;
        // The value returned here is discarded; the token is read again as the argument of the
        // call below.
        pref.getToken(getContext());
        subscribe(apiService.withdrawMembership(pref.getToken(getContext())), LeaveResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                view.hideProgress();
                // The cast holds because LeaveResponse.class is the type passed to subscribe, and
                // isData is the success flag the view expects.
                LeaveResponse leaveResponse = (LeaveResponse) response;
                view.showLeaveResult(leaveResponse.isData());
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
