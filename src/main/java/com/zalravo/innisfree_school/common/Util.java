/*
 * Static helpers for the UI: formatting epoch times, checking text for emptiness, showing yes/no
 * and single-button dialogs, and taking a frame from a video. The methods share no state apart
 * from the public RE_SEARCH_KEY string. The dialog helpers need a Context that can show windows,
 * and they substitute a listener that only dismisses when the caller passes null.
 */
package com.zalravo.innisfree_school.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.widget.EditText;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;
import com.zalravo.innisfree_school.common.ui.dialog.PublicDialog;

import java.text.SimpleDateFormat;
import java.util.HashMap;

public class Util {

    /**
     * Formats a time in milliseconds with the given SimpleDateFormat pattern; zero or a negative
     * value gives null instead of text.
     */
    public static String LongChagneDate(Long dateunixtime, String dateform) {
        String returnValue = null;
        if (dateunixtime > 0) {
            SimpleDateFormat formatter = new SimpleDateFormat(dateform);
            // format(Object) accepts a Long and reads it as milliseconds since the epoch, in the
            // device's default time zone.
            returnValue = formatter.format(dateunixtime);
        }
        return returnValue;
    }

    public static String RE_SEARCH_KEY = "recentSearch";

    /**
     * Returns true when the field is empty; the literal text "null" also counts as empty.
     */
    public static boolean chkNull(EditText edit) {
        boolean value = true;
        // Appending "" turns the Editable into a String, so edittext is never null here.
        String edittext = edit.getText() + "";

        if(edittext == null || "".equals(edittext) || "null".equals(edittext)) {
            value = false;
        }

        return !value;
    }

    /**
     * Returns true for null, "" and "null". value holds the opposite and is negated on return, so
     * "abc" gives false.
     */
    public static boolean chkNull(String data) {
        boolean value = true;
        if(data == null || "".equals(data) || "null".equals(data)) {
            value = false;
        }
        return !value;
    }

    /**
     * Returns true only when data1 is not null and equals data2; two nulls give false.
     */
    public static boolean chkNullData(String data1, String data2) {
        boolean value = true;

        if(data1 == null || !data1.equals(data2)) {
            value = false;
        }

        return value;
    }


    public static void notify_dialog(final Context context, String text, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        DialogInterface.OnClickListener dialogButtonCallback = listener;
        // Without a listener, the button only dismisses the dialog.
        if (listener == null) {
            dialogButtonCallback = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
        }
        builder.setMessage(text)
                .setCancelable(false)
                .setPositiveButton(context.getResources().getString(R.string.yes), dialogButtonCallback);
        final android.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public static Bitmap retriveVideoFrameFromVideo(String videoPath) throws Throwable {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            // On API 14 and up, the overload that takes request headers is used, with an empty
            // map.
            if (Build.VERSION.SDK_INT >= 14)
                mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            else
                mediaMetadataRetriever.setDataSource(videoPath);
            // Asks for the frame closest to 1 microsecond, which is in practice the first frame;
            // the result may be null when no frame can be produced.
            bitmap = mediaMetadataRetriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST);

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is rethrown as a Throwable with the original message appended, so
            // callers must catch Throwable.
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)" + e.getMessage());

        } finally {
            if (mediaMetadataRetriever != null) {
                // release() runs on success and on failure alike, freeing the retriever's native
                // resources.
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;
    }

    public static void yesno(Context context, String text, final PublicDialog.OnDialogPositiveListener onPositiveListener,
                             final PublicDialog.OnDialogNegativeListener onNegativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        PublicDialog.OnDialogNegativeListener negitiveListener = onNegativeListener ;

        PublicDialog.OnDialogPositiveListener positiveListener = onPositiveListener ;

        // Null listeners are replaced with ones that only dismiss, so each button closes the
        // dialog.
        if(negitiveListener == null) {
            negitiveListener = new PublicDialog.OnDialogNegativeListener() {

                @Override
                public void onClickNegative(BaseDialog dialog) {
                    dialog.dismiss();
                }

            };
        }

        if(positiveListener  == null) {
            positiveListener = new PublicDialog.OnDialogPositiveListener() {
                @Override
                public void onClickPositive(BaseDialog dialog) {
                    dialog.dismiss();
                }
            };
        }


        // The text becomes the dialog title rather than a message, and the yes and no string
        // resources label the buttons.
        new PublicDialog.Builder(context).setPositiveButton(R.string.yes, positiveListener

        ).setNegativeButton(R.string.no, negitiveListener).setTitle(text).show();

    }
}
