/*
 * Shows one row per exam with its name, status text and a checkbox that is ticked when the status
 * is COMPLETION. A tap forwards the exam's examinee id rather than the exam itself, and does
 * nothing when that id is null. setExams must run before the list asks for its size, because
 * getItemCount reads the array length directly.
 */
package com.zalravo.innisfree_school.learn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.common.network.model.Exam;
import com.zalravo.innisfree_school.learn.holder.OnlineExamItemHolder;
import com.zalravo.innisfree_school.common.util.DebugLog;

public class OnlineExamItemAdapter extends RecyclerView.Adapter<OnlineExamItemHolder>
{
	private AdapterListener.IOnClickAdapter clickListener;
	/**
	 * Held exactly as passed to setExams; null until then.
	 */
	private Exam[] exams;

	public OnlineExamItemAdapter(Context context, AdapterListener.IOnClickAdapter clickListener) {
        super();
        this.clickListener = clickListener;
    }

	@Override
	public void onBindViewHolder(OnlineExamItemHolder holder, final int position)
	{
		try
		{
			String strName = exams[position].getName();
			String strStatus = exams[position].getStatus().getText();
			// The checkbox is set in both branches because holders are recycled between exams.
			if(exams[position].getStatus().getValue().equals("COMPLETION"))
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
					// The array is read at tap time, so after setExams the tap uses whatever exam
					// sits at that position in the new array.
					if(exams[position].getExamineeId() != null) {
						clickListener.onAdapterItemClicked(exams[position].getExamineeId());
					}
				}
			});
		}
		catch(Exception e)
		{
			// Errors are only logged, so a failed bind leaves the row partly filled.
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
	 * Replaces the array without notifying the view.
	 */
	public void setExams(Exam[] exams) {
		this.exams = exams;
	}

	@Override
	public int getItemCount() {
		return exams.length;
	}
}
