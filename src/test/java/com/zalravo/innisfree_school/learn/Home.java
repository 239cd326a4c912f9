package com.zalravo.innisfree_school.learn;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalravo.innisfree_school.MainActivity;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.StandIn;
import com.zalravo.innisfree_school.Ui;
import com.zalravo.innisfree_school.learn.activity.LearnDetailActivity;

import java.time.Duration;

import org.robolectric.Robolectric;

/** The learn tests' steps: the home tab as the app shows it after the login, the main clock moved on. */
final class Home {
    private Home() {
    }

    /** The main screen on its home tab, once the course named shows in the list. */
    static MainActivity open(String course) throws InterruptedException {
        MainActivity main = Ui.start(MainActivity.class);
        later(200);
        shows(Ui.root(main), course);
        // the tab's other first requests answer before the test goes on, as a user waits for them
        StandIn.quiet();
        return main;
    }

    /** The course's screen, opened from its row on the home tab. */
    static LearnDetailActivity course(String name) throws InterruptedException {
        MainActivity main = open(name);
        Ui.tap(Ui.root(main), name);
        return Robolectric.buildActivity(LearnDetailActivity.class, Ui.next(main)).setup().get();
    }

    /** Lets the main looper's delayed work of the next milliseconds run (the list loads 100 ms after it is made). */
    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The fragment of that type whose view holds the view. */
    static <T> T fragmentOf(FragmentManager fm, Class<T> type, View view) {
        for (Fragment f : fm.getFragments()) {
            T inner = fragmentOf(f.getChildFragmentManager(), type, view);
            if (inner != null) return inner;
            if (!type.isInstance(f)) continue;
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) if (v == f.getView()) return type.cast(f);
        }
        return null;
    }

    /** Taps the text once it shows, the frames drawn. */
    static void tap(View root, String text) throws InterruptedException {
        shows(root, text);
        Ui.tap(root, text);
    }

    /** Picks the row with that text in the latest shown list dialog (the dropdowns), once its requests are answered. */
    static void pick(String text) throws InterruptedException {
        ListView list = Ui.dialog(text).findViewById(R.id.listView1);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getChildAt(i), i, i);
                StandIn.quiet();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** Waits until the text shows under the view. */
    static void shows(View root, String text) throws InterruptedException {
        try {
            StandIn.waitFor(() -> {
                later(20);
                return Ui.texts(root).contains(text);
            });
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in\n" + Ui.texts(root));
        }
    }
}
