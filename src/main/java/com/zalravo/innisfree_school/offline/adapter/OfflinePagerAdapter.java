/*
 * Serves two fixed pages: position 0 is the learn fragment and position 1 is the history fragment.
 * It keeps the fragment instances it creates so that showFilter can pass a filter request to the
 * page at a given index.
 */
package com.zalravo.innisfree_school.offline.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalravo.innisfree_school.offline.view.OfflineHistoryFragment;
import com.zalravo.innisfree_school.offline.view.OfflineLearnFragment;

public class OfflinePagerAdapter extends FragmentPagerAdapter {

    /**
     * Titles set once in the constructor, indexed by page position.
     */
    private String tabTitles[] = new String[2];

    private OfflineLearnFragment learnFragment;
    private OfflineHistoryFragment historyFragment;

    public OfflinePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        tabTitles[0] = "교육 신청";
        tabTitles[1] = "교육 이력";
    }

    // Returns total number of pages
    @Override
    public int getCount() {
        return 2;
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        // Shifts the 0-based position to the labels 1 and 2; any other position returns null.
        switch (position + 1) {
            case 1:
                // The field holds the instance from the latest getItem call for this page.
                // showFilter uses it, so it is null until this page has been created.
                learnFragment = OfflineLearnFragment.newInstance("OfflineLearnFragment");
                return learnFragment;
            case 2:
                historyFragment = OfflineHistoryFragment.newInstance("OfflineHistoryFragment");
                return historyFragment;
            default:
                return null;
        }
    }

    // Returns the page title for the top indicator
    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 1 throw ArrayIndexOutOfBoundsException.
        return tabTitles[position];
    }

    /**
     * currentCategory is a page index and is shifted the same way as in getItem; other values do
     * nothing.
     */
    public void showFilter(int currentCategory) {
        switch (currentCategory + 1) {
            case 1:
                learnFragment.onShowFilter();
                break;
            case 2:
                historyFragment.onShowFilter();
                break;
            default:
                break;
        }
    }
}
