/*
 * Sends login and membership requests for the login screen and turns their outcomes into LoginView
 * calls. requestLogin hashes the password with SHA-512, wraps the hash and device details in a
 * LoginRequest, and passes the API observable to the inherited subscribe, whose listener gets
 * onNext, showErrorDialog or showMessage. A successful login stores the id, password, checkbox
 * choices, device id and token in Preference before telling the view. requestMemberInfo reads that
 * stored token, so it depends on an earlier successful login. Each listener path hides the
 * progress dialog shown before the request.
 */
package com.zalravo.innisfree_school.login.presenter;

import android.content.Context;
import android.os.Build;

import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.network.CommonPresenter;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.NetworkUtil;
import com.zalravo.innisfree_school.common.network.model.Device;
import com.zalravo.innisfree_school.common.network.response.MembershipResponse;
import com.zalravo.innisfree_school.login.contract.LoginPresenter;
import com.zalravo.innisfree_school.login.contract.LoginView;
import com.zalravo.innisfree_school.login.model.LoginRequest;
import com.zalravo.innisfree_school.login.model.LoginResponse;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.common.util.DebugLog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import rx.Observable;

import retrofit2.Retrofit;

public class LoginPresenterImpl extends CommonPresenter implements LoginPresenter
{
	/**
	 * Receives every progress and result call, and is set once in the constructor.
	 */
	private LoginView         view;
	private SchoolApiService apiService;

	public LoginPresenterImpl(Context context, Retrofit retrofit, LoginView view, SchoolApiService apiService) {
		super(context, retrofit);
		this.view        = view;
		this.apiService = apiService;
	}

	//---------------------------------------------------------------------------------------------
	// Request Method
	//---------------------------------------------------------------------------------------------

	@Override
	public void requestMemberInfo()
	{
		DebugLog.logInfo("requestMemberInfo()");
		view.showProgress();
		// This token is the one saved by a successful login's onNext.
		String token = Preference.INSTANCE.getToken(getContext());
		Observable<MembershipResponse> observable = apiService.getMembershipActivity(token);
		subscribe(observable, MembershipResponse.class, new CommonPresenter.OnSubscribeListener()
		{
			@Override public void onNext(CommonResponse response)
			{
				view.hideProgress();
				MembershipResponse membershipResponse = (MembershipResponse) response;
				view.onMembershipLoaded(membershipResponse.getData());
			}
			@Override public void showErrorDialog(CommonResponse response)
			{
				view.hideProgress();
				view.showErrorDialog(response);
			}
			@Override public void showMessage(String message)
			{
				view.hideProgress();
				view.showMessage(message);
			}
		});
	}

	//---------------------------------------------------------------------------------------------
	// Request to API
	//---------------------------------------------------------------------------------------------
	private void requestLoginApi(final String userId, final String password, final boolean rememberId, final boolean autoLogin)
	{
		DebugLog.logInfo("requestLoginAPI()");
		// Returns before showProgress when offline, so no progress dialog is left to hide.
		if (!NetworkUtil.getInstance().isNetworkAvailable(getContext(), true)) {
			return;
		}

		view.showProgress();
		// The request carries the hex SHA-512 digest, not the typed password, and if hashing fails
		// getHash returns null.
		PasswordHasher passwordHasher = new PasswordHasher();
		passwordHasher.hashPassword(password);
		LoginRequest loginRequest = new LoginRequest();
		loginRequest.setUserId(userId);
		loginRequest.setPassword(passwordHasher.getHash());

		Device device = new Device();
		device.setType("ANDROID");
		device.setName(Build.MODEL);
		loginRequest.setEncryption(true);

		DebugLog.logDebug("--> Build.MODEL = " + Build.MODEL);

		// This stored device id is overwritten with the server's value after each successful
		// login.
		device.setId(Preference.INSTANCE.getDeviceId(getContext()));

		loginRequest.setDevice(device);

		Observable<LoginResponse> observable = apiService.login(loginRequest);

		OnSubscribeListener onSubscribeListener = new CommonPresenter.OnSubscribeListener()
		{
			@Override public void onNext(CommonResponse response)
			{
				view.hideProgress();

				LoginResponse loginResponse = (LoginResponse) response;

				// Counts successes in a row: error code 0 adds one, so 1 becomes 2, and any other
				// code resets it to 0, as showErrorDialog also does.
				MyApplication.isLogin = loginResponse.getMeta().getErrCode() == 0 ? (MyApplication.isLogin + 1) : 0;

				DebugLog.logDebug("--> meta = " + loginResponse.getMeta().toString());
				DebugLog.logDebug("--> data = " + loginResponse.getLoginData().toString());

				// These values are stored only on success, so a failed attempt keeps the earlier
				// saved values, apart from the id saved for one error code below.
				Preference.INSTANCE.setUserId(getContext(), userId);
				Preference.INSTANCE.setPassword(getContext(), password);
				Preference.INSTANCE.setRememberId(getContext(), rememberId);
				Preference.INSTANCE.setAutoLogin(getContext(), autoLogin);
				Preference.INSTANCE.setDeviceId(getContext(), loginResponse.getLoginData().getDeviceId());
				Preference.INSTANCE.setToken(getContext(), loginResponse.getLoginData().getToken());

				// Called last so the token is already saved when the view at once asks for
				// membership info.
				view.onLoginSuccess();
			}

			@Override public void showErrorDialog(CommonResponse response)
			{
				view.hideProgress();

				// The message starts empty, so any code not handled below replaces the server's
				// message with this empty string.
				String msg = "";

				// For this code the id is saved and the view is sent to the password-find page,
				// and the error dialog is still shown with an empty message.
				if (response.getMeta().getErrCode() == 1210)
				{
					Preference.INSTANCE.setUserId(getContext(), userId);
					view.onPasswordChangeRequired();
					msg = "";
				}
				else if (response.getMeta().getErrCode() == 1200)
				{
					// Puts the server's failure count into a fixed message out of five, so a count
					// of 3 shows as (3/5).
					msg = String.format("아이디 혹은 비밀번호 정보가 일치 하지 않습니다. 5회 이상 실패 시 30분간 로그인 하실 수 없습니다. (%d/5)", response.getMeta().getData().getFailCount());
				}
				else if (response.getMeta().getErrCode() == 1335)
				{
					msg = "계정 보호를 위해 로그인이 제한되었습니다. 30분 이후에 다시 로그인 시도해주세요. \n비밀번호 찾기 후 비밀번호를 변경 할 경우 바로 사용이 가능 합니다. ";
				}
				else if (response.getMeta().getErrCode() == 1205)
				{
					msg = "탈퇴된 계정입니다. 회원가입 후 이용 해 주세요.";
				}
				else if (response.getMeta().getErrCode() == 1202)
				{
					msg = "영업담당자 승인 대기중입니다. 영업담당자에게 문의해주세요.";
				}
				// The chosen message overwrites the meta message, which the view's error dialog
				// then displays.
				response.getMeta().setErrMsg(msg);

				view.showErrorDialog(response);
				// Any error resets the success counter.
				MyApplication.isLogin = 0;
			}

			@Override public void showMessage(String message)
			{
				view.hideProgress();
				view.showMessage(message);
			}
		};

		subscribe(observable, LoginResponse.class, onSubscribeListener);
	}

	//---------------------------------------------------------------------------------------------
	// Various Process
	//---------------------------------------------------------------------------------------------
	@Override public void requestLogin(String userId, String password, boolean rememberId, boolean autoLogin)
	{
		// All of the work happens in requestLoginApi.
		requestLoginApi(userId, password, rememberId, autoLogin);
	}


	/**
	 * Computes a password's SHA-512 digest as a lowercase hex string and keeps it in hash until it
	 * is read.
	 */
	public class PasswordHasher {

		private String hash; // result

		public PasswordHasher() { }

		private void setHash(String hash) { this.hash = hash; }

		public String getHash() { return hash; }

		/**
		 * Returns false and leaves hash unchanged for a null password or a missing algorithm, and
		 * the bytes come from the platform default charset.
		 */
		public boolean hashPassword(String password) {
			if (password == null) return false;
			try {
				String hexValue, hex = "";
				MessageDigest myMD5 = MessageDigest.getInstance("SHA-512");
				myMD5.update(password.getBytes());
				byte[] digest = myMD5.digest();

				for (int i = 0; i < digest.length; i++) {
					// A negative byte widens to a negative int, so 0x80 gives "ffffff80" and only
					// the last two characters are kept. A value like 0x0a gives "a" and is padded
					// to "0a", so the 64 bytes always give 128 characters.
					hexValue = Integer.toHexString(new Byte(digest[i]).intValue());
					while (hexValue.length() < 2)
						hexValue = "0" + hexValue;
					hex += hexValue.substring(hexValue.length() - 2);
				}

				// as hex lowercase string
				setHash(hex); return true;

			} catch (NoSuchAlgorithmException e) { return false; }
		}
	}
}
