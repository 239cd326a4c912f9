/*
 * Holds a link's Uri and a flag for whether it is external, read only through getters.
 */
package com.zalravo.innisfree_school.model;

import android.net.Uri;

public class Link {

    private Uri uri;
    private boolean external;

    public boolean isExternal() {
        return external;
    }

    public Uri getUri() {
        return uri;
    }
}
