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
}
