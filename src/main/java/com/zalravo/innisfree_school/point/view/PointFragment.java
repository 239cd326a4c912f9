/*
 * Base screen for a scrollable list of point entries, shared by the period fragments. onCreateView
 * inflates the layout, binds rvPoint and builds the presenter, and only after that do subclasses
 * call requestPoints. The presenter answers through the PointView methods, and a subclass's
 * showPointContent ends in showPoints, which fills the RecyclerView. Subclasses supply the period
 * through their own setCategory, and they also supply the progress, message and error handlers.
 */
package com.zalravo.innisfree_school.point.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.BaseFragment;
import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.network.model.Point;
import com.zalravo.innisfree_school.common.util.DebugLog;
import com.zalravo.innisfree_school.network.SchoolApiService;
import com.zalravo.innisfree_school.point.adapter.PointViewAdapter;
import com.zalravo.innisfree_school.point.contract.PointPresenter;
import com.zalravo.innisfree_school.point.contract.PointView;
import com.zalravo.innisfree_school.point.model.PointPresentResponse;

public abstract class PointFragment extends BaseFragment implements PointView {
    @BindView(R.id.rv_point)
    protected RecyclerView rvPoint;
    protected PointViewAdapter adapter;
    protected String category;
    private View rootView;
    Unbinder unbinder;
    private PointPresenter presenter;

    /**
     * Needs an attached activity whose application is a MyApplication, because that object
     * supplies both the Retrofit instance and the API service.
     */
    protected void initPresenter() {
        MyApplication application = (MyApplication) getActivity().getApplication();
        SchoolApiService httpService = application.getHttpService();
        presenter = new com.zalravo.innisfree_school.point.presenter.PointPresenter(getContext(), ((MyApplication) getActivity().getApplication()).getRetrofit(),
                this, httpService);

    }
    public String getCategory() {
        return category;
    }

    /**
     * Each subclass stores the category and reloads its list with its own period.
     */
    public abstract void setCategory(String category);

    /**
     * Builds a new layout manager and adapter on every call, so each response replaces the whole
     * list instead of adding to it.
     */
    protected void showPoints(Point[] categories) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvPoint.setHasFixedSize(true);
        rvPoint.setLayoutManager(layoutManager);
        adapter = new PointViewAdapter(getContext());
        adapter.setPoints(categories);
        rvPoint.setAdapter(adapter);
    }

    /**
     * presenter stays null until onCreateView has run, so this method, and any setCategory call,
     * needs the view to be created first.
     */
    protected void requestPoints(int period, String category) {
        presenter.requestPoints(period, category);
    }
    @Override
    public abstract void  showMessage(String msg);

    /**
     * Does nothing; none of the period fragments overrides it.
     */
    @Override
    public void showPoint(PointPresentResponse data) {

    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        DebugLog.logVerbose("PointFragment", "onAttach");
    }

    @Override
    public void onCreate(Bundle bundle) {
        DebugLog.logVerbose("PointFragment", "onCreate");
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_point, null);
        // Binding must come before any showPoints call, because rvPoint is only set here.
        unbinder = ButterKnife.bind(this, rootView);
        initPresenter();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
