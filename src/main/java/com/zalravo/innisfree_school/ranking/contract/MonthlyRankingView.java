/*
 * Display side of the ranking screen: besides the common view callbacks, it receives the rank list
 * and the member's own standing to show.
 */
package com.zalravo.innisfree_school.ranking.contract;

import com.zalravo.innisfree_school.common.network.model.Membership;
import com.zalravo.innisfree_school.common.ui.view.CommonView;
import com.zalravo.innisfree_school.ranking.model.RankListData;

public interface MonthlyRankingView extends CommonView {

   public void showRankList(RankListData rankListData);

   public void showMembership (Membership membership);
}
