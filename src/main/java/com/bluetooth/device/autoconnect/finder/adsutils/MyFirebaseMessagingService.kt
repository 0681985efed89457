/*
 * Receives push messages and, for those carrying a notification payload, posts a system
 * notification whose tap opens WellComeScreen. onMessageReceived hands the title and body to
 * showNotification, which builds a one-shot immutable PendingIntent, makes sure the Default
 * channel exists and posts under the fixed id 0.
 */
package com.bluetooth.device.autoconnect.finder.adsutils

import res.Drawables
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import com.bluetooth.device.autoconnect.finder.activities.WellComeScreen
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService()  {

        override fun onMessageReceived(remoteMessage: RemoteMessage) {
            // Data-only messages produce nothing, since notification is null for them.
            remoteMessage.notification?.let {
                showNotification(it.title, it.body)
            }
        }

        override fun onNewToken(token: String) {
        }

        private fun showNotification(title: String?, body: String?) {
            val intent = Intent(this, WellComeScreen::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }


            // Request code 0 with FLAG_ONE_SHOT makes the intent usable for a single tap;
            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and above.
            val pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )

            val largeIcon = BitmapFactory.decodeResource(resources, Drawables.notificationIcon)

            val builder = NotificationCompat.Builder(this, "Default")
                .setSmallIcon(Drawables.notificationIcon)
                .setLargeIcon(largeIcon)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)

            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel with an id that already exists does nothing, so calling this on
            // each message keeps one Default channel without duplicates.
            manager.createNotificationChannel(
                NotificationChannel(
                    "Default",
                    "Default Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )

            // The fixed id 0 means each new message replaces the notification already shown rather
            // than adding another.
            manager.notify(0, builder.build())
        }
    }
