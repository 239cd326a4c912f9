/*
 * Supplies two fixed pages, SecretHistoryFragment at position 0 and SecretFragment at position 1,
 * each with a fixed title. It keeps no reference to either fragment.
 */
package com.zalravo.innisfree_school.qna.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalravo.innisfree_school.qna.view.SecretFragment;
import com.zalravo.innisfree_school.qna.view.SecretHistoryFragment;

public class SecretPagerAdapter extends FragmentPagerAdapter {
    private String[] titles = new String[2];

    public SecretPagerAdapter(FragmentManager fm, Context context) {
        super(fm);

        titles[0] = "\uc81c\ubcf4\ub0b4\uc5ed";
        titles[1] = "\uc81c\ubcf4\ud558\uae30";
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
                return SecretHistoryFragment.newInstance("SecretHistoryFragment");
            case 2:
                return SecretFragment.newInstance("SecretFragment");
        }
        return null;
    }
}
