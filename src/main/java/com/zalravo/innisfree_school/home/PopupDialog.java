/*
 * Shows a popup image in a dialog, with a close label and a "don't show" checkbox. The image is
 * loaded with Glide from the given URI. bind must run before show, because it sets the content
 * view and looks up every child view. Each click on the checkbox stores its checked state through
 * Preference. A tap on the image calls the listener set by setClickListener and then dismisses the
 * dialog, so that listener should be set before the dialog is shown.
 */
package com.zalravo.innisfree_school.home;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.ui.view.RadiusImageView;

import com.bumptech.glide.Glide;

public class PopupDialog extends Dialog
{
	private RadiusImageView image;
	private CheckBox dontShowCheck;
	private TextView closeButton;
	private OnImageClickListener listener;

	public PopupDialog(Context context, int theme) {
		super(context, theme);
	}

	public void bind(final String resourceUri, final String linkType, final String linkIdx) {
		// The views below exist only after the layout is set, so each findViewById call has to
		// follow this line.
		this.setContentView(R.layout.dialog_main_popup);

		this.dontShowCheck = (CheckBox)this.findViewById(R.id.check_dontshow);
		this.dontShowCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The state is written on every click, so unchecking the box stores false again.
				Preference.INSTANCE.setDoNotShowLoginPopup(getContext(), dontShowCheck.isChecked());
			}
		});

		this.closeButton = (TextView)this.findViewById(R.id.txt_close);
		this.closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

		this.image = (RadiusImageView)this.findViewById(R.id.img_image);
		Glide.with(this.getContext())
				.load(resourceUri)
				.into(this.image);

		this.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The listener runs before dismiss, so it can still reach the dialog's context.
				listener.onImageClick();
				dismiss();
			}
		});
	}

	public void setClickListener(OnImageClickListener clickListener) {
		this.listener = clickListener;
	}

	public interface OnImageClickListener {
		void onImageClick();
	}
}
