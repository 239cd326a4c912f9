/*
 * A search bar with a back button, a filter button and a clearable search field, built by
 * inflating its layout into itself and binding the child views. Every user action goes to one
 * ISearchAppbarListener. Touching the field reports focus and losing focus reports leave. The
 * keyboard's search action sends a non-empty keyword and then hides the keyboard, and the two
 * buttons report close and filter. The listener must be set through setiSearchKeyword before the
 * user interacts, because every handler calls it without a null check.
 */
package com.zalravo.innisfree_school.common.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ui.control.ClearEditText;
import com.zalravo.innisfree_school.common.util.AppUtils;

public class LearnAppBar extends RelativeLayout {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_filter)
    ImageView btnFilter;
    @BindView(R.id.edit_search)
    ClearEditText editSearch;
    Context context;
    private ISearchAppbarListener iSearchAppbarListener;
    private boolean isSearchMode = false;
    private Handler mHandler;

    public LearnAppBar(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    public LearnAppBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflation must come before binding, since ButterKnife.bind looks the child views up by
        // id inside the inflated layout and fails if they are absent.
        inflate(getContext(), R.layout.leran_app_bar, this);
        ButterKnife.bind(this);
        // Returning false lets the field still handle the touch as usual, such as placing the
        // cursor and taking focus, so the listener is only notified.
        editSearch.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                iSearchAppbarListener.onFocus();
                return false;
            }
        });
        editSearch.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    iSearchAppbarListener.onLeave();
                }
            }
        });
        // Only the soft keyboard's search action is handled; any other action returns false and
        // falls through to the editor's default handling.
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    final String keyword = editSearch.getText().toString();
                    // An empty keyword is not sent: a toast is shown and false is returned, so the
                    // keyboard stays open.
                    if (!keyword.isEmpty()) {
                        iSearchAppbarListener.onSearchKeyword(keyword);
                        AppUtils.hideKeyboard(context, editSearch);
                        return true;
                    } else {
                        Toast.makeText(context, "검색어를 입력해 주세요", Toast.LENGTH_SHORT).show();
                    }
                }
                return false;
            }
        });


    }

    public void clearEditText() {
        editSearch.setText("");
    }

    /**
     * The binding class wires both ids to this method, and here the back button reports onClose
     * rather than onBack.
     */
    @OnClick({R.id.btn_back, R.id.btn_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                iSearchAppbarListener.onClose();
                break;
            case R.id.btn_filter:
                iSearchAppbarListener.onShowFilter();
                break;
        }

    }

    public void setEditText(String keyword) {
        editSearch.setText(keyword);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setShowFilter(int visibleView) {
        btnFilter.setVisibility(visibleView);
    }

    public void setiSearchKeyword(ISearchAppbarListener iSearchAppbarListener) {
        this.iSearchAppbarListener = iSearchAppbarListener;
    }

    public interface ISearchAppbarListener {
        void onSearchKeyword(String keyword);

        void onShowFilter();

        void onFocus();

        void onLeave();

        void onBack();

        void onClose();
    }
}
