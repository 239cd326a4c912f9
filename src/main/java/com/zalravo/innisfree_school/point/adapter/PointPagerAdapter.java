/*
 * Supplies the three period pages of the point screen, one PointFragment subclass each for the 1,
 * 3 and 6 month tabs, and keeps a reference to each live fragment. Those references let the
 * activity reach a page's category by position: getSelectedPeriod reads it and applyFilter writes
 * it.
 */
package com.zalravo.innisfree_school.point.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalravo.innisfree_school.point.view.PointFragment;
import com.zalravo.innisfree_school.point.view.PointMonth1Fragment;
import com.zalravo.innisfree_school.point.view.PointMonth3Fragment;
import com.zalravo.innisfree_school.point.view.PointMonth6Fragment;

public class PointPagerAdapter extends FragmentPagerAdapter {
    /**
     * Fixed labels whose count is getCount, so every position switch below must cover indexes 0 to
     * 2.
     */
    private String[] titles = new String[3];
    private PointFragment month1Fragment;
    private PointFragment month3Fragment;
    private PointFragment month6Fragment;

    public PointPagerAdapter(FragmentManager fm, Context context) {
        super(fm);

        titles[0] = "1 개월";
        titles[1] = "3 개월";
        titles[2] = "6 개월";
    }


    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }


    /**
     * Builds a new fragment for index 0, 1 or 2 and stores it in the matching field; any other
     * index returns null.
     */
    @Override
    public Fragment getItem(int i) {
        int tabNumber = i+1;
        switch (tabNumber){
            case 1:
                return month1Fragment = PointMonth1Fragment.newInstance("Month1Fragment");
            case 2:
                return month3Fragment = PointMonth3Fragment.newInstance("Month1Fragment");
            case 3:
                return month6Fragment = PointMonth6Fragment.newInstance("Month1Fragment");
        }
        return null;
    }

    /**
     * FragmentPagerAdapter reuses a fragment the FragmentManager already holds, for example after
     * the activity is recreated, and calls getItem only otherwise. Recording the result here keeps
     * each field pointing at the fragment actually shown.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        switch (position){
            case 0:
                month1Fragment = (PointFragment) fragment;
                break;
            case 1:
                month3Fragment = (PointFragment) fragment;
                break;
            case 2:
                month6Fragment = (PointFragment) fragment;
                break;
        }
        return fragment;
    }

    /**
     * Reads a field set only by getItem(), so that page must have been created first. Positions outside
     * 0–2 give an empty string.
     */
    public String getSelectedPeriod(int position){
        int tabNumber = position+1;
        String category = "";
        switch (tabNumber){
            case 1:
                category = month1Fragment.getCategory();
                break;
            case 2:
                category = month3Fragment.getCategory();
                break;
            case 3:
                category = month6Fragment.getCategory();
                break;
        }
        return category;
    }

    /**
     * ALL becomes an empty string via substring(0,0), so fragments see no category for it;
     * category must not be null. Example: ("LOSE", 0) sets the 1-month fragment's category to
     * LOSE, and positions outside 0 to 2 do nothing.
     */
    public void applyFilter(String category, int position){
        if(category.equals("ALL"))
            category = category.substring(0,0);

        int tabNumber = position+1;
        switch (tabNumber){
            case 1:
                month1Fragment.setCategory(category);
                break;
            case 2:
                month3Fragment.setCategory(category);
                break;
            case 3:
                month6Fragment.setCategory(category);
                break;
        }
    }
}
