package com.zalravo.innisfree_school.membership.contract;

import com.zalravo.innisfree_school.common.network.model.Membership;
import com.zalravo.innisfree_school.common.ui.view.CommonView;

/**
 * showLoggedOut is the outcome of a successful logout request (MembershipPresenter.logout).
 */
public interface MembershipView extends CommonView {
	void showMembership(Membership membership);
	void showLoggedOut();
}
