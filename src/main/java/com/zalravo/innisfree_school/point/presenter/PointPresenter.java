/*
 * Turns the view's requests into SchoolApiService calls and routes each outcome back to PointView.
 * Each request shows progress, reads the saved access token, and hands the service call and its
 * expected response class to the inherited subscribe, together with a listener. Every listener
 * callback first hides progress and then passes the view either the parsed body, an error response
 * or a message. As a result, progress is closed on each of the three reported outcomes.
 */
package com.zalravo.innisfree_school.point.presenter;

import android.content.Context;

import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.CommonPresenter;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.util.DebugLog;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.point.contract.PointView;
import com.zalravo.innisfree_school.point.model.PointPresentResponse;
import com.zalravo.innisfree_school.point.model.PointResponse;

import retrofit2.Retrofit;

/**
 * The fully qualified interface name is needed because this class has the same simple name as the
 * contract interface it implements.
 */
public class PointPresenter extends CommonPresenter implements com.zalravo.innisfree_school.point.contract.PointPresenter {
    private final PointView view;
    private final SchoolApiService service;

    public PointPresenter(Context context, Retrofit retrofit, PointView view, SchoolApiService service) {
        super(context, retrofit);
        this.view = view;
        this.service = service;
    }

    @Override
    public void requestPoints(int period, String category) {
        DebugLog.logInfo("requestPointList()");
        view.showProgress();
        // The token is read afresh on each request rather than kept in a field, so a token saved
        // after construction is still used.
        String accessToken = Preference.INSTANCE.getToken(getContext());

        // period and category go to the service unchanged; the fragments pass 30, 90 or 180, and
        // an empty category for the first load.
        subscribe(service.getPoints(accessToken, period, category), PointResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                view.hideProgress();
                // The cast relies on subscribe delivering the type named by PointResponse.class
                // above; only the PointContent part reaches the view.
                PointResponse data = (PointResponse) response;
                view.showPointContent(data.getData());
            }

            @Override
            public void showErrorDialog(CommonResponse response) {
                view.hideProgress();
                view.showErrorDialog(response);
            }

            @Override
            public void showMessage(String msg) {
                view.hideProgress();
                view.showMessage(msg);
            }
        });
    }

    @Override
    public void loadPoints() {
        DebugLog.logInfo("requestPointPresent()");
        view.showProgress();
        String accessToken = Preference.INSTANCE.getToken(getContext());

        // Same pattern as requestPoints, except the whole response goes to showPoint rather than
        // only its data.
        subscribe(service.getPointPresent(accessToken), PointPresentResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                view.hideProgress();
                PointPresentResponse data = (PointPresentResponse) response;
                view.showPoint(data);
            }

            @Override
            public void showErrorDialog(CommonResponse response) {
                view.hideProgress();
                view.showErrorDialog(response);
            }

            @Override
            public void showMessage(String msg) {
                view.hideProgress();
                view.showMessage(msg);
            }
        });
    }
}
