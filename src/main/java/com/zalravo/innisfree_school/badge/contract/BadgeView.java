/*
 * Badge screen contract: the CommonView methods plus showBadges, which receives the fetched Badge
 * array.
 */
package com.zalravo.innisfree_school.badge.contract;

import com.zalravo.innisfree_school.common.network.model.Badge;
import com.zalravo.innisfree_school.common.ui.view.CommonView;

public interface BadgeView extends CommonView {
    void showBadges(Badge[] data);
}
