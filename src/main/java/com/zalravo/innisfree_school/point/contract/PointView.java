/*
 * Callbacks the point screen implements on top of CommonView's: showPoint fills the header from a
 * PointPresentResponse, and showPointContent takes a PointContent.
 */
package com.zalravo.innisfree_school.point.contract;

import com.zalravo.innisfree_school.common.ui.view.CommonView;
import com.zalravo.innisfree_school.point.model.PointContent;
import com.zalravo.innisfree_school.point.model.PointPresentResponse;

public interface PointView extends CommonView {
    void showPoint(PointPresentResponse point);
    void showPointContent(PointContent pointContent);
}
