/*
 * Runs the membership screen's two requests, each with the user token read from the Preference
 * singleton. loadMembership goes through CommonPresenter.subscribe and an OnSubscribeListener,
 * while logout builds its own Retrofit call and sends it with enqueue. Both calls show progress on
 * the view before sending. Each callback hides that progress before it hands a result, an error
 * reply or a message to the view. The view and the service are fixed at construction and shared by
 * both requests.
 */
package com.zalravo.innisfree_school.membership.presenter;

import android.content.Context;
import android.util.Log;

import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.CommonPresenter;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.response.MembershipResponse;
import com.zalravo.innisfree_school.membership.contract.MembershipView;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.common.util.DebugLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Presenter for the membership screen. Every listener callback hides the progress shown at the
 * start before reporting to the view, so any new callback path must do the same.
 */
public class MembershipPresenterImpl extends CommonPresenter implements
        com.zalravo.innisfree_school.membership.contract.MembershipPresenter {

    private final MembershipView view;
    private final SchoolApiService apiService;

    /**
     * The context and Retrofit go to CommonPresenter. The inherited getContext, which both
     * requests use to read the token, comes from there.
     */
    public MembershipPresenterImpl(Context context, Retrofit retrofit, MembershipView view, SchoolApiService apiService) {
        super(context, retrofit);

        this.view = view;
        this.apiService = apiService;
    }

    @Override
    public void loadMembership() {
        DebugLog.logInfo("requestMemberInfo()");
        view.showProgress();

        Preference preference = Preference.INSTANCE;
        preference.getToken(getContext());

        // onNext casts the response to MembershipResponse without checking, so the class passed to
        // subscribe must stay MembershipResponse.
        subscribe(apiService.getMembershipActivity(preference.getToken(getContext())), MembershipResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse commonResponse) {
                Log.e("Test",commonResponse.toString());
                // Progress is hidden before the data is handed over, so the view never shows the
                // spinner together with the membership content.
                view.hideProgress();
                MembershipResponse membershipResponse = (MembershipResponse) commonResponse;
                view.showMembership(membershipResponse.getData());
            }

            @Override
            public void showErrorDialog(CommonResponse commonResponse) {
                Log.e("Test Error",commonResponse.toString());
                view.hideProgress();
                // The whole reply, meta included, reaches the view, not only a message string.
                view.showErrorDialog(commonResponse);
            }

            @Override
            public void showMessage(String message) {
                Log.e("Test 0101",message);
                view.hideProgress();
                view.showMessage(message);
            }
        });
    }

    @Override
    public void logout() {
        DebugLog.logInfo("requestLogout()");
        view.showProgress();

        Preference preference = Preference.INSTANCE;

        // The logout reply has no body (Call<Void>), so only its HTTP status is looked at.
        Call<Void> call = apiService.logout(preference.getToken(getContext()));
        call.enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                DebugLog.logError("onFailure()");
                throwable.printStackTrace();
                view.hideProgress();
                // Covers network and conversion failures. Throwable.getMessage may be null, and
                // that null is passed to the view as is.
                view.showMessage(throwable.getMessage());
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                DebugLog.logDebug("onResponse()");
                // Progress goes away for any HTTP status. Only a 2xx status (isSuccessful) leads
                // on to showLoggedOut.
                view.hideProgress();
                if (response.isSuccessful()) {
                    DebugLog.logInfo("--> Response is Successful.");
                    view.showLoggedOut();
                }
            }
        });
    }
}
