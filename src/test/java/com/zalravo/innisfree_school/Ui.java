package com.zalravo.innisfree_school;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravo.innisfree_school.common.MyApplication;
import com.zalravo.innisfree_school.common.network.CommonResponse;
import com.zalravo.innisfree_school.common.network.model.Membership;
import com.zalravo.innisfree_school.login.contract.LoginView;
import com.zalravo.innisfree_school.login.presenter.LoginPresenterImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the tests do on screen: start a screen, wait for the next one, read and tap texts. */
public class Ui {
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The next screen the activity starts, waiting for the requests before it. */
    public static Intent next(Activity activity) throws InterruptedException {
        final Intent[] next = new Intent[1];
        StandIn.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The latest dialog that shows a text (not a progress spinner), once there is one. */
    public static Dialog dialog() throws InterruptedException {
        return dialog("");
    }

    /** The latest shown dialog whose texts hold the given one, once there is one. */
    public static Dialog dialog(String text) throws InterruptedException {
        final Dialog[] found = new Dialog[1];
        StandIn.waitFor(() -> (found[0] = shownDialog(text)) != null);
        return found[0];
    }

    private static Dialog shownDialog(String text) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            String texts = texts(root(shown.get(i)));
            if (shown.get(i).isShowing() && !texts.isEmpty() && texts.contains(text)) return shown.get(i);
        }
        return null;
    }

    public static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Every shown text under the view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Taps the view, then lets the main looper run (ButterKnife's debouncer re-enables clicks there). */
    public static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the shown view whose text is the given one (a list row: the row itself), once it shows. */
    public static void tap(View root, String text) throws InterruptedException {
        try {
            StandIn.waitFor(() -> find(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in\n" + texts(root));
        }
        View view = find(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        click(view);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Logs in as LoginActivity does, so that the token and the saved login are in place. */
    public static void signIn(String userId, String password, boolean autoLogin) throws InterruptedException {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        final boolean[] done = new boolean[1];
        LoginView view = new LoginView() {
            public void onLoginSuccess() { done[0] = true; }
            public void onPasswordChangeRequired() { }
            public void onMembershipLoaded(Membership membership) { }
            public void showProgress() { }
            public void hideProgress() { }
            public void showMessage(String message) { throw new AssertionError(message); }
            public void showErrorDialog(CommonResponse response) { throw new AssertionError(response.getMeta().getErrMsg()); }
        };
        new LoginPresenterImpl(app, app.getRetrofit(), view, app.getHttpService()).requestLogin(userId, password, true, autoLogin);
        StandIn.waitFor(() -> done[0]);
    }
}
