package com.zalravo.innisfree_school.board;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalravo.innisfree_school.MainActivity;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.common.Preference;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/** The board screens as the app starts them: logged in, the main screen's menu tab, a menu row. */
public class FromMenu {
    /** Logs in, opens the menu tab and taps its row with the given text; the screen it starts. */
    public static Activity open(String userId, String password, int row) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        Ui.signIn(userId, password, false);
        MainActivity main = Ui.start(MainActivity.class);
        StandIn.waitFor(() -> Preference.INSTANCE.getQNAType(app) != null);
        Ui.click(main.findViewById(R.id.btn_menu));
        Ui.tap(Ui.root(main), app.getString(row));
        return next(main);
    }

    /** Starts the screen the activity starts next, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws InterruptedException {
        Intent intent = Ui.next(from);
        try {
            return Ui.start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the finished screen's result to the screen that started it, as the system would. */
    public static void finishInto(Activity done, Activity caller, Intent started) {
        if (!done.isFinishing()) throw new AssertionError(done.getClass().getSimpleName() + " did not finish");
        shadowOf(caller).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Answers the gallery picker the activity started with the photos of these names (made on the device). */
    public static void pick(Activity caller, String... names) throws InterruptedException, IOException {
        Intent picker = Ui.next(caller);
        ArrayList<com.darsh.multipleimageselect.models.Image> images = new ArrayList<>();
        for (String name : names) {
            File file = new File(caller.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(("photo " + name).getBytes());
            }
            images.add(new com.darsh.multipleimageselect.models.Image(images.size(), name, file.getPath(), true));
        }
        shadowOf(caller).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("images", images));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
