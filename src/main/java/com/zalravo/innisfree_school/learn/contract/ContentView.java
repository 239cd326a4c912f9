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
    void showClipping(ClippingResponse clipping, Integer contentId);
    void showLikes(LikesResponse likes, Integer contentId);

    /**
     * These are separate from showClipping and showLikes and carry the result of a toggle rather
     * than the first load.
     */
    void showClippingUpdate(ClippingResponse clipping, Integer contentId);
    void showLikesUpdate(LikesResponse likes, Integer contentId);
}
