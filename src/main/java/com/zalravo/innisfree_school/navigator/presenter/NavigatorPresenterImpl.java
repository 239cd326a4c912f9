/*
 * Fetches navigator data for a NavigatorView from its own host, building each endpoint URL from
 * SchoolApiService.NAVIGATOR_HOST plus a fixed path. loadNavigatorSearchList fetches the list of
 * search options, and searchNavigator sends the caller's filters. Both send the stored token, show
 * progress first, and hide it in each listener callback before forwarding the typed response, an
 * error response or a message to the view.
 */
package com.zalravo.innisfree_school.navigator.presenter;

import android.content.Context;

import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.CommonPresenter;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.navigator.contract.NavigatorPresenter;
import com.zalravo.innisfree_school.navigator.contract.NavigatorView;
import com.zalravo.innisfree_school.navigatorbank.model.NavigatorResponse;
import com.zalravo.innisfree_school.navigatorbank.model.NavigatorSearchListResponse;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.common.util.DebugLog;

import retrofit2.Retrofit;

public class NavigatorPresenterImpl extends CommonPresenter implements NavigatorPresenter {

    private final NavigatorView view;
    private final SchoolApiService apiService;

    public NavigatorPresenterImpl(Context context, Retrofit retrofit, NavigatorView view, SchoolApiService apiService) {
        super(context, retrofit);
        this.view = view;
        this.apiService = apiService;
    }

    @Override
    public void loadNavigatorSearchList() {
        DebugLog.logInfo("loadNavigatorSearchList()");
        view.showProgress();
        Preference pref = Preference.INSTANCE;
        // The value returned here is discarded; the token is read again inside the subscribe call.
        pref.getToken(getContext());
        // No separator is added between the host constant and the path, so the constant must end
        // with its own slash for the URL to be well formed.
        subscribe(apiService.getNavigatorSearchList(SchoolApiService.NAVIGATOR_HOST + "api/navigator/selectNaviSearchList.do", pref.getToken(getContext())), NavigatorSearchListResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                view.hideProgress();
                // The cast holds because NavigatorSearchListResponse.class is the type given to
                // subscribe; the whole response, not just its data, goes to the view.
                NavigatorSearchListResponse searchListResponse = (NavigatorSearchListResponse) response;
                view.showNavigatorList(searchListResponse);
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

    @Override
    public void searchNavigator(Integer boardType, String keyword, Integer categoryId, Integer teamId, Integer completionStatus) {
        DebugLog.logInfo("searchNavigator()");
        view.showProgress();
        Preference pref = Preference.INSTANCE;
        // The value returned here is discarded; the token is read again inside the subscribe call.
        pref.getToken(getContext());
        // The two values after completionStatus are always 0 and 100, so only the filters differ
        // from one search to the next.
        subscribe(apiService.getNavigatorList(SchoolApiService.NAVIGATOR_HOST + "api/navigator/selectNaviList.do", pref.getToken(getContext()), boardType, keyword, categoryId, teamId, completionStatus, 0, 100),
                NavigatorResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                view.hideProgress();
                // The cast holds because NavigatorResponse.class is the type given to subscribe.
                NavigatorResponse navigatorResponse = (NavigatorResponse) response;
                view.showNavigator(navigatorResponse);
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
