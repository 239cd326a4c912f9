package com.zalravo.innisfree_school.learn.contract;

import com.zalravo.innisfree_school.common.network.model.ContentData;
import com.zalravo.innisfree_school.common.network.model.ContentDetail;
import com.zalravo.innisfree_school.common.ui.view.CommonView;
import com.zalravo.innisfree_school.learn.model.ClippingResponse;
import com.zalravo.innisfree_school.learn.model.LikesResponse;

public interface ContentView extends CommonView {
    void showContentData(ContentData contentData);
    void showContentDetail(ContentDetail contentDetail);
    /**
     * contentId comes with the response so the view knows which item the result belongs to.
     */
    void showClippingRemoved(ClippingResponse clipping, Integer contentId);
    void showLikeRemoved(LikesResponse likes, Integer contentId);

    /**
     * These are separate from showClippingRemoved and showLikeRemoved: they carry the result of
     * an addition, while those carry the result of a removal.
     */
    void showClippingAdded(ClippingResponse clipping, Integer contentId);
    void showLikeAdded(LikesResponse likes, Integer contentId);
}
