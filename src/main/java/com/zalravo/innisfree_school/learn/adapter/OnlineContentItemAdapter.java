/*
 * Flattens the lessons of every given course into one list and shows each as a row with its name,
 * a completion marker, a duration or count, a language marker and a type icon. Lookups by lesson
 * id back both getContentsTypeById and updateLessonStatus. The click listener has to be set
 * through setClickListener before rows are tapped. A tap stores the row position in the static
 * lastClickedPosition and then sends that lesson's id.
 */
package com.zalravo.innisfree_school.learn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.common.network.model.Category;
import com.zalravo.innisfree_school.common.network.model.Course;
import com.zalravo.innisfree_school.common.network.model.Info;
import com.zalravo.innisfree_school.common.network.model.Lesson;
import com.zalravo.innisfree_school.learn.holder.OnlineContentItemHolder;
import com.zalravo.innisfree_school.common.util.DebugLog;

import java.util.ArrayList;

public class OnlineContentItemAdapter extends RecyclerView.Adapter<OnlineContentItemHolder> {

	/**
	 * Static, so one value is shared by all instances: the position of the last tapped row.
	 */
	public static int lastClickedPosition = 0;
	Context context;
	ArrayList<Lesson> lessons = new ArrayList<>();
	AdapterListener.IOnClickAdapter clickListener;

	public OnlineContentItemAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Returns the first lesson with the given id, or null.
	 */
	private Lesson findLesson(int lessonId) {
		for(Lesson l : lessons) {
			if(l.getId() == lessonId) { return l; }
		}
		return null;
	}

	/**
	 * Maps the four known content types to drawables; any other type gives null.
	 */
	private Integer iconForContentsType(String contentsType) {
		Integer icon = null;
		if(contentsType.equals("SLIDE")) {
			icon = R.drawable.photo;
		} else if(contentsType.equals("PDF")) {
			icon = R.drawable.pdf;
		} else if(contentsType.equals("VIDEO")) {
			icon = R.drawable.video;
		} else if(contentsType.equals("EXAM_PAPER")) {
			icon = R.drawable.write;
		}

		return icon;
	}

	/**
	 * Returns null when no lesson has the id.
	 */
	public String getContentsTypeById(int lessonId) {
		Lesson lesson = findLesson(lessonId);
		if(lesson == null){
			return null;
		} else {
			return lesson.getContentsType();
		}
	}

	public Lesson getLesson(int position){
		return lessons.get(position);
	}

	@Override
	public void onBindViewHolder(OnlineContentItemHolder holder, final int position) {
		try {
			Lesson lesson = lessons.get(position);
			if(lesson == null) return;
			// INVISIBLE keeps the marker's space; it becomes visible only when the status is
			// COMPLETION.
			holder.ivNew.setVisibility(View.INVISIBLE);
			if(lesson.getStatus().getValue().equals("COMPLETION"))
				holder.ivNew.setVisibility(View.VISIBLE);
			String strName = lesson.getName();
			holder.tvLearnName.setText(strName);
			if(lesson.getContentsType().equals("VIDEO")) {
				// For video the quantity is read as seconds and rounded to the nearest whole
				// second, with hours dropped: 3725.4 becomes 3725, then 125 % 3600, which gives 2
				// minutes and 5 seconds, shown as "02:05".
				float dispTime = lesson.getContentQuantity();
				int m = (int)(dispTime + 0.5f) % 3600 / 60;
				int s = (int)(dispTime + 0.5f) % 60;
				holder.tvPlayTime.setText(String.format("%02d:%02d", m, s));
			} else if(lesson.getContentsType().equals("EXAM_PAPER")) {
				// For exams the rounded count is shown with a Q, so 9.5 becomes "10Q".
				Integer q = Math.round(lesson.getContentQuantity());
				holder.tvPlayTime.setText(q.toString() + "Q");
			} else {
				Integer q = Math.round(lesson.getContentQuantity());
				holder.tvPlayTime.setText(q.toString());
			}

			Info[] languages = lesson.getLanguages();
			// The language marker shows only when the lesson has more than one language.
			if(languages.length > 1) {
				holder.ivLanguage.setVisibility(View.VISIBLE);
			} else {
				holder.ivLanguage.setVisibility(View.GONE);
			}

			Integer icon = iconForContentsType(lesson.getContentsType());
			DrawableTypeRequest<Integer> builder = Glide.with(context).load(icon);
			builder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
			builder.into(holder.ivIcon);

			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is captured at bind time, and the lesson is read from the list
					// only when the tap happens.
					lastClickedPosition = position;
					clickListener.onAdapterItemClicked(lessons.get(lastClickedPosition).getId());
				}
			});
		}
		catch(Exception e)
		{
			DebugLog.logErrorTagged("OnlineContentItemAdapter", "error : " + e);
		}
	}

	@Override
	public OnlineContentItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_online_content, parent, false);
		OnlineContentItemHolder holder = new OnlineContentItemHolder(view);
		return holder;

	}

	/**
	 * Appends the lessons in course order without notifying the view.
	 */
	public void addCourses(Course[] courses) {
		for(Course c : courses) {
			for(Lesson l : c.getLessons()) {
				lessons.add(l);
			}
		}
	}

	@Override
	public int getItemCount() {
		return lessons.size();
	}

	public void setClickListener(AdapterListener.IOnClickAdapter listener) {
		clickListener = listener;
	}

	/**
	 * Replaces the status of the matching lesson without notifying the view; unknown ids are
	 * ignored.
	 */
	public void updateLessonStatus(int lessonId, Category status) {
		Lesson lesson = findLesson(lessonId);
		if(lesson == null){
			return;
		} else {
			lesson.setStatus(status);
		}
	}

}
