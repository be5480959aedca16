package com.studio.moneymine.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

/**
 * Receives the daily alarm that MainActivity sets, and posts a reminder that opens MainActivity.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * MyFirebaseMessagingService's tap intents for MainActivity use request codes from 1 up with
     * FLAG_UPDATE_CURRENT; code 0 keeps the reminder from sharing (and rewriting) one of them.
     */
    private static final int REQUEST_CODE = 0;

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, REQUEST_CODE, mainIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        String message = "Your daily rewards are waiting. Check in and earn credits today!";

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, notificationBuilder.build());
    }
}
