/*
 * Stores the Firebase instance token in the app Preference each time Firebase reports a refresh. A
 * null token is saved as an empty string.
 */
package com.zalravo.innisfree_school.fcm;

import com.zalravo.innisfree_school.common.Preference;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class InstanceIDService extends FirebaseInstanceIdService {

	private static final String TAG = "InstanceIDService";
	
	@Override
	public void onTokenRefresh() {
		String refreshedToken = FirebaseInstanceId.getInstance().getToken();
		// getToken can return null before a token exists; an empty string is stored instead of
		// null.
		if(refreshedToken == null) refreshedToken = "";
		sendRegistrationToServer(refreshedToken);
	}

	private void sendRegistrationToServer(String s) {
		Preference.INSTANCE.setGCMToken(this, s);
	}

}
