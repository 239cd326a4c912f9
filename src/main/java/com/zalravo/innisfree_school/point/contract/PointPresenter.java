/*
 * Presenter contract for the point screen; PointActivity calls only loadPoints, right after
 * creating it.
 */
package com.zalravo.innisfree_school.point.contract;

public interface PointPresenter {
    void requestPoints(int period, String category);
    void loadPoints();
}
