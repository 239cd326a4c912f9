/*
 * Extracts a frame from the video named by the first string argument off the main thread through
 * Util.retriveVideoFrameFromVideo, then shows it as the player's thumbnail and stores it as the
 * player's tag. Any Throwable during extraction is printed and yields null.
 */
package com.zalravo.innisfree_school.common;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import cn.jzvd.JzvdStd;

public class DownloadBitmapMp4 extends AsyncTask<String, Void, Bitmap> {

    JzvdStd video;

    public DownloadBitmapMp4(JzvdStd video) {
        this.video = video;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        try {
            return Util.retriveVideoFrameFromVideo(params[0]);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        // onPostExecute runs on the UI thread; a failed extraction arrives as null, which clears
        // the thumbnail image and sets a null tag.
        video.thumbImageView.setImageBitmap(result);
        video.setTag(result);
    }
}
