/*
 * Actions the membership screen requests: loading membership data and logging out.
 */
package com.zalravo.innisfree_school.membership.contract;

public interface MembershipPresenter {
	void loadMembership();
	void logout();
}
