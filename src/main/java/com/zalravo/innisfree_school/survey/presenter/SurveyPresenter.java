/*
 * Loads one page of surveys for the view. loadPage shows progress, reads the saved token and
 * passes the api call to the inherited subscribe, together with SurveyResponse.class and a
 * listener. Each of the three listener paths hides the progress first. It then passes on the
 * surveys with their total count, an error response or a message, so the progress display closes
 * on each outcome.
 */
package com.zalravo.innisfree_school.survey.presenter;

import android.content.Context;

import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.CommonPresenter;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.util.DebugLog;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.survey.contract.SurveyLoader;
import com.zalravo.innisfree_school.survey.contract.SurveyView;
import com.zalravo.innisfree_school.survey.model.SurveyResponse;

import retrofit2.Retrofit;

public class SurveyPresenter extends CommonPresenter implements SurveyLoader {
    private final SurveyView view;
    private final SchoolApiService api;

    public SurveyPresenter(Context context, Retrofit retrofit, SurveyView view, SchoolApiService api) {
        super(context, retrofit);
        this.view = view;
        this.api = api;
    }
    @Override
    public void loadPage(int page, Boolean isComplete) {
        DebugLog.logInfo("requestSurveyList()");
        view.showProgress();
        // The token is read on every call, so a token saved after the presenter was built is still
        // used.
        String token = Preference.INSTANCE.getToken(getContext());
        subscribe(api.getSurveys(token, page, isComplete), SurveyResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                view.hideProgress();
                // The cast holds when the delivered response is a SurveyResponse, the class handed
                // to subscribe above.
                SurveyResponse actualResponse = (SurveyResponse) response;
                // totalElements comes from the Tag parent of SurveyData and is passed alongside
                // the page's array.
                view.showSurveys(actualResponse.getData().getData(), actualResponse.getData().totalElements);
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
