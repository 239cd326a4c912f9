/*
 * Callbacks through which the my-page presenter hands the member profile response and the
 * notifications response to the screen.
 */
package com.zalravo.innisfree_school.home.contract;

import com.zalravo.innisfree_school.common.ui.view.CommonView;
import com.zalravo.innisfree_school.main.model.NotificationsResponse;
import com.zalravo.innisfree_school.profile.model.MemberResponse;

public interface MypageView extends CommonView {
	void showProfile(MemberResponse data);
	void showNotifications(NotificationsResponse data);
}
