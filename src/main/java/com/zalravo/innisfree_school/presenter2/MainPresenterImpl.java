/*
 * Runs the main screen's server requests and reports each result to the view. Every request method
 * follows the same steps. It shows progress, reads the token from the Preference singleton and
 * builds a call on apiService with it. It then passes that call, the expected response class and a
 * listener to the inherited subscribe. Each listener hides progress first and then forwards the
 * cast response, an error response or a plain message to the view, so progress is hidden on every
 * outcome the listener receives. The view and apiService are fixed at construction and shared by
 * all requests.
 */
package com.zalravo.innisfree_school.presenter2;

import android.content.Context;

import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.CommonPresenter;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.response.MediaResponse;
import com.zalravo.innisfree_school.common.network.response.MembershipResponse;
import com.zalravo.innisfree_school.common.util.DebugLog;
import com.zalravo.innisfree_school.contract2.MainPresenter;
import com.zalravo.innisfree_school.contract2.MainView;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.profile.model.MemberData;
import com.zalravo.innisfree_school.profile.model.MemberResponse;
import com.zalravo.innisfree_school.profile.model.StoreListResponse;
import com.zalravo.innisfree_school.profile.model.UniformResponse;
import com.google.gson.Gson;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

/**
 * Activity의 presenter 인터페이스 구현체
 *
 */
public class MainPresenterImpl extends CommonPresenter implements MainPresenter {

    // View 객체
    private final MainView view;

    // Rest API Service 객체
    private final SchoolApiService apiService;


    /**
     * Context and Retrofit go to CommonPresenter; getContext() later supplies the context for each
     * token lookup.
     */
    public MainPresenterImpl(final Context context, final Retrofit retrofit, final MainView view, final SchoolApiService apiService) {

        super(context, retrofit);

        this.view = view;
        this.apiService = apiService;
    }

    /**
     * Sends memberData through apiService.updateMember (PUT /membership/member) and passes the
     * returned member to showMemberUpdated.
     */
    @Override
    public void updateMember(final MemberData memberData) {

        DebugLog.logInfo("updateMember()");

        // 프로그래스바 활성화
        view.showProgress();

        // Preference.INSTANCE is a shared singleton; the token it returns for this context is sent
        // with the request.
        Preference preferences =Preference.INSTANCE;

        String strToken = preferences.getToken(this.getContext());

        Gson g = new Gson();
        g.toJson(memberData);

        // The response class passed here must match the cast in onNext, or that cast throws a
        // ClassCastException.
        subscribe(apiService.updateMember(preferences.getToken(this.getContext()), memberData), MemberResponse.class, new OnSubscribeListener() {

            @Override
            public void onNext(CommonResponse commonResponse) {

                // Progress is hidden before the result is shown, as in every callback of this
                // class.
                view.hideProgress();
                MemberResponse memberResponse = (MemberResponse) commonResponse;
                view.showMemberUpdated(memberResponse);

            }

            @Override
            public void showErrorDialog(CommonResponse commonResponse) {

                view.hideProgress();
                // Error responses are handed to the view unchanged for it to display.
                view.showErrorDialog(commonResponse);

            }

            @Override
            public void showMessage(String msg) {

                view.hideProgress();
                view.showMessage(msg);

            }

        });

    }

    /**
     * Uploads one attachment; the three file parts are handed to uploadAttachment in the order
     * file1, file2, file3.
     */
    @Override
    public void requestMedia(MultipartBody.Part file1, MultipartBody.Part file2, MultipartBody.Part file3) {

        // 프로그래스바 활성화
        view.showProgress();
        Preference preferences = Preference.INSTANCE;

        // The three parts are passed by position, so their order must match the parameter order of
        // uploadAttachment.
        subscribe(apiService.uploadAttachment(preferences.getToken(this.getContext()), file1, file2, file3), MediaResponse.class, new OnSubscribeListener() {
            @Override

            public void onNext(CommonResponse commonResponse) {

                view.hideProgress();
                MediaResponse mediaResponse = (MediaResponse) commonResponse;
                view.showMedia(mediaResponse);

            }

            @Override
            public void showErrorDialog(CommonResponse commonResponse) {

                view.hideProgress();
                view.showErrorDialog(commonResponse);

            }

            @Override
            public void showMessage(String msg) {

                view.hideProgress();
                view.showMessage(msg);

            }

        });

    }

    /**
     * Loads uniform codes with the stored token and passes the whole UniformResponse to
     * showUniforms.
     */
    @Override
    public void requestUniforms() {

        // 프로그래스바 활성화
        view.showProgress();
        Preference preference = Preference.INSTANCE;
        subscribe(apiService.getUniformCodes(preference.getToken(this.getContext())), UniformResponse.class, new OnSubscribeListener() {

            @Override
            public void onNext(CommonResponse commonResponse) {

                view.hideProgress();
                UniformResponse uniformResponse = (UniformResponse) commonResponse;
                view.showUniforms(uniformResponse);

            }

            @Override
            public void showErrorDialog(CommonResponse commonResponse) {

                view.hideProgress();
                view.showErrorDialog(commonResponse);

            }

            @Override
            public void showMessage(String msg) {

                view.hideProgress();
                view.showMessage(msg);

            }
        });

    }

    @Override
    public void requestStoreList(final String q) {

        // 프로그래스바 활성화
        view.showProgress();
        Preference preference = Preference.INSTANCE;
        // Sends the constant "OPERATING" together with the caller's query; q is passed through
        // unchanged.
        subscribe(apiService.getStoreList(preference.getToken(this.getContext()), "OPERATING", q), StoreListResponse.class, new OnSubscribeListener() {

            @Override
            public void onNext(CommonResponse commonResponse) {

                view.hideProgress();
                StoreListResponse storeListResponse = (StoreListResponse) commonResponse;
                view.showStoreList(storeListResponse);

            }

            @Override
            public void showErrorDialog(CommonResponse commonResponse) {

                view.hideProgress();
                view.showErrorDialog(commonResponse);

            }

            @Override
            public void showMessage(String msg) {

                view.hideProgress();
                view.showMessage(msg);

            }

        });

    }

    @Override
    public void requestProfile() {

        DebugLog.logInfo("requestProfile()");

        // 프로그래스바 활성화
        view.showProgress();

        Preference preferences = Preference.INSTANCE;

        String strToken = preferences.getToken(this.getContext());

        // Fetches the member for the stored token; showProfile receives the whole MemberResponse.
        subscribe(apiService.getMember(preferences.getToken(this.getContext())), MemberResponse.class,
                new OnSubscribeListener() {

                    @Override
                    public void onNext(CommonResponse commonResponse) {

                        view.hideProgress();
                        MemberResponse memberResponse = (MemberResponse) commonResponse;
                        view.showProfile(memberResponse);

                    }

                    @Override
                    public void showErrorDialog(CommonResponse commonResponse) {

                        view.hideProgress();
                        view.showErrorDialog(commonResponse);

                    }

                    @Override
                    public void showMessage(String msg) {

                        view.hideProgress();
                        view.showMessage(msg);

                    }
                });

    }

    @Override
    public void requestMainMembership() {

        DebugLog.logInfo("requestMainMembership()");

        // 프로그래스바 활성화
        view.showProgress();
        Preference preferences = Preference.INSTANCE;

        String strToken = preferences.getToken(this.getContext());

        // The response is expected as a MembershipResponse envelope.
        subscribe(apiService.getMembershipActivity(preferences.getToken(this.getContext())), MembershipResponse.class, new OnSubscribeListener() {

            @Override
            public void onNext(CommonResponse commonResponse) {

                view.hideProgress();
                MembershipResponse membershipResponse = (MembershipResponse) commonResponse;
                // Only the data payload is handed on, so showMembership gets a Membership instead
                // of the response. A null payload is passed on as null.
                view.showMembership(membershipResponse.getData());

            }

            @Override
            public void showErrorDialog(CommonResponse commonResponse) {

                view.hideProgress();
                view.showErrorDialog(commonResponse);

            }

            @Override
            public void showMessage(String msg) {

                view.hideProgress();
                view.showMessage(msg);

            }

        });

    }

}
