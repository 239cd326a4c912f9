package com.zalravo.innisfree_school.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalravo.innisfree_school.online.view.OnlineLearnFragment;
import com.zalravo.innisfree_school.online.view.ReferenceRoomFragment;

/**
 * Two tabs: position 0 holds OnlineLearnFragment and position 1 holds ReferenceRoomFragment. getCount,
 * getPageTitle and getItem must keep that count and order.
 */
public class OnlinePagerAdapter extends FragmentPagerAdapter {

	private String[] titles = new String[2];
	private OnlineLearnFragment learnFragment;
	private ReferenceRoomFragment referenceRoomFragment;
	// Set to 0 or 2 depending on which tab's filter was last shown
	public static int filterType;

	public OnlinePagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.titles[0] = "이달의 강의";
		this.titles[1] = "학습자료실";
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public Fragment getItem(int position) {
		switch(position + 1) {
			case 1:
				this.learnFragment = OnlineLearnFragment.newInstance("LearnFragment");
				return this.learnFragment;
			case 2:
				this.referenceRoomFragment = ReferenceRoomFragment.newInstance("ReferenceRoomFragment");
				return this.referenceRoomFragment;
			default:
				return null;
		}
	}

	/**
	 * A restored page is found without getItem, so the kept fragments are taken from here too.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object item = super.instantiateItem(container, position);
		if (position == 0) {
			this.learnFragment = (OnlineLearnFragment) item;
		} else if (position == 1) {
			this.referenceRoomFragment = (ReferenceRoomFragment) item;
		}
		return item;
	}

	/**
	 * Position 0 sets filterType 0 and position 1 sets 2. Any other position changes nothing. The
	 * fragment for the given position must already have been instantiated.
	 */
	public void applyFilter(int position) {
		switch(position + 1) {
			case 1:
				OnlinePagerAdapter.filterType = 0;
				this.learnFragment.onShowFilter();
				break;
			case 2:
				OnlinePagerAdapter.filterType = 2;
				this.referenceRoomFragment.onShowFilter();
				break;
			default:
				break;
		}
	}

	/**
	 * Needs ReferenceRoomFragment to have been instantiated first.
	 */
	public void refresh() {
		this.referenceRoomFragment.refreshContent();
	}
}
