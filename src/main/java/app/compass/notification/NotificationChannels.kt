/*
 * On first access to the object, on Android O and above, registers one low-importance channel and
 * two channel groups with the system. Below O it does nothing. It reads `Compass.context`, so
 * `Compass.initialize` must have run first.
 */
package app.compass.notification

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.compass.Compass

object NotificationChannels {
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val id = "compass"
            val description = "compass"
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(id, description, importance)

            // The channel is created without a group, so it belongs to neither of the groups
            // below.
            channel.description = description

            (Compass.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {

                createNotificationChannel(channel)
                val groupAppStatus = NotificationChannelGroup("default", "default")
                createNotificationChannelGroup(groupAppStatus)
                val groupOngoing = NotificationChannelGroup("ongoing", "ongoing")
                createNotificationChannelGroup(groupOngoing)
            }
        }
    }
}
