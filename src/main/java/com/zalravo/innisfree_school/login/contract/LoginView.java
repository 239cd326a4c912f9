/*
 * Callbacks the login presenter uses to report success, a required password change and loaded
 * membership to its view.
 */
package com.zalravo.innisfree_school.login.contract;

import com.zalravo.innisfree_school.common.network.model.Membership;
import com.zalravo.innisfree_school.common.ui.view.CommonView;

public interface LoginView extends CommonView
{
	void onLoginSuccess();
	void onPasswordChangeRequired();
	void onMembershipLoaded(Membership membership);
}
