/*
 * Declares the single request a badge screen makes of its presenter.
 */
package com.zalravo.innisfree_school.badge.contract;

public interface BadgePresenter {
    // 뱃지 리스트
    void requestBadgeList();
}
