/*
 * Lists label and value pairs, one row per PeriodModel, putting its text and value fields into two
 * text views.
 */
package com.zalravo.innisfree_school.learn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.learn.holder.PeriodDetailsHolder;
import com.zalravo.innisfree_school.learn.model.PeriodModel;
import com.zalravo.innisfree_school.common.util.DebugLog;

import java.util.ArrayList;

public class PeriodDetailsAdapter extends RecyclerView.Adapter<PeriodDetailsHolder>
{
	/**
	 * Holds the caller's own list, not a copy; it stays null until setPeriods is called, and
	 * getItemCount reads its size.
	 */
	ArrayList<PeriodModel> periods;
	
	public PeriodDetailsAdapter(Context context) {
		super();
	}

	
	@Override
	public void onBindViewHolder(PeriodDetailsHolder holder, final int position)
	{
		try
		{
			holder.tvText.setText(periods.get(position).text);
			holder.tvValue.setText(periods.get(position).value);
		}
		catch(Exception e)
		{
			// A failed bind is only logged and leaves the row as it was.
			DebugLog.logErrorTagged("MainNewAdapter", "error : " + e);
		}
	}
	
	@Override
	public PeriodDetailsHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_period_details, parent, false);
		PeriodDetailsHolder holder = new PeriodDetailsHolder(view);
		return holder;

	}

	
	/**
	 * Stores the list without notifying the view, so the caller must refresh it.
	 */
	public void setPeriods(ArrayList<PeriodModel> periods) 
	{
		this.periods = periods;
	}


	@Override
	public int getItemCount() 
	{
		return periods.size();
	}
	
}
