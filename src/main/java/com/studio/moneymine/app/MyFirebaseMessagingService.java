package com.studio.moneymine.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "FirebaseMessageService";
    /**
     * Incremented before each notification is built, so the first id is 1. Each message in this
     * service instance gets its own id, and earlier notifications are not replaced.
     */
    int notificationId = 0;
    /**
     * These fields carry the latest message's values into sendNotification, so they must be set
     * before it is called.
     */
    String message;
    String str_title;
    String str_tag;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            str_title = remoteMessage.getData().get("title");
            message = remoteMessage.getData().get("body");
            str_tag = remoteMessage.getData().get("ScreenTag");
            sendNotification(message);

        } else if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            // The data map is empty in this branch, so the title comes from the notification
            // part and str_tag is cleared rather than kept from an earlier data message.
            str_title = remoteMessage.getNotification().getTitle();
            str_tag = remoteMessage.getData().get("ScreenTag");
            message = remoteMessage.getNotification().getBody();
            sendNotification(message);

        }


    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */

    private void sendNotification(String messageBody) {

        Uri soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notification_tone);

        Intent intent = new Intent(this, MainActivity.class);

        intent.putExtra("Tag", str_tag);


        // The notification's own id is its request code, so each keeps the Tag extra it was
        // sent with.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, ++notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(str_title)
                .setContentText(messageBody)
                .setSound(soundUri, AudioManager.STREAM_NOTIFICATION)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                .setPriority(Notification.PRIORITY_HIGH)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = notificationBuilder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(notificationId, notificationBuilder.build());
    }
}
