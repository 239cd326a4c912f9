package com.zalravo.innisfree_school.common.util;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class UriUtils {

    /**
     * Opens a content:, file: or android.resource: uri for reading. The caller closes the stream.
     */
    public static InputStream openInputStream(Context context, Uri uri) throws IOException {
        InputStream is = context.getContentResolver().openInputStream(uri);
        if (is == null) {
            throw new FileNotFoundException("cannot open " + uri);
        }
        return is;
    }
}
