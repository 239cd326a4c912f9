/*
 * Only lets the Glide 3.7.0 jar, built against the old support library, link against this
 * androidx code: its with(android.support.v4.app.Fragment) overload names this type. Never
 * instantiated; the app's fragments are androidx ones.
 */
package android.support.v4.app;

public class Fragment {
}
