/*
 * Fills SurveyActivity's bound view fields from the inflated layout, on top of what
 * ToolbarActivity_ViewBinding binds, when ButterKnife.bind is called on the activity. Each lookup
 * throws if its id is missing or the view has another type, so the layout must contain all six
 * views. unbind nulls the same fields and drops the activity reference, so only the first call
 * succeeds and any later call throws IllegalStateException.
 */
package com.zalravo.innisfree_school.survey;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ToolbarActivity_ViewBinding;

public class SurveyActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private SurveyActivity activity;

    public SurveyActivity_ViewBinding(SurveyActivity surveyActivity, View view) {
        super(surveyActivity, view);
        this.activity = surveyActivity;
        surveyActivity.rvSurvey = Utils.findRequiredViewAsType(view, R.id.rv_survey, "field 'rvSurvey'", RecyclerView.class);
        surveyActivity.swipeLayout = Utils.findRequiredViewAsType(view, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        surveyActivity.rvChips = Utils.findRequiredViewAsType(view, R.id.rv_chips, "field 'rvChips'", RecyclerView.class);
        surveyActivity.tvFilterCount = Utils.findRequiredViewAsType(view, R.id.tv_filter_count, "field 'tvFilterCount'", TextView.class);
        surveyActivity.llFilter = Utils.findRequiredViewAsType(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
        surveyActivity.tvSearchCount = Utils.findRequiredViewAsType(view, R.id.tv_search_count, "field 'tvSearchCount'", TextView.class);
    }

    @Override
    public void unbind() {
        SurveyActivity surveyActivity = this.activity;
        // A null activity reference is the marker that unbinding has already happened.
        if (surveyActivity != null) {
            this.activity = null;
            surveyActivity.rvSurvey = null;
            surveyActivity.swipeLayout = null;
            surveyActivity.rvChips = null;
            surveyActivity.tvFilterCount = null;
            surveyActivity.llFilter = null;
            surveyActivity.tvSearchCount = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
