/*
 * Shows a single survey as one row with its name, status text and a checkbox that is ticked when
 * the status is COMPLETION. A tap forwards the survey's respondent id when it is not null.
 */
package com.zalravo.innisfree_school.learn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.common.network.model.Survey;
import com.zalravo.innisfree_school.learn.holder.OnlineExamItemHolder;
import com.zalravo.innisfree_school.common.util.DebugLog;

public class OnlineSurveyAdapter extends RecyclerView.Adapter<OnlineExamItemHolder>
{
	private AdapterListener.IOnClickAdapter clickListener;
	/**
	 * Null until setSurvey is called.
	 */
	private Survey survey;

	public OnlineSurveyAdapter(Context context, AdapterListener.IOnClickAdapter clickListener) {
        super();
        this.clickListener = clickListener;
    }

	@Override
	public void onBindViewHolder(OnlineExamItemHolder holder, final int position)
	{
		try
		{
			String strName = survey.getName();
			String strStatus = survey.getStatus().getText();
			// The checkbox is set both ways because the holder may be recycled.
			if(survey.getStatus().getValue().equals("COMPLETION"))
			{
				holder.cbComplete.setChecked(true);
			}
			else
			{
				holder.cbComplete.setChecked(false);
			}
			holder.tvName.setText(strName);
			holder.tvStatus.setText(strStatus);
			
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Only a non-null respondent id is forwarded; otherwise the tap does nothing.
					if(survey.getRespondentId() != null) {
						clickListener.onAdapterItemClicked(survey.getRespondentId());
					}
				}
			});
		}
		catch(Exception e)
		{
			// Errors are logged, so binding before setSurvey leaves the inflated row unfilled.
			DebugLog.logErrorTagged("MainNewAdapter", "error : " + e);
		}
	}
	
	@Override
	public OnlineExamItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_online_step, parent, false);
		OnlineExamItemHolder holder = new OnlineExamItemHolder(view);
		return holder;

	}


	/**
	 * Replaces the survey without notifying the view.
	 */
	public void setSurvey(Survey survey) {
		this.survey = survey;
	}

	@Override
	public int getItemCount() {
		// The list always has exactly one row, even before a survey is set.
		return 1;
	}
}
