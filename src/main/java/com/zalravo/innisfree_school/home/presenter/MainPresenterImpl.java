/*
 * Runs the home screen's server calls through CommonPresenter.subscribe. Each call sends the token
 * stored in Preference and uses a listener that casts the response to the class passed alongside
 * it. checkVersion passes version data to the view. loadMainPopup builds and shows a PopupDialog,
 * and a tap on its image sends the link type and index to view.openLink. sendPushToken uploads the
 * stored push token, but only when the network is available. The version and popup calls show
 * errors and messages as short toasts, while the push-token upload shows nothing.
 */
package com.zalravo.innisfree_school.home.presenter;

import android.content.Context;
import android.widget.Toast;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.CommonPresenter;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.NetworkUtil;
import com.zalravo.innisfree_school.home.PopupDialog;
import com.zalravo.innisfree_school.home.contract.MainPresenter;
import com.zalravo.innisfree_school.home.contract.MainView;
import com.zalravo.innisfree_school.main.model.FCMResponse;
import com.zalravo.innisfree_school.main.model.MainPopupResponse;
import com.zalravo.innisfree_school.main.model.VersionResponse;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.common.util.DebugLog;

import java.util.HashMap;

import retrofit2.Retrofit;

public class MainPresenterImpl extends CommonPresenter implements MainPresenter {

	private final SchoolApiService apiService;
	private final MainView view;

	public MainPresenterImpl(Context context, Retrofit retrofit, SchoolApiService apiService, MainView view) {
		super(context, retrofit);
		this.apiService = apiService;
		this.view = view;
	}

	@Override
	public void checkVersion() {
		// The platform value "ANDROID" is sent with the token, and the response is parsed as
		// VersionResponse.
		subscribe(this.apiService.getAppVersion(Preference.INSTANCE.getToken(getContext()), "ANDROID"),
				VersionResponse.class,
				new OnSubscribeListener() {
			@Override
			public void onNext(CommonResponse response) {
				final VersionResponse cast = (VersionResponse)response;
				// A response without data ends here, so showVersionInfo is only ever called with
				// non-null data.
				if (cast.getData() == null) {
					return;
				}

				view.showVersionInfo(cast.getData());
			}

			@Override
			public void showErrorDialog(CommonResponse response) {
				// The toast text comes from the response's meta error message.
				Toast.makeText(getContext(), response.getMeta().getErrMsg(), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void showMessage(String message) {
				Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void loadMainPopup() {
		// Unlike checkVersion, this request sends "APP" as its second argument.
		subscribe(this.apiService.getMainPopup(Preference.INSTANCE.getToken(getContext()), "APP"),
				MainPopupResponse.class,
				new OnSubscribeListener() {
					@Override
					public void onNext(CommonResponse response) {
						final MainPopupResponse cast = (MainPopupResponse)response;
						// With no popup data, no dialog is built or shown.
						if (cast.getData() == null) {
							return;
						}

						String imageUrl = cast.getData().image.getResourceUri();
						// These are final so the anonymous image-click listener can capture them
						// and forward them to openLink.
						final String linkType = cast.getData().linkType;
						final String linkIdx = cast.getData().linkIdx;

						final PopupDialog dialog = new PopupDialog(getContext(), R.style.DialogTheme);
						// bind has to come before show, because bind sets the dialog's layout and
						// loads the image.
						dialog.bind(imageUrl, linkType, linkIdx);
						dialog.setClickListener(new PopupDialog.OnImageClickListener() {
							@Override
							public void onImageClick() {
								view.openLink(linkType, linkIdx);
							}
						});
						dialog.show();
					}

					@Override
					public void showErrorDialog(CommonResponse response) {
						Toast.makeText(getContext(), response.getMeta().getErrMsg(), Toast.LENGTH_SHORT).show();
					}

					@Override
					public void showMessage(String message) {
						Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	public void sendPushToken() {
		DebugLog.logInfo("sendPushToken()");
		// With no connection, the method returns before building or sending any request.
		if(!NetworkUtil.getInstance().isNetworkAvailable(getContext(), false)) return;

		requestFcmToken();
	}


	private void requestFcmToken() {
		HashMap<String, String> body = new HashMap<>();
		// The request body has a single "token" entry that holds the push token stored in
		// Preference.
		body.put("token", Preference.INSTANCE.getGCMToken(getContext()));
		subscribe(apiService.updatePushSettings(Preference.INSTANCE.getToken(getContext()), body), FCMResponse.class, new OnSubscribeListener() {
			@Override
			public void onNext(CommonResponse commonResponse) {
				commonResponse.getMeta();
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
