/*
 * Requests the my-page screen makes for the member profile and notifications.
 */
package com.zalravo.innisfree_school.home.contract;

public interface MypagePresenter {
	void loadProfile();
	void loadNotifications();
}
