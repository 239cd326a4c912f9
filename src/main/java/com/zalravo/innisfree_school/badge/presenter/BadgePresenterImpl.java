/*
 * Loads the badge list for a BadgeView. requestBadgeList shows progress, reads the saved token,
 * and hands the getBadges call to the inherited subscribe along with BadgeResponse.class and a
 * listener. The listener routes the outcome to showBadges, to an error dialog or to a message, and
 * hides the progress indicator first in each case.
 */
package com.zalravo.innisfree_school.badge.presenter;

import android.content.Context;

import com.zalravo.innisfree_school.badge.contract.BadgePresenter;
import com.zalravo.innisfree_school.badge.contract.BadgeView;
import com.zalravo.innisfree_school.badge.model.BadgeResponse;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.CommonPresenter;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.common.util.DebugLog;

import retrofit2.Retrofit;

public class BadgePresenterImpl extends CommonPresenter implements BadgePresenter {

    private final BadgeView view;
    private final SchoolApiService repository;

    public BadgePresenterImpl(Context context, Retrofit retrofit, BadgeView view, SchoolApiService repository) {
        super(context, retrofit);
        this.view = view;
        this.repository = repository;
    }

    // 뱃지 리스트
    @Override
    public void requestBadgeList() {
        DebugLog.logDebug("requestBadgeList()");
        view.showProgress();
        // The token is read on each request, so a newly stored token is used by the next call.
        String token = Preference.INSTANCE.getToken(getContext());
        subscribe(
                repository.getBadges(token),
                BadgeResponse.class,
                new OnSubscribeListener() {
                    @Override
                    public void onNext(CommonResponse result) {
                        view.hideProgress();
                        // The cast relies on the response class matching the BadgeResponse.class
                        // passed to subscribe; any other class there would make this throw
                        // ClassCastException.
                        final BadgeResponse data = (BadgeResponse)result;
                        view.showBadges(data.getData());
                    }

                    @Override
                    public void showErrorDialog(CommonResponse result) {
                        view.hideProgress();
                        view.showErrorDialog(result);
                    }

                    @Override
                    public void showMessage(String message) {
                        view.hideProgress();
                        view.showMessage(message);
                    }
                });
    }

}
