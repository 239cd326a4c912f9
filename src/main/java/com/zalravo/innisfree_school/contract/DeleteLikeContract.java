package com.zalravo.innisfree_school.contract;

/**
 * Presenter side of the delete request for one degree; the result reaches DeleteLikeView.
 */
public interface DeleteLikeContract {
    void deleteLike(Integer degreeId);
}
