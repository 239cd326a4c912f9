package com.zalravo.innisfree_school;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.method.PasswordTransformationMethod;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The README's start command: starts the stand-in server, fires the manifest's launcher intent in
 * Robolectric and follows the screens the app opens, printing each one's visible texts and writing
 * a PNG of it under target/start/. With -Dstart.user and -Dstart.password it logs in on the login
 * screen as a user would, and on the main screen walks each tab. Not part of the test run (pom.xml excludes it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Rule public StandIn standIn = new StandIn();

    private int shots;

    @Test
    public void start() throws Exception {
        // the push service hands the app its token on the first start, as the Firebase SDK does
        Robolectric.buildService(com.zalravo.innisfree_school.fcm.InstanceIDService.class).create().startCommand(0, 1);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        String user = System.getProperty("start.user"), password = System.getProperty("start.password");
        boolean loggedIn = user == null || user.isEmpty();
        while (intent != null) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            settle(activity);
            show(activity);
            if (!loggedIn && user != null && activity.getClass().getSimpleName().equals("LoginActivity")) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                ((EditText) activity.findViewById(R.id.edit_id)).setText(user);
                ((EditText) activity.findViewById(R.id.edit_password)).setText(password);
                activity.findViewById(R.id.btn_login).performClick();
                loggedIn = true;
                settle(activity);
                show(activity);
            }
            if (activity instanceof MainActivity) {
                // each tab of the bottom bar in turn: the SNS feed, my page, the menu, home again
                for (int tab : new int[]{R.id.btn_offline, R.id.btn_mypage, R.id.btn_menu, R.id.btn_home}) {
                    activity.findViewById(tab).performClick();
                    settle(activity);
                    show(activity);
                }
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * Lets the requests the screen sent come back and be shown, the clock moving and frames drawn
     * as on a phone (Robolectric draws none, so the lists' layout animations would never run).
     */
    private static void settle(Activity activity) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            draw(root, frame);
            if (shadowOf(activity).peekNextStartedActivity() != null) break;
            Thread.sleep(50);
        }
    }

    private void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name);
        View root = activity.getWindow().getDecorView().getRootView();
        printTexts(root);
        write(root, name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== " + name + " dialog");
            View d = dialog.getWindow().getDecorView();
            printTexts(d);
            write(d, name + "-dialog");
        }
    }

    /** The texts on screen: pages of a pager that lie off screen are left out, passwords stay hidden. */
    private static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText() == null ? "" : tv.getText().toString().trim();
            if (tv.getTransformationMethod() instanceof PasswordTransformationMethod) text = text.replaceAll(".", "*");
            if (text.length() > 0) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    /** Draws a frame at the clock's time, as the phone's ViewRootImpl does (animations go by it). */
    private static void draw(View root, Canvas canvas) {
        Object attachInfo = ReflectionHelpers.getField(root, "mAttachInfo");
        if (attachInfo != null) ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
        root.draw(canvas);
    }

    private void write(View root, String name) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        draw(root, new Canvas(bitmap));
        File file = new File("target/start/" + String.format("%02d", ++shots) + "-" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  [" + file.getPath() + "]");
    }
}
