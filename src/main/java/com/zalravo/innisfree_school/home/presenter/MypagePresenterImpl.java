/*
 * Loads the member profile and the notification list through CommonPresenter.subscribe, sending
 * the token stored in Preference with each request. loadProfile shows a progress indicator before
 * its request, hides it in each of the listener's three outcomes, and then passes on the result,
 * error or message. loadNotifications shows no progress. It passes only a successful response to
 * the view and does not send errors or messages on to the view.
 */
package com.zalravo.innisfree_school.home.presenter;

import android.content.Context;

import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.CommonPresenter;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.home.contract.MypagePresenter;
import com.zalravo.innisfree_school.home.contract.MypageView;
import com.zalravo.innisfree_school.main.model.NotificationsResponse;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.profile.model.MemberResponse;
import com.zalravo.innisfree_school.common.util.DebugLog;

import retrofit2.Retrofit;

public class MypagePresenterImpl extends CommonPresenter implements MypagePresenter {

	private final SchoolApiService apiService;
	private final MypageView view;

	public MypagePresenterImpl(Context context, Retrofit retrofit, SchoolApiService apiService, MypageView view) {
		super(context, retrofit);
		this.apiService = apiService;
		this.view = view;
	}

	@Override
	public void loadProfile() {
		DebugLog.logInfo("requestProfile()");

		// Progress is shown before subscribing, and every callback below hides it, so the
		// indicator is cleared on success, error and message alike.
		view.showProgress();
		subscribe(apiService.getMember(Preference.INSTANCE.getToken(getContext())), MemberResponse.class,
				new OnSubscribeListener() {
			@Override
			public void onNext(CommonResponse response) {
				view.hideProgress();
				final MemberResponse cast = (MemberResponse)response;
				// The whole MemberResponse goes to the view, not just its data, and no null check
				// is made here.
				view.showProfile(cast);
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
	public void loadNotifications() {
		// No progress indicator is shown here, so the callbacks have none to hide.
		subscribe(apiService.getNotifications(Preference.INSTANCE.getToken(getContext())), NotificationsResponse.class,
				new OnSubscribeListener() {
					@Override
					public void onNext(CommonResponse commonResponse) {
						final NotificationsResponse cast = (NotificationsResponse)commonResponse;
						// The full response object is passed on, matching showNotifications'
						// parameter type.
						view.showNotifications(cast);
					}

					@Override
					public void showErrorDialog(CommonResponse commonResponse) {
						commonResponse.getMeta();
					}

					@Override
					public void showMessage(String message) {

					}
				});
	}
}
