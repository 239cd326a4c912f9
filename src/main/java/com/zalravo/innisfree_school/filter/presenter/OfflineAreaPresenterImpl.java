/*
 * Fetches the course category filters with the stored token and hands the parsed array to the
 * view. loadCategories shows progress before subscribing. Each of the three callbacks hides
 * progress and then forwards the categories, an error response or a message.
 */
package com.zalravo.innisfree_school.filter.presenter;

import android.content.Context;

import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.CommonPresenter;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.filter.model.FilterCategoryResponse;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.filter.contract.OfflineAreaPresenter;
import com.zalravo.innisfree_school.filter.contract.OfflineAreaView;
import com.zalravo.innisfree_school.common.util.DebugLog;

import retrofit2.Retrofit;

public class OfflineAreaPresenterImpl extends CommonPresenter implements OfflineAreaPresenter {

    private final OfflineAreaView view;
    private final SchoolApiService apiService;

    public OfflineAreaPresenterImpl(Context context, Retrofit retrofit, OfflineAreaView view, SchoolApiService apiService) {
        super(context, retrofit);
        this.view = view;
        this.apiService = apiService;
    }

    @Override
    public void loadCategories() {
        // Writes a debug log entry only; it does not affect the request.
        DebugLog.logInfo("loadCategories()");

        // Progress is shown before the token is read and the request is sent, so it stays visible
        // for the whole request.
        view.showProgress();

        String token = Preference.INSTANCE.getToken(getContext());

        subscribe(apiService.getOnlineCategories(token), FilterCategoryResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                view.hideProgress();

                // The cast assumes subscribe delivers an instance of the FilterCategoryResponse
                // class it was given.
                FilterCategoryResponse filterResponse = (FilterCategoryResponse) response;
                view.showCategories(filterResponse.getData());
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
