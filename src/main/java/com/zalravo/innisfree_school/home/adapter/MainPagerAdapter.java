package com.zalravo.innisfree_school.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalravo.innisfree_school.main.view.MainFragment;
import com.zalravo.innisfree_school.menu.view.MenuFragment;
import com.zalravo.innisfree_school.mypage.view.MypageFragment;
import com.zalravo.innisfree_school.sns.SnsFragment;

/**
 * Four fixed tabs. getCount, getPageTitle and getItem must agree on the count of 4 and on the order of titles.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

	private String[] titles = {"홈", "오프라인 학습", "마이페이지", "메뉴"};
	private MypageFragment mypageFragment;

	public MainPagerAdapter(FragmentManager fm, Context context) {
		super(fm);
	}

	@Override
	public int getCount() {
		return 4;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public Fragment getItem(int position) {
		switch(position + 1) {
			case 1:
				return MainFragment.newInstance("MainFragment");
			case 2:
				return SnsFragment.newInstance("SnsFragment");
			case 3:
				// Only this page's fragment is kept. refreshMypage needs position 2 to have been
				// instantiated first, because until then mypageFragment is null.
				this.mypageFragment = MypageFragment.newInstance("MypageFragment");
				return this.mypageFragment;
			case 4:
				return MenuFragment.newInstance("MenuFragment");
			default:
				return null;
		}
	}

	/**
	 * A restored page is found without getItem, so the kept fragment is taken from here too.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object item = super.instantiateItem(container, position);
		if (position == 2) {
			this.mypageFragment = (MypageFragment) item;
		}
		return item;
	}

	public void refreshMypage() {
		this.mypageFragment.refreshMenu();
	}
}
