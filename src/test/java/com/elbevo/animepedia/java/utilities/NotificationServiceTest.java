/*
 * Hands RemoteMessage objects straight to NotificationService.onMessageReceived, then reads what
 * the shadow NotificationManager and Vibrator recorded. message builds the bundle the way Firebase
 * Messaging delivers it. imageServer serves a real PNG over HTTP on the loopback address, so the
 * image load can succeed or fail, and stopServer shuts the server down after each test. The
 * service and manager are instance fields, so JUnit's new instance per test gives each test its
 * own.
 */
package com.elbevo.animepedia.java.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Vibrator;

import com.elbevo.animepedia.R;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    /**
     * setupService creates the service, so its onCreate has run before any message is delivered.
     */
    private final NotificationService service = Robolectric.setupService(NotificationService.class);
    private final NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    private HttpServer server;

    /** An image server on this machine: /image.png answers with a screenshot, anything else with 404. */
    private String imageServer() throws IOException {
        // The path is relative to the module directory that Gradle runs unit tests from.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/screen_a.png"));
        // Port 0 lets the system choose a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/image.png");
            // A length of -1 sends no body for the 404. The 200 response declares the exact PNG
            // length so the client reads it whole.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
            if (found) exchange.getResponseBody().write(png);
            // Closing the exchange completes the response, and without it the client would keep
            // waiting.
            exchange.close();
        });
        server.start();
        // The chosen port is only known after binding, so the base URL is read back from the
        // server.
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    /** A message as Firebase Messaging delivers it: a notification payload, or data only when title is null. */
    private static RemoteMessage message(String title, String body, String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/all");
        if (title != null) {
            // This key marks the bundle as carrying a notification payload, which the gcm.n.* keys
            // below fill in.
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", title);
            bundle.putString("gcm.n.body", body);
            bundle.putString("gcm.n.image", imageUrl);
        } else {
            // With only a data key there is no notification payload for the service to post.
            bundle.putString("quoteId", "q1");
        }
        return new RemoteMessage(bundle);
    }

    private Notification onlyPosted() {
        // Exactly one notification must be posted, and that one is returned.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void aNotificationMessageIsPostedWithItsImageSoundAndVibration() throws IOException {
        service.onMessageReceived(message("New quotes", "Fifty new quotes are in the feed.", imageServer() + "/image.png"));

        Notification posted = onlyPosted();
        String channel = service.getString(R.string.default_notification_channel_id);
        assertEquals(channel, posted.getChannelId());
        assertEquals("New quotes", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Fifty new quotes are in the feed.", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Fifty new quotes are in the feed.", posted.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // From Android 8 the channel carries the sound.
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), manager.getNotificationChannel(channel).getSound());
        assertNotNull(posted.getLargeIcon());
        // The shadow records the last vibration length, which is 600 ms here.
        assertEquals(600, shadowOf((Vibrator) service.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void anImageThatFailsToLoadLeavesTheNotificationWithoutIt() throws IOException {
        service.onMessageReceived(message("New quotes", "Fifty new quotes.", imageServer() + "/missing.png"));

        // The 404 makes the image load fail, but the notification is still posted, only without a
        // large icon.
        assertNull(onlyPosted().getLargeIcon());
    }

    @Test
    public void aDataOnlyMessagePostsNothing() {
        service.onMessageReceived(message(null, null, null));

        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
