/*
 * Receives LikeContract results: a page of content, or a like or unlike response paired with its
 * degree id; progress and errors come through CommonView.
 */
package com.zalravo.innisfree_school.contract;

import com.zalravo.innisfree_school.common.network.model.ContentData;
import com.zalravo.innisfree_school.common.ui.view.CommonView;
import com.zalravo.innisfree_school.learn.model.LikesResponse;

public interface LikeView extends CommonView {
    void showContentList(ContentData contentData);

    void onUnlikeSuccess(LikesResponse likesResponse, Integer degreeId);
    void onLikeSuccess(LikesResponse likesResponse, Integer degreeId);
}
