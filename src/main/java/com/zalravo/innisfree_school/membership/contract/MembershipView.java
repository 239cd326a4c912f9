package com.zalravo.innisfree_school.membership.contract;

import com.zalravo.innisfree_school.common.network.model.Membership;
import com.zalravo.innisfree_school.common.ui.view.CommonView;

/**
 * showNoMembership is the outcome when there is no Membership to pass to showMembership.
 */
public interface MembershipView extends CommonView {
	void showMembership(Membership membership);
	void showNoMembership();
}
