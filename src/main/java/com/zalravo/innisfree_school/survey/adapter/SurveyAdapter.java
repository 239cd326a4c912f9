/*
 * Shows a list of surveys in a RecyclerView. Callers fill the list with addSurvey and
 * clearSurveys, and each row is inflated from cv_survey and filled in onBindViewHolder. A tap on a
 * row passes that survey's id to the listener given to setListener. Neither mutator calls a notify
 * method, so the RecyclerView only sees changes once the caller notifies it.
 */
package com.zalravo.innisfree_school.survey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.common.network.model.Survey;
import com.zalravo.innisfree_school.common.util.AppUtils;
import com.zalravo.innisfree_school.common.util.DebugLog;

import java.util.ArrayList;

public class SurveyAdapter extends RecyclerView.Adapter<SurveyAdapter.SurveyViewHolder> {

    Context context;
    AdapterListener.IOnClickAdapter listener;

    /**
     * Backing list: getItemCount reports its size, and adapter positions index straight into it.
     */
    ArrayList<Survey> surveys = new ArrayList<>();
    public SurveyAdapter(Context context) {
        this.context = context;
    }

    public void addSurvey(Survey survey) {
        surveys.add(survey);
    }
    public void clearSurveys() {
        surveys.clear();
    }


    @Override
    public void onBindViewHolder(SurveyViewHolder viewHolder, int position) {
        // Any exception while binding, such as a survey with no period or progression or a null
        // point, is logged, and the remaining steps for this row are skipped.
        try {
            Survey survey = surveys.get(position);
            String title = survey.getName();
            // A missing category shows an empty summary instead of failing.
            String summary = survey.getCategory() != null ? survey.getCategory().getText() : "";
            Integer point = survey.getEarnPoint();
            long startMillis = survey.getPeriod().getPeriod().start;
            long endMillis = survey.getPeriod().getPeriod().end;

            // Both ends use the yyyy.MM.dd pattern and are joined as "start ~ end".
            String dateRange = String.format("%s ~ %s", AppUtils.formatTimestamp(context, startMillis, "yyyy.MM.dd"), AppUtils.formatTimestamp(context, endMillis, "yyyy.MM.dd"));

            viewHolder.tvTitle.setText(title);
            viewHolder.tvSummary.setText(summary);
            viewHolder.tvPoint.setText(point.toString());
            viewHolder.tvDate.setText(dateRange);

            // The badge is hidden first because holders are reused, so a row recycled from a
            // submitted survey would otherwise keep its medal.
            viewHolder.ivBadge.setVisibility(View.GONE);
            // Only the exact progression value SUBMITTED shows the medal; any other value leaves
            // it hidden.
            if (survey.getProgression().getValue().equals("SUBMITTED")) {
                viewHolder.ivBadge.setVisibility(View.VISIBLE);
                viewHolder.ivBadge.setImageResource(R.drawable.medal_icon);
            }


            // Add a click listener to the item view
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The survey is looked up again at tap time by the bound position, and the
                    // listener must be set before the first tap.
                    listener.onAdapterItemClicked(surveys.get(position).getId());
                }
            });
        } catch (Exception e) {
            DebugLog.logErrorTagged("SurveyAdapter", "error : " + e);
        }
    }

    @Override
    public SurveyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cv_survey, parent, false);
        return new SurveyViewHolder(view);
    }



    @Override
    public int getItemCount() {
        return surveys.size();
    }
    public void setListener(AdapterListener.IOnClickAdapter listener) {
        this.listener = listener;
    }
    public class SurveyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_summary) TextView tvSummary;
        @BindView(R.id.iv_badge) ImageView ivBadge;
        @BindView(R.id.tv_point) TextView tvPoint;
        @BindView(R.id.tv_date) TextView tvDate;

        public SurveyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
