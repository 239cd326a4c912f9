package com.zalravo.innisfree_school.contract;

/**
 * Presenter side of cancelling the offline enrollment for one degree; the result reaches
 * DeleteLikeView.
 */
public interface DeleteLikeContract {
    void cancelEnrollment(Integer degreeId);
}
