/*
 * Shows a filterable list of navigator entries. The view inflates its layout, puts a
 * NavigatorItemFragment in the container to hold the results, and has a NavigatorPresenterImpl run
 * an initial search and load the filter options. The presenter calls back into showNavigatorList,
 * which stores the category, team and F/U option arrays and fills the three spinners. It also
 * calls showNavigator, which passes the result rows to the child fragment. Spinner choices update
 * categoryId, teamId and fuId, and the search button resends them with the typed text, always with
 * the fixed first argument 1170.
 */
package com.zalravo.innisfree_school.navigatorbank.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.common.BaseFragment;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.navigator.contract.NavigatorPresenter;
import com.zalravo.innisfree_school.navigator.contract.NavigatorView;
import com.zalravo.innisfree_school.navigator.presenter.NavigatorPresenterImpl;
import com.zalravo.innisfree_school.navigatorbank.model.NavigatorResponse;
import com.zalravo.innisfree_school.navigatorbank.model.NavigatorSearchData;
import com.zalravo.innisfree_school.navigatorbank.model.NavigatorSearchListResponse;
import com.zalravo.innisfree_school.common.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class IdeaFragment extends BaseFragment implements NavigatorView {
    private static final String LOG_TAG = "IdeaFragment";
    private View rootView;
    Unbinder unbinder;

    /**
     * Option arrays from the presenter's search-list response. Each spinner shows one extra
     * leading row, so spinner position p maps to index p - 1 here. They stay null until
     * showNavigatorList runs.
     */
    NavigatorSearchData[] categories;
    NavigatorSearchData[] teams;
    NavigatorSearchData[] fuStatuses;
    @BindView(R.id.spinner_category)
    Spinner spinnerCategory;
    @BindView(R.id.spinner_category_team_data)
    Spinner spinnerCategoryTeamData;
    @BindView(R.id.edit_input_search_data)
    EditText editInputSearchData;
    @BindView(R.id.spinner_fu)
    Spinner spinnerFu;

    /**
     * Built in loadSearchData during onCreateView; the search button handler and the callbacks
     * below depend on it existing.
     */
    private NavigatorPresenter presenter;
    /**
     * Child fragment that owns the RecyclerView. showNavigator forwards results to it, which needs
     * the child's own views already bound.
     */
    NavigatorItemFragment itemFragment;

    /**
     * Current filter state sent with each search. Null means no filter, and that is what row 0 of
     * each spinner selects.
     */
    Integer categoryId = null;
    Integer teamId = null;
    Integer fuId = null;
    String searchText = null;


    /**
     * Builds the presenter from the application's HTTP service and Retrofit instance. It then
     * fires a search with no filters, since the text and ids are still null and F/U is passed as
     * null, and requests the spinner option lists. Both results come back later through the
     * NavigatorView callbacks.
     */
    private void loadSearchData() {

        SchoolApiService service = ((MyApplication) getActivity().getApplication()).getHttpService();
        presenter = new NavigatorPresenterImpl(getActivity(), ((MyApplication) getActivity().getApplication()).getRetrofit(), this, service);

        presenter.searchNavigator(1170, searchText, categoryId, teamId, null);
        presenter.loadNavigatorSearchList();
    }

    /**
     * Factory that stores the text in the arguments bundle under the key "IdeaFragment".
     */
    public static IdeaFragment newInstance(String text) {

        IdeaFragment f = new IdeaFragment();
        Bundle b = new Bundle();
        b.putString("IdeaFragment", text);

        f.setArguments(b);

        return f;

    }

    public IdeaFragment() {
    }

    /**
     * Needs categories set by showNavigatorList, or the for-each loop throws. The label list is
     * one longer than the array. With three categories the spinner shows four rows, and choosing
     * row 2 sets categoryId to categories[1].getCodeIdx().
     */
    private void setupCategorySpinner() {
        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) spinnerCategory.getChildAt(0)).setTextColor(Color.parseColor("#444444"));
                // Row 0 is the leading catch-all entry and clears the filter; any other row p
                // reads categories[p - 1].
                categoryId = (position == 0) ? null : categories[position - 1].getCodeIdx();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        List<String> list = new ArrayList<>();

        list.add("전체 카테고리");
        for (NavigatorSearchData value : categories) {
            list.add(value.getCodeName());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCategory.setAdapter(dataAdapter);
        // Starts on the leading no-filter row.
        spinnerCategory.setSelection(0);

    }

    /**
     * Same mapping for teams: row 0 clears teamId and row p reads teams[p - 1]. teams must be
     * non-null before this runs.
     */
    private void setupTeamSpinner() {
        spinnerCategoryTeamData.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) spinnerCategoryTeamData.getChildAt(0)).setTextColor(Color.parseColor("#444444"));
                if (position == 0) {
                    teamId = null;
                } else {
                    teamId = teams[position - 1].getCodeIdx();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        List<String> list = new ArrayList<>();

        list.add("전체 발표팀");
        for (NavigatorSearchData value : teams) {
            list.add(value.getCodeName());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCategoryTeamData.setAdapter(dataAdapter);
        spinnerCategoryTeamData.setSelection(0);

    }

    /**
     * Same mapping for F/U statuses into fuId. Only the search button passes fuId to the
     * presenter; the initial load sends null.
     */
    private void setupFuSpinner() {
        spinnerFu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) spinnerFu.getChildAt(0)).setTextColor(Color.parseColor("#444444"));
                fuId = (position == 0) ? null : fuStatuses[position - 1].getCodeIdx();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        List<String> list = new ArrayList<>();

        list.add("전체 F/U 현황");
        for (NavigatorSearchData value : fuStatuses) {
            list.add(value.getCodeName());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFu.setAdapter(dataAdapter);
        spinnerFu.setSelection(0);
    }


    /**
     * The presenter's progress, error and message callbacks have empty bodies, so loading states
     * and failures show nothing on this screen.
     */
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
    public void showMessage(String message) {

    }

    /**
     * Runs with search results. It rebuilds the child's RecyclerView and adapter on every search
     * before handing over the rows, because setNavigatorData writes to the adapter that
     * setupRecyclerView creates.
     */
    @Override
    public void showNavigator(NavigatorResponse response) {
        itemFragment.setupRecyclerView();
        itemFragment.setNavigatorData(response.getCategoryList());

    }

    /**
     * The arrays are stored before the setup calls because each setup method iterates its own
     * array.
     */
    @Override
    public void showNavigatorList(NavigatorSearchListResponse response) {

        categories = response.getCategoryList();
        teams = response.getTeamList();
        fuStatuses = response.getFuList();

        setupCategorySpinner();
        setupTeamSpinner();
        setupFuSpinner();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DebugLog.logVerbose(LOG_TAG, "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DebugLog.logVerbose(LOG_TAG, "onCreate");
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout, binds the annotated views and commits the child list fragment before
     * loadSearchData starts. The commit is asynchronous, so the child binds its views later.
     * showNavigator relies on that having happened before results arrive.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_idea, null);
        unbinder = ButterKnife.bind(this, rootView);

        itemFragment = new NavigatorItemFragment();

        FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
        ft.replace(R.id.navigatorbank_container, itemFragment);
        ft.commit();

        loadSearchData();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Reads the current text and sends it with all three filter values. An empty field sends an
     * empty string rather than the null used by the first load.
     */
    @OnClick(R.id.btn_search_data)
    public void onViewClicked() {
        searchText = editInputSearchData.getText().toString();

        presenter.searchNavigator(1170, searchText, categoryId, teamId, fuId);

    }
}
