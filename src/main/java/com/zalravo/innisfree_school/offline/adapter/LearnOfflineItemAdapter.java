package com.zalravo.innisfree_school.offline.adapter;

import android.content.Context;

import com.zalravo.innisfree_school.common.AppEnumType;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.learn.adapter.LearnOnlineItemAdapter;

/**
 * The offline course list. Its pages hold the same Content cards as the online list, so it is that
 * adapter showing each course's learning period (learn type ALL).
 */
public class LearnOfflineItemAdapter extends LearnOnlineItemAdapter {

    public LearnOfflineItemAdapter(Context context, AdapterListener.IOnClickAdapter clickListener, AdapterListener.ILearnClickAdapter learnClickListener) {
        super(context, clickListener, learnClickListener, AppEnumType.LearnType.ALL);
    }
}
