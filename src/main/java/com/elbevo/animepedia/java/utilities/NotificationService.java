/*
 * Turns each incoming Firebase Cloud Messaging message that carries a notification payload into a
 * local notification. Messages without one are ignored. It reads the title and body, tries to
 * download the payload's image for the large icon, and applies a big-text style and the default
 * sound. On API 26 and above it registers the channel, then posts the notification under an id
 * taken from the clock and vibrates for 600 ms.
 */
package com.elbevo.animepedia.java.utilities;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.elbevo.animepedia.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NotificationService extends FirebaseMessagingService {
    /**
     * Display name given to the channel when it is created on API 26 and above.
     */
    final String defaultChannelName = "default channel";

    @Override
    public void onDeletedMessages() {

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getNotification() != null) {
            String notifyTitle = remoteMessage.getNotification().getTitle();
            String notifyMsg = remoteMessage.getNotification().getBody();
            Bitmap bitmap = null;

            Uri imageUri = remoteMessage.getNotification().getImageUrl();

            // The image is fetched over HTTP on the thread that runs onMessageReceived. Any
            // exception is printed and leaves bitmap null, so the notification is still posted,
            // just without a large icon.
            if (imageUri != null) {
                String imageURL = remoteMessage.getNotification().getImageUrl().toString();
                try {
                    URL url = new URL(imageURL);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    // decodeStream returns null when the bytes are not a decodable image, which
                    // also leads to the no-icon case.
                    bitmap = BitmapFactory.decodeStream(input);
                    input.close();
                    connection.disconnect();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            NotificationCompat.Builder notification = new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(notifyTitle)
                    .setContentText(notifyMsg);

            // BigTextStyle lets a long body expand instead of being cut to one line.
            notification.setStyle(new NotificationCompat.BigTextStyle().bigText(notifyMsg));

            // A failure while looking up or setting the sound is swallowed, so the notification is
            // still built and posted.
            try {
                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                notification.setSound(soundUri);

            } catch (Exception e) {
            }

            if (bitmap != null) notification.setLargeIcon(bitmap);

            Notification build = notification.build();

            // The millisecond clock is cast to int, keeping its low 32 bits (the result can be
            // negative). Each message normally gets a fresh id, so it adds a notification instead
            // of replacing the last one. Two messages in the same millisecond would share an id.
            int notifyCode = (int) System.currentTimeMillis();
            NotificationManager notificationManager = (NotificationManager) (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist only from API 26, so the channel is registered there
            // before notify is called.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel channel = new NotificationChannel(getString(R.string.default_notification_channel_id), defaultChannelName, importance);
                notificationManager.createNotificationChannel(channel);
            }

            notificationManager.notify(notifyCode, build);
            Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates for 600 milliseconds after posting.
            vibrator.vibrate(600);

        }
    }
}
