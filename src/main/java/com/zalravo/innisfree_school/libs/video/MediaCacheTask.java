package com.zalravo.innisfree_school.libs.video;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.MimeTypeMap;

import com.zalravo.innisfree_school.common.util.DebugLog;
import com.zalravo.innisfree_school.common.util.FileStorage;

import java.io.IOException;

/**
 * Copies the media behind a camera or content uri into the app's temp directory, off the main
 * thread, and reports the copy's absolute path. The file keeps the media's extension (from its
 * MIME type, else from the uri), so a video stays a video. A failed copy is logged and not
 * reported.
 */
public class MediaCacheTask extends AsyncTask<Uri, Void, String> {

    private Context context;
    private OnCachedListener listener;

    public MediaCacheTask(Context context, OnCachedListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Uri... uris) {
        Uri uri = uris[0];
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        if (extension == null) {
            extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        String fileName = "media_" + System.currentTimeMillis() + (extension == null || extension.isEmpty() ? "" : "." + extension);
        String path = FileStorage.getInstance().getTempFilePath(context, fileName);
        try {
            FileStorage.getInstance().copyUriToFile(context, uri, path);
            return path;
        } catch (IOException e) {
            DebugLog.logErrorTagged("MediaCacheTask", "copy failed: " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (path != null) {
            listener.onCached(path);
        }
    }

    public interface OnCachedListener {
        /**
         * @param path the absolute path of the cached copy
         */
        void onCached(String path);
    }
}
