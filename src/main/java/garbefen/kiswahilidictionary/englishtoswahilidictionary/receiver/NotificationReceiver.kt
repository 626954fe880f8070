/*
 * Builds and posts a reminder notification for each alarm broadcast. It registers the channel,
 * then picks the morning or evening text from the intent's wallpaper extra. It attaches a one-tap
 * intent that opens the splash screen and dismisses the notification.
 */
package garbefen.kiswahilidictionary.englishtoswahilidictionary.receiver

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import garbefen.kiswahilidictionary.englishtoswahilidictionary.R
import garbefen.kiswahilidictionary.englishtoswahilidictionary.ui.FlashFullscreenActivity

/**
 * Posts the daily reminder of the alarm that YourAppClass set; tapping it opens the app.
 */
class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A channel must exist before posting on Android 8 and later; creating it again with the
        // same id on later broadcasts does not add a second channel.
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID,
            context.getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT))
        // The 11:47 alarm carries wallpaper=yes, the 21:47 one no extra
        val morning = intent.getStringExtra("wallpaper") == "yes"
        // FLAG_IMMUTABLE fixes the target intent, so the tap always opens the splash activity with
        // no extras.
        val open = PendingIntent.getActivity(context, 0,
            Intent(context, FlashFullscreenActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
        val notification = Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(if (morning) R.string.reminder_morning else R.string.reminder_evening))
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        // The distinct ids 2 and 1 keep the morning and evening notifications from replacing each
        // other, while a repeat of the same alarm replaces its own earlier notification.
        manager.notify(if (morning) 2 else 1, notification)
    }

    companion object {
        const val CHANNEL_ID = "reminders"
    }
}
