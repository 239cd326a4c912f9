/*
 * Turns incoming Firebase data messages into system notifications. onMessageReceived takes the
 * JSON in the message's "data" entry and passes it to requestPushcatContent. That method parses it
 * with Gson into ResponseFCMData and fills in missing link fields. Unless the message type is
 * POPUP, it then calls generateNotification. generateNotification checks the user's push setting,
 * may broadcast the data, raises the stored pending-notification count, and builds a notification
 * in one of three ways depending on the Android version. The static id counter is shared by every
 * call and keeps each notification and its PendingIntent separate.
 */
package com.zalravo.innisfree_school.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.core.app.NotificationCompat;

import com.zalravo.innisfree_school.MainActivity;
import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.util.DebugLog;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

@Keep
public class MessagingService extends FirebaseMessagingService {
    private static final String TAG = "MessagingService";

    /**
     * Static, so one counter serves all instances in the process and starts again at 0 when the
     * process restarts. Each branch posts with id++, so the value used for the PendingIntent
     * request code is also the notification id.
     */
    static int id = 0;

    /**
     * Only POPUP is read. Its toString() ("POPUP") is compared to fcmData.type without regard to
     * case.
     */
    enum PUSH_TYPE {
        NOTIFICATION, POPUP
    }

    /**
     * The body is empty, so calling this method does nothing.
     */
    public void notificationWithBigPicture(Context context, ResponseFCMData fcmData) {
    }

    /**
     * Expects linkType and linkIdx to be non-null, which requestPushcatContent ensures. The
     * isEmpty() call on linkType below would throw on null.
     */
    private void generateNotification(final Context context, ResponseFCMData fcmData) {

        String msg = fcmData.msg;
        DebugLog.logVerbose("onMessage", "2=" + msg);
        // This runs before the broadcast and the count increment, so when push is turned off,
        // neither happens and no notification is shown.
        boolean usePush = Preference.INSTANCE.getUsePushMessage(this);
        if (!usePush) {
            return;
        }

        // Only linked messages are broadcast. The whole fcmData object goes out under
        // "fcm_data_object" on the action string shown.
        if (!fcmData.linkType.isEmpty()) {
            Intent intent = new Intent("com.pushcat.fcm.DISPLAY_MESSAGE");
            intent.putExtra("fcm_data_object", fcmData);
            context.sendBroadcast(intent);
        }

        // This is a separate read and write on static Preference methods. The count goes up once
        // for each notification that passes the push check, for example from 2 to 3.
        int totalPendingNotifications = Preference.getPendingNotificationsCount();
        Preference.setPendingNotificationsCount(++totalPendingNotifications);

        String title = fcmData.title;
        String message = fcmData.msg;
        if (TextUtils.isEmpty(title)) title = "";
        if (TextUtils.isEmpty(message)) message = "";

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // This compat builder is used only in the branch for versions below Jelly Bean.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        Intent intent = new Intent(context, MainActivity.class);
        if(!TextUtils.isEmpty(fcmData.linkType)) {
            intent.putExtra("urlNo", fcmData.linkType);
        }
        if(!TextUtils.isEmpty(fcmData.linkIdx)) {
            intent.putExtra("idx", fcmData.linkIdx);
        }
        // With CLEAR_TOP and SINGLE_TOP together, an existing MainActivity is brought forward and
        // gets the intent in onNewIntent, and any activities above it are closed. A second
        // instance is not created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The request code is the notification id, so each notification keeps its own
        // PendingIntent with its own urlNo and idx extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        // Three cases: Oreo and later (channel-based Notification.Builder), Jelly Bean to Nougat
        // (BigTextStyle), and older versions (NotificationCompat.Builder).
        int sdk = Build.VERSION.SDK_INT;
        // 오레오부터

        if (sdk >= Build.VERSION_CODES.O) {

            // From Oreo on, a notification must name a channel. Creating a channel that already
            // exists is allowed. After the first creation, only its name and description are
            // updated, so later edits to lights, vibration or importance do not take effect.
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel notificationChannel = new NotificationChannel("channel_id", "channel_name", importance);
            notificationChannel.setDescription("channel description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GRAY);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 100, 200});
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            nm.createNotificationChannel(notificationChannel);

            Notification.Builder notifyBuilder = new Notification.Builder(context, "channel_id")
                    .setContentTitle(title)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setTicker(title)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
            // On Oreo and later, the channel's settings govern vibration and sound, so these
            // builder calls mainly match the older branches.
            notifyBuilder.setDefaults(Notification.DEFAULT_VIBRATE);

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notifyBuilder.setSound(soundUri);
            // Post-increment: with id at 0, the notification posts as 0, which matches request
            // code 0 above, and id becomes 1 for the next message.
            nm.notify(id++, notifyBuilder.build());
        } else if (sdk >= Build.VERSION_CODES.JELLY_BEAN) {

            // 젤리빈부터
            Notification.Builder builder2 = new Notification.Builder(this);

            // BigTextStyle lets a long message expand to its full text instead of being cut to one
            // line.
            Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle(builder2)
                    .bigText(message).setBigContentTitle(title);
            builder2.setStyle(bigTextStyle)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setTicker(title)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
            builder2.setDefaults(Notification.DEFAULT_VIBRATE);
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder2.setSound(soundUri);
            // This uses the same id++ rule as the Oreo branch, but posts through the manager taken
            // from the context passed in.
            notificationManager.notify(id++, builder2.build());

        } else {
            // 젤리빈 미만

            builder.setTicker(title);
            // NotificationCompat works on versions below Jelly Bean, so this path sets the same
            // fields without a big-text style.
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle(title);
            builder.setContentText(message);
            builder.setContentIntent(pendingIntent);
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            // Posts through the same id++ counter, so ids stay distinct across all three branches.
            notificationManager.notify(id++, builder.build());
        }

    }

    /**
     * Any exception, such as a parse or notification error, is caught and printed so that it does
     * not escape the messaging service.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // A message with no "data" key gives null here, and the empty check in
            // requestPushcatContent stops it.
            String jsonString = remoteMessage.getData().get("data");
            requestPushcatContent(jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early without a notification when the JSON is null or empty, when parsing fails, or
     * when Gson yields null. Otherwise it sets null or empty link fields to "" before deciding on
     * a notification.
     */
    private void requestPushcatContent(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            DebugLog.logErrorTagged("Pushcat", jsonString);
        } else {
            DebugLog.logErrorTagged("Pushcat", "empty content!");
            return;
        }

        ResponseFCMData fcmData;
        try {
            Gson gson = new Gson();
            fcmData = gson.fromJson(jsonString, ResponseFCMData.class);
        } catch (Exception e) {
            DebugLog.logErrorTagged("Pushcat", e.toString());
            return;
        }

        // Gson returns null for input such as the JSON literal null, so parsed data still needs
        // this check.
        if (fcmData == null) {
            return;
        }
        // Empty strings are set here so later code can call isEmpty() and putExtra checks without
        // null tests.
        if(TextUtils.isEmpty(fcmData.linkIdx)) {
            fcmData.linkIdx = "";
        }
        if(TextUtils.isEmpty(fcmData.linkType)) {
            fcmData.linkType = "";
        }

        // popup messages get no notification
        if(fcmData.type == null || !fcmData.type.equalsIgnoreCase(PUSH_TYPE.POPUP.toString())) {
            // A missing type counts as a normal notification. Only "popup", in any letter case, is
            // skipped.
            generateNotification(this, fcmData);
        }
    }

}
