package com.zalravo.innisfree_school.point.contract;

/**
 * PointActivity calls only loadPoints, once, right after building the presenter.
 */
public interface PointPresenter {
    void requestPoints(int uid, String cmd);
    void loadPoints();
}
