/*
 * Builds and shows a titleless message dialog in one call. Builder collects the text, a minimum
 * body height, and up to two button labels with their listeners. show then creates the dialog,
 * fills its views and displays it. A button appears only when its listener was given, and its
 * click hands the dialog to that listener.
 */
package com.zalravo.innisfree_school.common.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalravo.innisfree_school.R;

/**
 * The app's message dialog: a text and one or two buttons. Built through Builder; the button
 * listeners dismiss the dialog themselves.
 */
public class PublicDialog extends BaseDialog {

    public interface OnDialogPositiveListener {
        void onClickPositive(BaseDialog dialog);
    }

    public interface OnDialogNegativeListener {
        void onClickNegative(BaseDialog dialog);
    }

    /**
     * Private, so Builder.show is the only way to get a PublicDialog; the layout is set here so
     * show can find its views.
     */
    private PublicDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_public);
    }

    public static class Builder {
        private Context context;
        private String title;
        /**
         * Stays 0 unless setHeight is called, which lets the body wrap its text.
         */
        private int height;
        /**
         * String resource ids; each is read only when its matching listener is non-null, so a
         * button with no listener needs no label.
         */
        private int positiveText;
        private int negativeText;
        private OnDialogPositiveListener positiveListener;
        private OnDialogNegativeListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleRes) {
            // Resolved at once with the Builder's context, so a later setTitle replaces it.
            this.title = context.getString(titleRes);
            return this;
        }

        public Builder setTitle(String title) {
            // A null title leaves the dialog's text empty.
            this.title = title;
            return this;
        }

        /**
         * The least height of the dialog's body in pixels; 0 lets it wrap its text.
         */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setPositiveButton(int textRes, OnDialogPositiveListener listener) {
            this.positiveText = textRes;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Without a negative button the dialog shows the positive one alone.
         */
        public Builder setNegativeButton(int textRes, OnDialogNegativeListener listener) {
            this.negativeText = textRes;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Each call creates and shows a new dialog, so calling it twice shows two dialogs.
         */
        public PublicDialog show() {
            final PublicDialog dialog = new PublicDialog(context);
            ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(title);
            dialog.findViewById(R.id.layout_dialog_body).setMinimumHeight(height);

            TextView positive = (TextView) dialog.findViewById(R.id.btn_dialog_positive);
            // The listener, not the label, decides whether the button shows: a label with a null
            // listener still hides it.
            if (positiveListener != null) {
                positive.setText(positiveText);
                positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click only forwards the dialog; the dialog stays open until the
                        // listener closes it.
                        positiveListener.onClickPositive(dialog);
                    }
                });
            } else {
                positive.setVisibility(View.GONE);
            }

            TextView negative = (TextView) dialog.findViewById(R.id.btn_dialog_negative);
            if (negativeListener != null) {
                negative.setText(negativeText);
                negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        negativeListener.onClickNegative(dialog);
                    }
                });
            } else {
                negative.setVisibility(View.GONE);
            }

            dialog.show();
            // Returned so the caller can keep it, for example to dismiss it from code.
            return dialog;
        }
    }
}
