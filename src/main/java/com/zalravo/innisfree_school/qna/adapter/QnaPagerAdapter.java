/*
 * Supplies two fixed pages, QnaHistoryFragment at position 0 and QnaFragment at position 1, each
 * with a fixed title. It keeps a reference to the history fragment so that refreshHistory can call
 * onRefresh on it.
 */
package com.zalravo.innisfree_school.qna.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalravo.innisfree_school.qna.view.QnaFragment;
import com.zalravo.innisfree_school.qna.view.QnaHistoryFragment;

public class QnaPagerAdapter extends FragmentPagerAdapter {
    private QnaHistoryFragment historyFragment;
    private String[] titles = new String[2];

    public QnaPagerAdapter(FragmentManager fm, Context context) {
        super(fm);

        titles[0] = "\ubb38\uc758\ub0b4\uc5ed";
        titles[1] = "\ubb38\uc758\ud558\uae30";
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions other than 0 and 1 throw ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 maps to case 1 and position 1 to case 2; any other position returns null.
        switch (position + 1) {
            case 1:
                historyFragment = QnaHistoryFragment.newInstance("QnaHistoryFragment");
                return historyFragment;
            case 2:
                return QnaFragment.newInstance("QnaFragment");
        }
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        // FragmentPagerAdapter can return a fragment the FragmentManager already holds without
        // calling getItem, as after recreation, so the history reference is also updated here.
        if (position == 0) {
            historyFragment = (QnaHistoryFragment) item;
        }
        return item;
    }

    /**
     * Page 0 must have been instantiated first; until then there is nothing to refresh.
     */
    public void refreshHistory() {
        if (historyFragment != null) {
            historyFragment.onRefresh();
        }
    }
}
