/*
 * Custom bottom bar with four tabs, each a LinearLayout whose icon and label change with its
 * selection state. The itemStates array, indexed 0 home, 1 offline, 2 mypage and 3 menu, is the
 * shared state: selectItem and setCurrentItem write it, and updateIcons reads it to pick on or off
 * drawables and accent colours. A tap marks the tapped tab active, redraws the icons and reports
 * the new item to the registered listener, which must be set before the first tap. setCurrentItem
 * changes only the state, so updateIcons has to be called after it for the bar to show the change.
 */
package com.zalravo.innisfree_school.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.AppEnumType.BottomItem;

public class BottomNavigationView extends LinearLayout {


    /**
     * Per-tab state; any state other than eNORMAL gets the on drawable and colorAccent.
     */
    public enum ItemState {
        eNORMAL,
        eACTIVE
    }

    /**
     * Receives the selected BottomItem after each tap, once the icons have already been redrawn.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(BottomItem item);
    }

    @BindView(R.id.btn_home)
    LinearLayout btnHome;
    @BindView(R.id.btn_offline)
    LinearLayout btnOffline;
    @BindView(R.id.btn_mypage)
    LinearLayout btnMypage;
    @BindView(R.id.btn_menu)
    LinearLayout btnMenu;

    /**
     * Starts with home active, matching currentItem's default, so the first updateIcons call in
     * initView shows home lit.
     */
    private ItemState     itemStates[] = new ItemState[]{ItemState.eACTIVE, ItemState.eNORMAL, ItemState.eNORMAL, ItemState.eNORMAL};
    private OnItemSelectedListener listener;
    private BottomItem currentItem     = BottomItem.eHome;

    public BottomNavigationView(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        initView();

    }

    /**
     * Makes exactly one slot active, using the item's ordinal as the slot index; for an item with
     * ordinal 2 the array becomes NORMAL, NORMAL, ACTIVE, NORMAL. It always returns true, so
     * tapping the tab that is already current still redraws and notifies.
     */
    private boolean selectItem(BottomItem item) {
        currentItem = item;
        // The fixed bound of 4 must match the length of itemStates and the four tab blocks read by
        // updateIcons.
        for (int i = 0; i < 4; i++) {
            itemStates[i] = ItemState.eNORMAL;
        }

        itemStates[item.ordinal()] = ItemState.eACTIVE;

        return true;
    }

    private void initView() {

        // Inflates the tab layout into this view itself, so the ButterKnife lookups below find the
        // four buttons among its children; binding has to come after this step.
        LinearLayout.inflate(getContext(), R.layout.bottom_navigation_view, this);

        ButterKnife.bind(this);


        // Draws the initial state before any tap.
        updateIcons();
    }

    /**
     * Each block loops over the button's direct children only, so an ImageView or TextView nested
     * deeper inside the LinearLayout is left unchanged.
     */
    public void updateIcons() {

        //btnHome
        if (itemStates[0] == ItemState.eNORMAL) {
            for (int i = 0; i < btnHome.getChildCount(); i++) {

                View child = btnHome.getChildAt(i);

                if (child instanceof ImageView)
                    ((ImageView) child).setImageResource(R.drawable.online_off);

                if (child instanceof TextView)
                    ((TextView) child).setTextColor(getResources().getColor(R.color.colorAccentSoft));
            }

        } else {
            for (int i = 0; i < btnHome.getChildCount(); i++) {

                View child = btnHome.getChildAt(i);

                if (child instanceof ImageView)
                    ((ImageView) child).setImageResource(R.drawable.online_on);

                if (child instanceof TextView)
                    ((TextView) child).setTextColor(getResources().getColor(R.color.colorAccent));
            }
        }

        //btnOffline
        if (itemStates[1] == ItemState.eNORMAL) {
            for (int i = 0; i < btnOffline.getChildCount(); i++) {

                View child = btnOffline.getChildAt(i);

                if (child instanceof ImageView)
                    ((ImageView) child).setImageResource(R.drawable.chat_bubble_off);

                if (child instanceof TextView)
                    ((TextView) child).setTextColor(getResources().getColor(R.color.colorAccentSoft));
            }

        } else {
            for (int i = 0; i < btnOffline.getChildCount(); i++) {

                View child = btnOffline.getChildAt(i);

                if (child instanceof ImageView)
                    ((ImageView) child).setImageResource(R.drawable.chat_bubble_on);

                if (child instanceof TextView)
                    ((TextView) child).setTextColor(getResources().getColor(R.color.colorAccent));
            }
        }

        //btnMypage
        if (itemStates[2] == ItemState.eNORMAL) {
            for (int i = 0; i < btnMypage.getChildCount(); i++) {

                View child = btnMypage.getChildAt(i);

                if (child instanceof ImageView)
                    ((ImageView) child).setImageResource(R.drawable.my_off);

                if (child instanceof TextView)
                    ((TextView) child).setTextColor(getResources().getColor(R.color.colorAccentSoft));
            }

        } else {
            for (int i = 0; i < btnMypage.getChildCount(); i++) {

                View child = btnMypage.getChildAt(i);

                if (child instanceof ImageView)
                    ((ImageView) child).setImageResource(R.drawable.my_on);

                if (child instanceof TextView)
                    ((TextView) child).setTextColor(getResources().getColor(R.color.colorAccent));
            }
        }
        //btnMenu
        if (itemStates[3] == ItemState.eNORMAL) {
            for (int i = 0; i < btnMenu.getChildCount(); i++) {

                View child = btnMenu.getChildAt(i);

                if (child instanceof ImageView)
                    ((ImageView) child).setImageResource(R.drawable.more_off);

                if (child instanceof TextView)
                    ((TextView) child).setTextColor(getResources().getColor(R.color.colorAccentSoft));
            }

        } else {
            for (int i = 0; i < btnMenu.getChildCount(); i++) {

                View child = btnMenu.getChildAt(i);

                if (child instanceof ImageView)
                    ((ImageView) child).setImageResource(R.drawable.more_on);

                if (child instanceof TextView)
                    ((TextView) child).setTextColor(getResources().getColor(R.color.colorAccent));
            }
        }
    }

    /**
     * Each of the four ids maps to one tab; any other id leaves changed false, so nothing is
     * redrawn or reported.
     */
    @OnClick({R.id.btn_home, R.id.btn_offline, R.id.btn_mypage, R.id.btn_menu})
    public void onViewClicked(View view) {

        boolean changed = false;
        switch (view.getId()) {
            case R.id.btn_home:

                changed = selectItem(BottomItem.eHome);

                break;
            case R.id.btn_offline:

                changed = selectItem(BottomItem.eOffline);
                break;
            case R.id.btn_mypage:

                changed = selectItem(BottomItem.eMypage);
                break;
            case R.id.btn_menu:

                changed = selectItem(BottomItem.eGlobalMenu);
                break;
        }


        if (changed) {
            // Icons are redrawn before the listener runs, so the bar already shows the new tab
            // when the listener reacts.
            updateIcons();

            listener.onItemSelected(currentItem);
        }
    }

    /**
     * selectItem sets currentItem as well; neither the icons nor the listener are touched here.
     */
    public void setCurrentItem(BottomItem item) {

        currentItem = item;
        selectItem(item);

    }

    /**
     * Replaces any earlier listener; onViewClicked calls it on every tap, so it has to be set
     * before the first tap.
     */
    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
