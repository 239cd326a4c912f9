/*
 * Filter screen for a list: five status buttons of which one is selected at a time, plus category
 * groups in three RecyclerViews. onCreate binds the views with ButterKnife, then initPresenter
 * asks the presenter to load categories. The presenter calls back showCategories, which creates
 * the three adapters and splits the groups among them by position. Each selection change in an
 * adapter calls updateSelectionCount. The Done button runs applyFilters, which returns a
 * FilterItem list to the caller through setResult. selectedButtonId and the three adapter fields
 * are the state these methods share.
 */
package com.zalravo.innisfree_school.filter.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.ToolbarActivity;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Filter;
import com.zalravo.innisfree_school.common.network.model.FilterChild;
import com.zalravo.innisfree_school.filter.adapter.FilterAdapter;
import com.zalravo.innisfree_school.filter.contract.OfflineAreaPresenter;
import com.zalravo.innisfree_school.filter.contract.OfflineAreaView;
import com.zalravo.innisfree_school.filter.model.FilterItem;
import com.zalravo.innisfree_school.filter.presenter.OfflineAreaPresenterImpl;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.common.BaseActivity;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class FilterActivity extends ToolbarActivity implements OfflineAreaView {

    @BindView(R.id.rv_filter_category)
    RecyclerView rvFilterCategory;
    @BindView(R.id.rv_filter_category_02)
    RecyclerView rvFilterCategory02;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;
    @BindView(R.id.rv_filter_product_category)
    RecyclerView rvFilterProductCategory;
    /**
     * These three are not bound by ButterKnife. setActionBarCustomView assigns them with
     * findViewById after inflating the custom action bar.
     */
    ImageButton btnClose;
    ImageButton btnReset;
    TextView tvTitle;


    /**
     * Indexes 0 to 4 match the buttons all, scrap, learning, completion and incomplete, in the
     * order buildSelectedFilterItem uses them.
     */
    String[] filterKeys = {"ALL", "CLIPPING", "LEARNING", "COMPLETION", "INCOMPLETE"};

    /**
     * null until showCategories runs. productAdapter holds groups 1 to 3, categoryAdapter groups 4
     * to 9, and subCategoryAdapter groups 10 and beyond.
     */
    FilterAdapter productAdapter;
    FilterAdapter categoryAdapter;
    FilterAdapter subCategoryAdapter;

    @BindView(R.id.btn_all)
    MaterialButton btnAll;
    @BindView(R.id.btn_scrap)
    MaterialButton btnScrap;
    @BindView(R.id.btn_learning)
    MaterialButton btnLearning;
    @BindView(R.id.btn_completaion)
    MaterialButton btnCompletaion;
    @BindView(R.id.btn_incompletaion)
    MaterialButton btnIncompletaion;

    private SchoolApiService apiService;

    private OfflineAreaPresenter presenter;

    /**
     * Holds the id of the tinted status button. setContentView sets it to btn_all, so Done without
     * a tap returns the "ALL" item. It only ever holds one of the five button ids.
     */
    private int selectedButtonId;

    /**
     * Called after ButterKnife.bind in onCreate, because the loaded categories are drawn into the
     * bound RecyclerViews.
     */
    private void initPresenter() {
        apiService = ((MyApplication) getApplication()).getHttpService();

        presenter = new OfflineAreaPresenterImpl(
                this,
                ((MyApplication) getApplication()).getRetrofit(),
                this,
                this.apiService
        );
        presenter.loadCategories();
    }

    /**
     * Records the id even before the match is checked. It does not clear other tints, so callers
     * call resetFilterButtons first to keep a single button highlighted.
     */
    private void selectFilterButton(int id) {
        selectedButtonId = id;
        MaterialButton button = null;
        switch (id) {
            case R.id.btn_all:
                button = btnAll;
                break;
            case R.id.btn_scrap:
                button = btnScrap;
                break;
            case R.id.btn_learning:
                button = btnLearning;
                break;
            case R.id.btn_completaion:
                button = btnCompletaion;
                break;
            case R.id.btn_incompletaion:
                button = btnIncompletaion;
                break;
        }

        // An unknown id leaves every tint as it was, but selectedButtonId is still changed.
        if (button == null)
            return;

        // The selected tint. resetFilterButtons applies a different colour to mark buttons that
        // are not selected.
        int colorId = R.color.material_color_81a58b;
        ColorStateList colorStateList = getResources().getColorStateList(colorId);
        button.setBackgroundTintList(colorStateList);
    }

    /**
     * Applies the unselected tint to all five buttons. It does not change selectedButtonId.
     */
    private void resetFilterButtons() {
        int colorId = R.color.material_color_cfd8dc;
        ColorStateList colorStateList = getResources().getColorStateList(colorId);
        btnAll.setBackgroundTintList(colorStateList);
        btnScrap.setBackgroundTintList(colorStateList);
        btnLearning.setBackgroundTintList(colorStateList);
        btnCompletaion.setBackgroundTintList(colorStateList);
        btnIncompletaion.setBackgroundTintList(colorStateList);
    }

    /**
     * The presenter calls showCategories again, which replaces all three adapters with new ones
     * built from the loaded filters.
     */
    private void reloadFilters() {
        presenter.loadCategories();
    }

    /**
     * Result order: the status item first, then selected children of the first three groups as
     * "product_category", then those of groups four onward as "category".
     */
    private void applyFilters() {
        ArrayList<FilterItem> filters = new ArrayList<>();
        // Because selectedButtonId always holds one of the five button ids, this first entry is
        // never null.
        filters.add(buildSelectedFilterItem());

        // productAdapter and categoryAdapter are created only in showCategories, so they exist
        // only once the categories have been shown.
        for (int i = 0; productAdapter != null && i < productAdapter.getItemCount(); i++) {
            // getItemCount counts groups here, and each group's selected children are collected in
            // order.
            List<FilterChild> children = productAdapter.getGroupChildren(i);
            for (FilterChild child : children) {
                if (child.isSelected()) {
                    filters.add(new FilterItem(
                            "product_category",
                            child.getName(),
                            "",
                            child.getId()
                    ));
                }
            }
        }

        for (int i = 0; categoryAdapter != null && i < categoryAdapter.getItemCount(); i++) {
            List<FilterChild> children = categoryAdapter.getGroupChildren(i);
            for (FilterChild child : children) {
                if (child.isSelected()) {
                    filters.add(new FilterItem(
                            "category",
                            child.getName(),
                            "",
                            child.getId()
                    ));
                }
            }
        }

        // Groups from the tenth on are also labelled "category", so the result list does not tell
        // them apart from groups 4 to 9.
        for (int i = 0; subCategoryAdapter != null && i < subCategoryAdapter.getItemCount(); i++) {
            List<FilterChild> children = subCategoryAdapter.getGroupChildren(i);
            for (FilterChild child : children) {
                if (child.isSelected()) {
                    filters.add(new FilterItem(
                            "category",
                            child.getName(),
                            "",
                            child.getId()
                    ));
                }
            }
        }

        Intent resultIntent = new Intent();
        // FilterItem must be Parcelable to go in this extra. The caller reads the list back under
        // "filters".
        resultIntent.putParcelableArrayListExtra("filters", filters);
        // This result code tells the caller that filters were applied. Closing through btnClose
        // sets no result.
        setResult(BaseActivity.Ok, resultIntent);
        finish();
    }

    /**
     * Turns the selected button into a status FilterItem: type "filter", a Korean label, the
     * matching filterKeys entry, and id 0. For example, btn_learning gives ("filter", "학습중",
     * "LEARNING", 0).
     */
    private FilterItem buildSelectedFilterItem() {
        FilterItem item = null;
        switch (selectedButtonId) {
            case R.id.btn_all:
                item = new FilterItem(
                        "filter",
                        "전체",
                        filterKeys[0],
                        0
                );
                break;
            case R.id.btn_scrap:
                item = new FilterItem(
                        "filter",
                        "스크랩",
                        filterKeys[1],
                        0
                );
                break;
            case R.id.btn_learning:
                item = new FilterItem(
                        "filter",
                        "학습중",
                        filterKeys[2],
                        0
                );
                break;
            case R.id.btn_completaion:
                item = new FilterItem(
                        "filter",
                        "수료",
                        filterKeys[3],
                        0
                );
                break;
            case R.id.btn_incompletaion:
                item = new FilterItem(
                        "filter",
                        "미수료",
                        filterKeys[4],
                        0
                );
                break;
        }

        return item;
    }

    /**
     * Called from each adapter's SelectionListener. No null checks are needed here because
     * showCategories creates all three adapters before any of them is attached.
     */
    private void updateSelectionCount() {
        ArrayList<FilterChild> selected = new ArrayList<>();

        for (int i = 0; i < productAdapter.getItemCount(); i++) {
            List<FilterChild> children = productAdapter.getGroupChildren(i);
            for (FilterChild child : children) {
                if (child.isSelected()) {
                    selected.add(child);
                }
            }
        }

        for (int i = 0; i < categoryAdapter.getItemCount(); i++) {
            List<FilterChild> children = categoryAdapter.getGroupChildren(i);
            for (FilterChild child : children) {
                if (child.isSelected()) {
                    selected.add(child);
                }
            }
        }

        for (int i = 0; i < subCategoryAdapter.getItemCount(); i++) {
            List<FilterChild> children = subCategoryAdapter.getGroupChildren(i);
            for (FilterChild child : children) {
                if (child.isSelected()) {
                    selected.add(child);
                }
            }
        }

        selected.size();
        // The count adds one to the selected children across all three lists. Two selected
        // children show "3개 선택".
        tvSelectCount.setVisibility(View.VISIBLE);
        // the extra one is the status filter item, which is always applied
        tvSelectCount.setText(String.format("%d개 선택", selected.size()+1));
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
    }

    @Override
    protected void initializeActionBar() {
        super.initializeActionBar();
    }

    /**
     * Puts a custom view in the action bar with a close button on the left, a reset button on the
     * right and a title. The actionBar field comes from ToolbarActivity.
     */
    @Override
    protected void setActionBarCustomView() {
        View actionbar = getLayoutInflater().inflate(R.layout.actionbar_side_action_left_title, null);

        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);

        actionBar.setCustomView(actionbar, params);

        // These lookups find the action bar views because setCustomView has already attached them
        // to the window.
        btnClose = (ImageButton) findViewById(R.id.btn_left_action);
        btnClose.setBackgroundResource(R.drawable.close_icon_black);
        btnClose.setVisibility(View.VISIBLE);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without calling setResult, so the caller receives RESULT_CANCELED and
                // no filters.
                finish();
            }
        });

        btnReset = (ImageButton) findViewById(R.id.btn_right_action);
        btnReset.setBackgroundResource(R.drawable.re_black);
        btnReset.setVisibility(View.VISIBLE);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order: clear all tints, tint All, reload the categories, then set the count to 1,
                // which covers the status item alone.
                resetFilterButtons();
                // This sets selectedButtonId back to btn_all, so a Done tap after a reset returns
                // the "ALL" status item.
                selectFilterButton(R.id.btn_all);
                reloadFilters();
                tvSelectCount.setText(String.format("1개 선택"));
            }
        });

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.filter);

    }

    @Override
    protected void setContentFragmentBody() {

    }

    /**
     * Sets the layout and the default status. Only selectedButtonId is set; no tint is applied
     * here.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_filter);

        selectedButtonId = R.id.btn_all;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ButterKnife resolves the @BindView ids in the current content view, so it must run after
        // the layout is set and before initPresenter.
        ButterKnife.bind(this);
        initPresenter();
    }

    /**
     * The presenter callbacks for progress, messages and errors have empty bodies, so a failed
     * category load shows nothing on screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showErrorDialog(CommonResponse response) {

    }

    /**
     * Done returns the result. Any status button clears all five tints and then tints the one
     * tapped, so only one appears selected.
     */
    @OnClick({R.id.btn_all, R.id.btn_scrap, R.id.btn_learning, R.id.btn_completaion, R.id.btn_incompletaion, R.id.btn_done})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_done:
                applyFilters();
                break;
            default:
                resetFilterButtons();
                selectFilterButton(v.getId());
                break;
        }
    }

    /**
     * Splits the groups by their 1-based position: 1 to 3 go to the product list, 4 to 9 to the
     * category list, and 10 and beyond to the sub-category list. With 12 groups, that gives 3, 6
     * and 3. All three adapters are created even when some lists get no groups. Each adapter's
     * listener recounts the selection.
     */
    @Override
    public void showCategories(Filter[] filters) {
        // first three groups
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(
                this,
                RecyclerView.VERTICAL,
                false
        );
        // setHasFixedSize tells the RecyclerView that adapter changes do not change its own size,
        // so it can skip layout passes.
        rvFilterProductCategory.setHasFixedSize(true);
        rvFilterProductCategory.setLayoutManager(layoutManager1);
        productAdapter = new FilterAdapter(
                this,
                new FilterAdapter.SelectionListener() {
                    @Override
                    public void onSelectionChanged(boolean isSelected) {
                        updateSelectionCount();
                    }
                }
        );
        // i counts groups as they are added, and the loop stops after the third, so at most three
        // groups land here.
        int i = 0;
        for (Filter filter : filters) {
            String vendorName = filter.getName();
            productAdapter.addGroup(vendorName, filter.getChildren());
            i++;
            if (i >= 3) {
                break;
            }
        }
        rvFilterProductCategory.setAdapter(productAdapter);


        // groups four to nine
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(
                this,
                RecyclerView.VERTICAL,
                false
        );
        rvFilterCategory.setHasFixedSize(true);
        rvFilterCategory.setLayoutManager(layoutManager2);
        categoryAdapter = new FilterAdapter(
                this,
                new FilterAdapter.SelectionListener() {
                    @Override
                    public void onSelectionChanged(boolean isSelected) {
                        updateSelectionCount();
                    }
                }
        );
        // j is the 1-based position. Positions 1 to 3 are skipped, and the loop stops on reaching
        // 10, so only positions 4 to 9 are added.
        int j = 0;
        for (Filter filter : filters) {
            j++;
            if (j <= 3) {
                continue;
            } else if (j == 10) {
                break;
            }
            String vendorName = filter.getName();
            categoryAdapter.addGroup(vendorName, filter.getChildren());
        }
        rvFilterCategory.setAdapter(categoryAdapter);


        // groups from the tenth on
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(
                this,
                RecyclerView.VERTICAL,
                false
        );
        rvFilterCategory02.setHasFixedSize(true);
        rvFilterCategory02.setLayoutManager(layoutManager3);
        subCategoryAdapter = new FilterAdapter(
                this,
                new FilterAdapter.SelectionListener() {
                    @Override
                    public void onSelectionChanged(boolean isSelected) {
                        updateSelectionCount();
                    }
                }
        );
        // k skips positions 1 to 9, so every group from the tenth on goes to this list, with no
        // upper limit.
        int k = 0;
        for (Filter filter : filters) {
            k++;
            if (k <= 9) {
                continue;
            }
            String vendorName = filter.getName();
            subCategoryAdapter.addGroup(vendorName, filter.getChildren());
        }
        rvFilterCategory02.setAdapter(subCategoryAdapter);
    }
}
