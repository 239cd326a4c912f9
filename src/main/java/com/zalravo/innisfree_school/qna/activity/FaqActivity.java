/*
 * Shows the FAQ board as a list filtered by category buttons. FaqPresenter does the loading: with
 * an empty keyword at start and on leaving search, and with the typed keyword on search.
 * showFaqList then sorts the results into an all list and four category lists. A category click
 * resets the five button tints, highlights the chosen button and binds its list to a fresh
 * FaqAdapter, and the chosen id is kept so that a reload shows the same category. A separate
 * button opens QnaActivity.
 */
package com.zalravo.innisfree_school.qna.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.BaseActivity;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.BoardContent;
import com.zalravo.innisfree_school.common.ui.view.SearchAppBar;
import com.zalravo.innisfree_school.board.contract.FaqPresenter;
import com.zalravo.innisfree_school.board.contract.FaqView;
import com.zalravo.innisfree_school.board.presenter.FaqPresenterImpl;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.qna.adapter.FaqAdapter;
import com.zalravo.innisfree_school.qna.model.FaqData;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

public class FaqActivity extends BaseActivity implements FaqView, SearchAppBar.ISearchAppbarListener {
    @BindView(R.id.viewSearchAppBar)
    SearchAppBar viewSearchAppBar;
    @BindView(R.id.rvFaq)
    RecyclerView rvFaq;
    FaqAdapter faqAdapter;
    FaqPresenter faqPresenter;
    /**
     * allFaqs holds every loaded item, and the four lists below hold the subsets whose category
     * value showFaqList maps to them.
     */
    ArrayList<FaqData> allFaqs = new ArrayList<>();
    ArrayList<FaqData> memberFaqs = new ArrayList<>();
    ArrayList<FaqData> policyFaqs = new ArrayList<>();
    ArrayList<FaqData> learningFaqs = new ArrayList<>();
    ArrayList<FaqData> errorFaqs = new ArrayList<>();
    @BindView(R.id.btn_all)
    MaterialButton btnAll;
    @BindView(R.id.btn_member)
    MaterialButton btnMember;
    @BindView(R.id.btn_policy)
    MaterialButton btnPolicy;
    @BindView(R.id.btn_learnig)
    MaterialButton btnLearnig;
    @BindView(R.id.btn_error)
    MaterialButton btnError;
    @BindView(R.id.btn_qna)
    MaterialButton btnQna;


    /**
     * Id of the highlighted category button, starting at btn_all; showFaqList applies it again
     * after every load.
     */
    private int selectedCategoryId;
    LayoutAnimationController layoutAnimation;
    private int layoutAnimationRes = R.anim.layout_animation_fall_down;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        // The views must be bound here, before the search bar and buttons are used below.
        ButterKnife.bind(this);
        selectedCategoryId = R.id.btn_all;
        viewSearchAppBar.setTitle(getString(R.string.faq));
        viewSearchAppBar.setiSearchKeyword(this);
        viewSearchAppBar.setCloseBtnVisible();
        viewSearchAppBar.setShowFilter(View.GONE);
        initPresenterAndLoad();
        // The list starts out bound to allFaqs, which stays empty until showFaqList fills it.
        setupRecyclerView();
    }

    /**
     * Replaces the adapter rather than updating it, and reuses the layoutAnimation that
     * setupRecyclerView loads, so setupRecyclerView must have run first.
     */
    private void bindFaqList(ArrayList<FaqData> faqData) {
        faqAdapter = new FaqAdapter(this);
        rvFaq.setLayoutAnimation(layoutAnimation);
        faqAdapter.setItems(faqData);
        rvFaq.setAdapter(faqAdapter);
    }

    private void initPresenterAndLoad() {
        SchoolApiService httpService = ((MyApplication) getApplication()).getHttpService();
        faqPresenter = new FaqPresenterImpl(this, ((MyApplication) getApplication()).getRetrofit(), this, httpService);
        faqPresenter.loadFaqList("");
    }

    private void setupRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutAnimation = AnimationUtils.loadLayoutAnimation(this.getApplicationContext(), layoutAnimationRes);
        // Keeps up to 30 off-screen item views for reuse; setHasFixedSize tells the list that its
        // own size does not depend on the adapter's contents.
        rvFaq.setItemViewCacheSize(30);
        rvFaq.setLayoutAnimation(layoutAnimation);
        rvFaq.setHasFixedSize(true);
        rvFaq.setLayoutManager(llm);
        faqAdapter = new FaqAdapter(this);
        faqAdapter.setItems(allFaqs);
        rvFaq.setAdapter(faqAdapter);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorDialog(CommonResponse response) {

    }

    @Override
    public void onBack() {
        // Leaving search reloads the full list with an empty keyword.
        faqPresenter.loadFaqList("");
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void onSearchKeyword(String keyword) {
        faqPresenter.loadFaqList(keyword);
    }

    @Override
    public void onShowFilter() {

    }

    @Override
    public void onFocus() {

    }

    @Override
    public void onLeave() {

    }

    /**
     * The reset runs first so that only the clicked category stays highlighted.
     */
    @OnClick({R.id.btn_all, R.id.btn_member, R.id.btn_policy, R.id.btn_learnig, R.id.btn_error})
    public void onViewClicked(View view) {
        resetCategoryButtons();
        selectCategory(view.getId());
    }

    /**
     * Tints only the chosen button: onViewClicked resets the others before calling this, while
     * showFaqList calls it directly for the id that is already selected.
     */
    private void selectCategory(int id) {
        selectedCategoryId = id;
        switch (id) {
            case R.id.btn_all:
                btnAll.setBackgroundTintList(getResources().getColorStateList(R.color.material_color_81a58b));
                bindFaqList(allFaqs);
                break;
            case R.id.btn_member:
                btnMember.setBackgroundTintList(getResources().getColorStateList(R.color.material_color_81a58b));
                bindFaqList(memberFaqs);
                break;
            case R.id.btn_policy:
                btnPolicy.setBackgroundTintList(getResources().getColorStateList(R.color.material_color_81a58b));
                bindFaqList(policyFaqs);
                break;
            case R.id.btn_learnig:
                btnLearnig.setBackgroundTintList(getResources().getColorStateList(R.color.material_color_81a58b));
                bindFaqList(learningFaqs);
                break;
            case R.id.btn_error:
                btnError.setBackgroundTintList(getResources().getColorStateList(R.color.material_color_81a58b));
                bindFaqList(errorFaqs);
                break;
        }
    }

    @OnClick(R.id.btn_qna)
    public void onQnaClicked() {
        openQnaActivity();
    }

    private void openQnaActivity() {
        startActivity(new Intent(this, QnaActivity.class));
    }

    private void resetCategoryButtons() {
        btnAll.setBackgroundTintList(getResources().getColorStateList(R.color.material_color_cfd8dc));
        btnMember.setBackgroundTintList(getResources().getColorStateList(R.color.material_color_cfd8dc));
        btnPolicy.setBackgroundTintList(getResources().getColorStateList(R.color.material_color_cfd8dc));
        btnLearnig.setBackgroundTintList(getResources().getColorStateList(R.color.material_color_cfd8dc));
        btnError.setBackgroundTintList(getResources().getColorStateList(R.color.material_color_cfd8dc));
    }

    @Override
    public void showFaqList(BoardContent[] faqs) {
        // All five lists are cleared first so a reload or a new search replaces the earlier
        // results instead of adding to them.
        allFaqs.clear();
        memberFaqs.clear();
        policyFaqs.clear();
        learningFaqs.clear();
        errorFaqs.clear();
        for (int i = 0; i < faqs.length; i++) {
            String categoryStr = faqs[i].getCategory().getValue();
            FaqData faqData = new FaqData();
            faqData.A = faqs[i].getContents().getBody();
            faqData.Q = faqs[i].getContents().getSubject();
            faqData.thumbnail = faqs[i].getContents().getImages();
            faqData.category = faqs[i].getCategory();
            allFaqs.add(faqData);
            // The category value must be numeric text, otherwise parseInt throws
            // NumberFormatException. 7 goes to memberFaqs, 6 to learningFaqs, 8 to errorFaqs and
            // 16 to policyFaqs; any other value stays only in allFaqs. For example, "16" ends up
            // in both allFaqs and policyFaqs.
            Integer category = Integer.valueOf(Integer.parseInt(categoryStr));
            ArrayList<FaqData> itemsList = null;
            switch (category) {
                case 7:
                    itemsList = memberFaqs;
                    break;
                case 6:
                    itemsList = learningFaqs;
                    break;
                case 8:
                    itemsList = errorFaqs;
                    break;
                case 16:
                    itemsList = policyFaqs;
                    break;
            }
            if (itemsList != null) {
                itemsList.add(faqData);
            }
        }
        // The list is rebuilt over allFaqs, and then selectCategory binds the category that was
        // chosen before the reload.
        setupRecyclerView();
        // Keeps the button labels as written instead of upper-casing them.
        btnAll.setAllCaps(false);
        btnMember.setAllCaps(false);
        btnPolicy.setAllCaps(false);
        btnLearnig.setAllCaps(false);
        btnError.setAllCaps(false);
        selectCategory(selectedCategoryId);
    }
}
