/*
 * Supplies the screen's two pages: ShareDataFragment at position 0 and IdeaFragment at position 1.
 * The tab labels are stored in titles at the same indexes. getCount fixes the page count at two,
 * which limits the positions passed to getItem and getPageTitle.
 */
package com.zalravo.innisfree_school.navigatorbank.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalravo.innisfree_school.navigatorbank.view.IdeaFragment;
import com.zalravo.innisfree_school.navigatorbank.view.ShareDataFragment;

public class NavigatorBankPagerAdapter extends FragmentPagerAdapter {
    private String[] titles = new String[2];

    public NavigatorBankPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        titles[0] = "공유자료";
        titles[1] = "아이디어";
    }

    @Override
    public Fragment getItem(int position) {
        // Adding one maps position 0 to case 1 and position 1 to case 2; any other position
        // returns null.
        switch (position + 1) {
            case 1:
                return ShareDataFragment.newInstance("ShareDataFragment");
            case 2:
                return IdeaFragment.newInstance("IdeaFragment");
        }
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
