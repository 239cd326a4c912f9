/*
 * Binds the five view fields of a SurveyViewHolder and later clears them. The constructor looks up
 * each field by id in the row view and casts it to its type. unbind sets all five fields to null
 * so the holder lets go of its views.
 */
package com.zalravo.innisfree_school.survey.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravo.innisfree_school.R;

public class SurveyAdapter$SurveyViewHolder_ViewBinding implements Unbinder {
    private SurveyAdapter.SurveyViewHolder target;

    public SurveyAdapter$SurveyViewHolder_ViewBinding(SurveyAdapter.SurveyViewHolder target,
                                                      View source) {
        this.target = target;

        // Each lookup throws an exception that names the field if the id is missing from the
        // source view or has the wrong type, so the cv_survey layout must contain all five ids.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
        target.ivBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'ivBadge'", ImageView.class);
        target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    }

    @Override
    public void unbind() {
        SurveyAdapter.SurveyViewHolder target = this.target;
        // A second unbind call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSummary = null;
        target.ivBadge = null;
        target.tvPoint = null;
        target.tvDate = null;
    }
}
