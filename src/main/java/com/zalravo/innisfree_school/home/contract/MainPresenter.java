/*
 * Server requests the home screen makes: version check, main popup, push token.
 */
package com.zalravo.innisfree_school.home.contract;

public interface MainPresenter {
	void checkVersion();
	void loadMainPopup();
	void sendPushToken();
}
