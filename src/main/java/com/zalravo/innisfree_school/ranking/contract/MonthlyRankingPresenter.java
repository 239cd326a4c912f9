/*
 * Presenter side of the ranking screen, with one entry point that starts loading the ranking.
 */
package com.zalravo.innisfree_school.ranking.contract;

public interface MonthlyRankingPresenter {
    void loadRanking();
}
