/*
 * Loads the ranking screen by sending two requests, membership and monthly rank, through
 * CommonPresenter.subscribe, each carrying the token read from Preference. Each request gives
 * subscribe the class to deserialize into and a listener; the listener casts the reply back to
 * that class and hands its data to the view. Progress is shown as each request starts and hidden
 * in whichever callback ends it: success, error dialog or message. loadRanking starts the two
 * requests without chaining one on the other's result.
 */
package com.zalravo.innisfree_school.ranking.presenter;

import android.content.Context;

import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.CommonPresenter;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.response.MembershipResponse;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.ranking.contract.MonthlyRankingPresenter;
import com.zalravo.innisfree_school.ranking.contract.MonthlyRankingView;
import com.zalravo.innisfree_school.ranking.model.RankResponse;
import com.zalravo.innisfree_school.common.util.DebugLog;

import retrofit2.Retrofit;

public class RankPresenter extends CommonPresenter implements MonthlyRankingPresenter {
    private final MonthlyRankingView view;
    private final SchoolApiService service;

    public RankPresenter(Context context, Retrofit retrofit, MonthlyRankingView view, SchoolApiService service) {
        super(context, retrofit);
        this.view = view;
        this.service = service;
    }

    @Override
    public void loadRanking() {
        // Each request makes its own showProgress and hideProgress pair; nothing here counts that
        // two requests are outstanding at once.
        requestMembership();
        requestMonthRank();
    }

    private void requestMembership() {
        DebugLog.logInfo("requestMainMembership()");

        this.view.showProgress();
        // The token is fetched at call time rather than stored. MembershipResponse.class must
        // match the cast in onNext, or that cast throws ClassCastException.
        subscribe(this.service.getMembershipActivity(Preference.INSTANCE.getToken(getContext())), MembershipResponse.class, new CommonPresenter.OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                RankPresenter.this.view.hideProgress();
                MembershipResponse res = (MembershipResponse) response;
                RankPresenter.this.view.showMembership(res.getData());
            }

            @Override
            public void showErrorDialog(CommonResponse response) {
                RankPresenter.this.view.hideProgress();
                RankPresenter.this.view.showErrorDialog(response);
            }

            @Override
            public void showMessage(String message) {
                RankPresenter.this.view.hideProgress();
                RankPresenter.this.view.showMessage(message);
            }
        });

    }

    private void requestMonthRank() {
        DebugLog.logInfo("requestMonthRank()");

        // Same flow as requestMembership. RankResponse.class pairs with the cast below, and the
        // view receives the RankListData, which may be null if the reply had no data key.
        this.view.showProgress();

        subscribe(this.service.getRank(Preference.INSTANCE.getToken(getContext())), RankResponse.class, new CommonPresenter.OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                RankPresenter.this.view.hideProgress();
                RankResponse res = (RankResponse) response;
                RankPresenter.this.view.showRankList(res.getNewListData());
            }

            @Override
            public void showErrorDialog(CommonResponse response) {
                RankPresenter.this.view.hideProgress();
                RankPresenter.this.view.showErrorDialog(response);
            }

            @Override
            public void showMessage(String message) {
                RankPresenter.this.view.hideProgress();
                RankPresenter.this.view.showMessage(message);
            }
        });

    }
}
