/*
 * Callbacks for the Q&A article detail screen: the article, its comments, a newly written comment,
 * the resolve and delete outcomes, and uploaded media. QnaPresenterImpl delivers each one from the
 * success callback of the matching request.
 */
package com.zalravo.innisfree_school.board.contract;

import com.zalravo.innisfree_school.common.network.model.BoardContent;
import com.zalravo.innisfree_school.common.network.model.Comment;
import com.zalravo.innisfree_school.common.network.model.CommentContent;
import com.zalravo.innisfree_school.common.network.response.MediaResponse;
import com.zalravo.innisfree_school.common.ui.view.CommonView;

public interface QnaDetailView extends CommonView {

    void showQnaDetail(BoardContent data);

    void showCommentList(CommentContent[] data);

    void showWrittenComment(Comment data);

    void onResolved();

    void showUploadedMedia(MediaResponse response);

    void showDeleteResult(boolean data);
}
