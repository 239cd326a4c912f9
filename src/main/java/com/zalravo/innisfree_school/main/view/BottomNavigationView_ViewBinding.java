/*
 * Wires the bottom bar's four tab buttons to its fields and to its click handler. For each id in
 * turn, the constructor finds the required view, casts it into the matching field, keeps its own
 * reference and installs a debouncing click listener that forwards to onViewClicked. unbind
 * reverses this: it clears the four fields, removes the four listeners and drops its own
 * references, and it may run only once per binding.
 */
package com.zalravo.innisfree_school.main.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class BottomNavigationView_ViewBinding implements Unbinder {
    private BottomNavigationView target;

    private View viewBtnHome;

    private View viewBtnOffline;

    private View viewBtnMypage;

    private View viewBtnMenu;

    /**
     * target is final so that the anonymous click listeners below can capture it.
     */
    public BottomNavigationView_ViewBinding(final BottomNavigationView target, View source) {
        this.target = target;

        View view;
        // Throws an exception naming the field and method if the layout lacks this id, and
        // castView throws likewise when the view is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.btn_home, "field 'btnHome' and method 'onViewClicked'");
        target.btnHome = Utils.castView(view, R.id.btn_home, "field 'btnHome'", LinearLayout.class);
        viewBtnHome = view;
        // DebouncingOnClickListener ignores a click that follows another one too closely, so a
        // quick double tap normally reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_offline, "field 'btnOffline' and method 'onViewClicked'");
        target.btnOffline = Utils.castView(view, R.id.btn_offline, "field 'btnOffline'", LinearLayout.class);
        viewBtnOffline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_mypage, "field 'btnMypage' and method 'onViewClicked'");
        target.btnMypage = Utils.castView(view, R.id.btn_mypage, "field 'btnMypage'", LinearLayout.class);
        viewBtnMypage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_menu, "field 'btnMenu' and method 'onViewClicked'");
        target.btnMenu = Utils.castView(view, R.id.btn_menu, "field 'btnMenu'", LinearLayout.class);
        viewBtnMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BottomNavigationView target = this.target;
        // Guards against a second unbind; this.target is nulled before anything else, so the check
        // fails on every later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnHome = null;
        target.btnOffline = null;
        target.btnMypage = null;
        target.btnMenu = null;

        // Listeners are removed through the saved view references, because the target's fields
        // were just set to null.
        viewBtnHome.setOnClickListener(null);
        viewBtnHome = null;
        viewBtnOffline.setOnClickListener(null);
        viewBtnOffline = null;
        viewBtnMypage.setOnClickListener(null);
        viewBtnMypage = null;
        viewBtnMenu.setOnClickListener(null);
        viewBtnMenu = null;
    }
}
