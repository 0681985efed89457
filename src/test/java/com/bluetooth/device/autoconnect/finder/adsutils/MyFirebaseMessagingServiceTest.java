/*
 * Feeds MyFirebaseMessagingService a RemoteMessage built from a raw Bundle and checks the
 * notification it posts: its channel, title and text, and the Intent its tap fires. The
 * notification is read from the shadow NotificationManager by id 0, and its contentIntent is sent
 * directly, so the started splash is found without touching any UI.
 */
package com.bluetooth.device.autoconnect.finder.adsutils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.nextStarted;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.bluetooth.device.autoconnect.finder.activities.WellComeScreen;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push with a notification payload is posted on the "Default" channel; its tap opens the splash. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void aNotificationMessageIsPostedAndItsTapOpensTheSplash() throws Exception {
        // RemoteMessage reads keys with the "gcm.n." prefix as its notification part; the title
        // and body set here are the strings expected back on the posted notification.
        Bundle payload = new Bundle();
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.n.title", "Headphones nearby");
        payload.putString("gcm.n.body", "Tap to connect");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(payload));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Default", notification.getChannelId());
        // The channel itself must exist on the manager, not only be named on the notification.
        assertEquals("Default", manager.getNotificationChannel("Default").getId());
        assertEquals("Headphones nearby", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Tap to connect", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        notification.contentIntent.send();
        assertEquals(WellComeScreen.class.getName(), nextStarted().getComponent().getClassName());
    }
}
