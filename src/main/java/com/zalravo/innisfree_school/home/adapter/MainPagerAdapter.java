package com.zalravo.innisfree_school.home.adapter;

import android.content.Context;

import b.l.a.d_2;
import b.l.a.i_2;
import b.l.a.m;

import com.zalravo.innisfree_school.main.view.MainFragment;
import com.zalravo.innisfree_school.menu.view.MenuFragment;
import com.zalravo.innisfree_school.mypage.view.MypageFragment;
import com.zalravo.innisfree_school.sns.SnsFragment;

/**
 * Four fixed tabs. d, f and t must agree on the count of 4 and on the order of titles.
 */
public class MainPagerAdapter extends m {

	private String[] titles = {"홈", "오프라인 학습", "마이페이지", "메뉴"};
	private MypageFragment mypageFragment;

	public MainPagerAdapter(i_2 fm, Context context) {
		super(fm);
	}

	@Override
	public int d() {
		return 4;
	}

	@Override
	public CharSequence f(int position) {
		return titles[position];
	}

	@Override
	public d_2 t(int position) {
		switch(position + 1) {
			case 1:
				return MainFragment.newInstance("MainFragment");
			case 2:
				return SnsFragment.newInstance("SnsFragment");
			case 3:
				// Only this page's fragment is kept. refreshMypage needs position 2 to have been
				// created by t first, because until then mypageFragment is null.
				this.mypageFragment = MypageFragment.newInstance("MypageFragment");
				return this.mypageFragment;
			case 4:
				return MenuFragment.newInstance("MenuFragment");
			default:
				return null;
		}
	}

	public void refreshMypage() {
		this.mypageFragment.refreshMenu();
	}
}
