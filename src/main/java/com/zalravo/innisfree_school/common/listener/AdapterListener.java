/*
 * Groups the callback interfaces that list adapters use to report back to their host. One triggers
 * loading more items. The others report an item click by position, optionally with a learn action,
 * or with a comment and a reply action.
 */
package com.zalravo.innisfree_school.common.listener;

import com.zalravo.innisfree_school.common.AppEnumType;
import com.zalravo.innisfree_school.common.network.model.Comment;

public class AdapterListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface ILearnClickAdapter {
        void onAdapterItemClicked(AppEnumType.LearnAction learnAction, Integer position);
    }

    public interface IReplyClickAdapter {
        void onAdapterItemClicked(Comment comment, AppEnumType.ReplyAction replyAction, int position);
    }

    public interface IOnClickAdapter {
        void onAdapterItemClicked(Integer position);
    }


}
