/*
 * Runs the same screen flow as IdeaFragment, but with two filters. It hosts a
 * NavigatorItemFragment for results and creates a NavigatorPresenterImpl that runs an initial
 * search and loads the filter options. When showNavigatorList arrives, it fills the category and
 * team spinners. Spinner choices update categoryId and teamId, and the search button resends them
 * with the typed text. Every search call uses the fixed first argument 1169 and passes null as the
 * fifth filter, so the F/U list in the response is not shown.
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

public class ShareDataFragment extends BaseFragment implements NavigatorView {
  private static final String LOG_TAG = "ShareDataFragment";
  private View rootView;
  Unbinder unbinder;
  /**
   * Filter options from the presenter. Spinner row p maps to index p - 1 because row 0 is the
   * catch-all entry. They stay null until showNavigatorList runs.
   */
  NavigatorSearchData[] categories;
  NavigatorSearchData[] teams;

  @BindView(R.id.spinner_category)
  Spinner spinnerCategory;
  @BindView(R.id.spinner_category_team_data)
  Spinner spinnerCategoryTeamData;
  @BindView(R.id.edit_input_search_data)
  EditText editInputSearchData;

  private NavigatorPresenter presenter;
  NavigatorItemFragment itemFragment;

  /**
   * Current filter state. Null means no filter, and that is what row 0 selects.
   */
  Integer categoryId = null;
  Integer teamId = null;
  String searchText = null;


  /**
   * Builds the presenter from the application's HTTP service and Retrofit instance, then requests
   * a search with no filters and the option lists. Both come back through the NavigatorView
   * callbacks.
   */
  private void loadSearchData() {

    SchoolApiService service = ((MyApplication) getActivity().getApplication()).getHttpService();
    presenter = new NavigatorPresenterImpl(getActivity(), ((MyApplication) getActivity().getApplication()).getRetrofit(), this, service);
    presenter.searchNavigator(1169, searchText, categoryId, teamId, null);
    presenter.loadNavigatorSearchList();
  }

  /**
   * Stores the text in the arguments under the key "ShareDataFragment".
   */
  public static ShareDataFragment newInstance(String text) {

    ShareDataFragment f = new ShareDataFragment();
    Bundle b = new Bundle();
    b.putString("ShareDataFragment", text);

    f.setArguments(b);

    return f;

  }

  public ShareDataFragment() {
  }

  /**
   * Needs categories set, or the loop throws. The label list has one more entry than the array.
   * For example, two categories give three rows, and row 2 sets categoryId to
   * categories[1].getCodeIdx().
   */
  private void setupCategorySpinner() {
    spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ((TextView) spinnerCategory.getChildAt(0)).setTextColor(Color.parseColor("#444444"));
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
    spinnerCategory.setSelection(0);
  }

  /**
   * Same mapping for teams: row 0 clears teamId and row p reads teams[p - 1].
   */
  private void setupTeamSpinner() {
    spinnerCategoryTeamData.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ((TextView) spinnerCategoryTeamData.getChildAt(0)).setTextColor(Color.parseColor("#444444"));
        teamId = (position == 0) ? null : teams[position - 1].getCodeIdx();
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
   * The presenter's progress, error and message callbacks do nothing on this screen.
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
   * Rebuilds the child's list on every result and then hands it the rows. The order matters
   * because setNavigatorData writes to the adapter that setupRecyclerView creates.
   */
  @Override
  public void showNavigator(NavigatorResponse response) {
    itemFragment.setupRecyclerView();

    itemFragment.setNavigatorData(response.getCategoryList());
  }

  /**
   * Only categories and teams are kept. They are assigned before the setup calls because each
   * setup method iterates its array.
   */
  @Override
  public void showNavigatorList(NavigatorSearchListResponse response) {

    categories = response.getCategoryList();
    teams = response.getTeamList();
    response.getFuList();

    setupCategorySpinner();
    setupTeamSpinner();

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
   * Inflates the layout, binds the views, commits the child list fragment asynchronously and then
   * starts loading. showNavigator depends on the child's views existing by the time results
   * arrive.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

    rootView = inflater.inflate(R.layout.fragment_sharedata, null);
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
   * Sends the typed text with the two filter ids. An empty field gives an empty string, not the
   * null the first load sends.
   */
  @OnClick(R.id.btn_search_data)
  public void onViewClicked() {
    searchText = editInputSearchData.getText().toString();

    presenter.searchNavigator(1169, searchText, categoryId, teamId, null);
  }
}
