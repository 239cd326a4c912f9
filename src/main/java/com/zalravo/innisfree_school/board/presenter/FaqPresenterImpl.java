/*
 * Fetches the FAQ list for a keyword and hands the resulting BoardContent array to a FaqView.
 * loadFaqList gives the inherited subscribe the API call, FaqResponse as the expected type, and a
 * listener. The listener forwards data, error responses or messages to the view.
 */
package com.zalravo.innisfree_school.board.presenter;

import android.content.Context;

import com.zalravo.innisfree_school.board.contract.FaqPresenter;
import com.zalravo.innisfree_school.board.contract.FaqView;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.CommonPresenter;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.qna.model.FaqResponse;
import com.zalravo.innisfree_school.common.util.DebugLog;

import retrofit2.Retrofit;

/**
 * Each call sends the stored user token together with the search keyword. Every callback hides the
 * progress indicator that the call showed.
 */
public class FaqPresenterImpl extends CommonPresenter implements FaqPresenter {

    private final FaqView faqView;
    private final SchoolApiService api;

    /**
     * Context and Retrofit go to CommonPresenter; the view and the API service are kept for every
     * later call.
     */
    public FaqPresenterImpl(Context context, Retrofit retrofit, FaqView faqView, SchoolApiService api) {
        super(context, retrofit);
        this.faqView = faqView;
        this.api = api;
    }

    @Override
    public void loadFaqList(String keyword) {
        DebugLog.logInfo("requestFAQList()");
        faqView.showProgress();

        // The token is read fresh on each call, and the keyword is passed to getFaqList unchanged,
        // including when it is empty or null.
        String userToken = Preference.INSTANCE.getToken(getContext());
        subscribe(api.getFaqList(userToken, keyword), FaqResponse.class, new OnSubscribeListener() {
            @Override
            public void onNext(CommonResponse response) {
                faqView.hideProgress();
                // This cast must match the FaqResponse class passed to subscribe. Its getData
                // array goes to the view without filtering.
                FaqResponse responseData = (FaqResponse) response;
                faqView.showFaqList(responseData.getData());
            }

            @Override
            public void showErrorDialog(CommonResponse response) {
                faqView.hideProgress();
                faqView.showErrorDialog(response);
            }

            @Override
            public void showMessage(String message) {
                faqView.hideProgress();
                faqView.showMessage(message);
            }
        });
    }
}
