/*
 * A title bar that switches between a normal view (title and search button) and a search view
 * (back, close, filter and a clearable field) by toggling the two containers' visibility. User
 * actions go to one ISearchAppbarListener, which must be set through setiSearchKeyword first
 * because every handler calls it without a null check. Pressing search shows the search view and,
 * after a short delay, focuses the field and opens the keyboard. The keyboard's search action
 * sends the keyword and hides the keyboard.
 */
package com.zalravo.innisfree_school.common.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ui.control.ClearEditText;
import com.zalravo.innisfree_school.common.util.AppUtils;

public class SearchAppBar extends RelativeLayout {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_search)
    ImageButton ivSearch;
    @BindView(R.id.rv_normal_view)
    RelativeLayout rvNormalView;
    @BindView(R.id.rv_search_view)
    LinearLayout rvSearchView;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.btn_filter)
    ImageView btnFilter;
    @BindView(R.id.edit_search)
    ClearEditText editSearch;
    Context context;
    private ISearchAppbarListener iSearchAppbarListener;
    /**
     * Both setNormalMode and setSearchMode set this to true, and nothing in this class resets it.
     * While it is true, the back button no longer switches back to the normal view.
     */
    private boolean isSearchMode = false;
    private Handler mHandler;

    public SearchAppBar(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    public SearchAppBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflation must come before binding so the bound ids can be found in the layout.
        inflate(getContext(), R.layout.search_app_bar, this);
        ButterKnife.bind(this);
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
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty keyword is sent too. Only the search action is consumed; every other
                // action returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    final String keyword = editSearch.getText().toString();
                    iSearchAppbarListener.onSearchKeyword(keyword);
                    AppUtils.hideKeyboard(context, editSearch);
                    return true;
                }
                return false;
            }
        });


    }

    public void clearEditText() {
        editSearch.setText("");
    }

    /**
     * Reads the search container's visibility rather than the isSearchMode field, so it reflects
     * whichever toggle ran last.
     */
    public boolean isSearchMode() {
        return rvSearchView.getVisibility() == VISIBLE;
    }

    @OnClick({R.id.btn_search, R.id.btn_back, R.id.btn_close, R.id.btn_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                rvNormalView.setVisibility(GONE);
                rvSearchView.setVisibility(VISIBLE);
                // Each press creates a fresh Handler on the calling thread's looper and replaces
                // the previous one.
                mHandler = new Handler();
                // focus the search field and open the keyboard once the view is shown
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Touch-mode focusability is switched on first so requestFocus can succeed
                        // while the device is in touch mode, and the keyboard is requested only
                        // after the field holds focus.
                        editSearch.setFocusableInTouchMode(true);
                        editSearch.requestFocus();
                        iSearchAppbarListener.onFocus();
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(editSearch, 0);
                    }
                }, 10);
                break;
            case R.id.btn_back:
                // While the field is false, back returns to the normal view. After setNormalMode
                // or setSearchMode has run, back only notifies onBack.
                if (!isSearchMode) {
                    rvNormalView.setVisibility(VISIBLE);
                    rvSearchView.setVisibility(GONE);
                }
                iSearchAppbarListener.onBack();
                break;
            case R.id.btn_close:
                iSearchAppbarListener.onClose();
                break;
            case R.id.btn_filter:
                iSearchAppbarListener.onShowFilter();
                break;
        }

    }

    public void setCloseBtnVisible() {
        btnClose.setVisibility(VISIBLE);
    }

    public void setEditText(String keyword) {
        editSearch.setText(keyword);
    }

    /**
     * Shows the normal view, but also sets isSearchMode to true, which stops the back button from
     * switching views.
     */
    public void setNormalMode(){
        isSearchMode = true;
        rvNormalView.setVisibility(VISIBLE);
        rvSearchView.setVisibility(GONE);
    }

    public void setSearchMode(){
        isSearchMode = true;
        rvNormalView.setVisibility(GONE);
        rvSearchView.setVisibility(VISIBLE);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setShowFilter(int visibleView) {
        btnFilter.setVisibility(visibleView);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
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
