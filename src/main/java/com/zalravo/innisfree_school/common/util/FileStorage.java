/*
 * Resolves and creates directories under the app's internal files directory, with a "temp"
 * subdirectory used as a scratch area for content copied from URIs. getStoragePath builds on
 * getFilesDirPath, and both create a missing directory on each call. Every returned path ends with
 * a separator, so a file name can be appended directly, as getTempFilePath does. clearTempDir and
 * logTempFiles both walk that same temp directory.
 */
package com.zalravo.innisfree_school.common.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileStorage {
    private static FileStorage instance;
    public static FileStorage getInstance() {
        if(instance == null)
            instance = new FileStorage();
        return instance;
    }

    /**
     * Deletes only the direct entries; File.delete will not remove a non-empty subdirectory, and
     * each delete result is ignored.
     */
    public void clearTempDir(Context context) throws IOException {
        File f = new File(getStoragePath(context, "temp"));
        if (f.exists() && f.isDirectory()) {
            File[] files = f.listFiles();
            for (File file : files) {
                file.delete();
            }
        }
    }

    public String getFilesDirPath(Context context){
        String filesDir = context.getFilesDir().getPath() + File.separator;
        File file = new File(filesDir);
        if(!file.exists()){
            file.mkdir();
        }
        return filesDir;
    }

    public String getStoragePath(Context context, String path){

        DebugLog.logDebug(" ---- getStoragePath ---- " + context + "| " + path);

        // A path of "temp" gives the files directory followed by "temp" and a separator; the
        // trailing separator lets callers append a bare file name.
        String realPath = getFilesDirPath(context) + path + File.separator;
        File file = new File(realPath);
        if(!file.exists()){
            file.mkdir();
        }

        return realPath;
    }

    // path of a file inside the temp directory
    public String getTempFilePath(Context context, String fileName){
        String filePath = this.getStoragePath(context, "temp") + fileName;
        return filePath;
    }

    // copy the content behind the uri to the given file path
    public void copyUriToFile(Context context, Uri uri, String filePath) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = UriUtils.openInputStream(context, uri);
            // FileOutputStream creates or truncates the target file but needs its directory to
            // exist, which getStoragePath ensures for temp paths.
            os = new FileOutputStream(filePath);
            // Copies in 1 KB chunks until read reports no more bytes. The finally block closes
            // both streams, input first, even when the copy throws.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        }
        finally {
            if (is != null) {
                is.close();
            }
            if (os != null) {
                os.close();
            }
        }
    }

    public void logTempFiles(Context context){

        File folder = new File(FileStorage.getInstance().getStoragePath(context, "temp"));
        if(folder.isDirectory()){
            for (final File fileEntry : folder.listFiles()) {
                DebugLog.logDebug("--> '/temp' directory file list >> "+fileEntry.getPath());
            }
        }
    }
}
