/*
 * Finishes at once without showing any UI. Before finishing, it starts IntroActivity in a new,
 * cleared task, but only when MainActivity.getInstance() returns null, so an app that is already
 * running is left as it is.
 */
package com.zalravo.innisfree_school.fcm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalravo.innisfree_school.IntroActivity;
import com.zalravo.innisfree_school.MainActivity;

public class PushActivity extends Activity {

    public static final String INTENT_KEY_REVIEW_URL = "REVIEW_URL";
    public static final String INTENT_KEY_TYPE_VALUE = "TYPE_VALUE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getIntent().getIntExtra(INTENT_KEY_TYPE_VALUE, 0);

        if (MainActivity.getInstance() == null) {
            Intent intent = new Intent(this, IntroActivity.class);
            // The flags are separate bits, so adding them works the same as a bitwise OR.
            // CLEAR_TASK takes effect only together with NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_SINGLE_TOP + Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        // Runs in both cases, so this activity never stays on the back stack.
        finish();
    }
}
