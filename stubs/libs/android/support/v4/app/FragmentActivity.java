/*
 * Only lets the Glide 3.7.0 jar, built against the old support library, link against this
 * androidx code: its with(android.support.v4.app.FragmentActivity) overload names this type.
 * Never instantiated; the app's activities are androidx ones and reach Glide's with(Activity).
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
