/*
 * Robolectric test of app start. It checks that the application class schedules the daily alarms
 * at 11:47 with the wallpaper extra and at 21:47 without it. It then fires them and checks the
 * posted notifications' texts and the activity each one opens.
 */
package garbefen.kiswahilidictionary.englishtoswahilidictionary

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import garbefen.kiswahilidictionary.englishtoswahilidictionary.ui.FlashFullscreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startSchedulesTwoDailyRemindersThatOpenTheApp() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is YourAppClass)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        val now = System.currentTimeMillis()
        val hours = alarms.map {
            assertEquals(AlarmManager.INTERVAL_DAY, it.intervalMs)
            // Each alarm must be the next occurrence of its time, so it falls within one day from
            // now.
            assertTrue(it.triggerAtMs in now..now + AlarmManager.INTERVAL_DAY)
            val at = Calendar.getInstance().apply { timeInMillis = it.triggerAtMs }
            assertEquals(47, at.get(Calendar.MINUTE))
            // Pairing the extra with the hour lets the set below check both alarms at once, in any
            // order.
            shadowOf(it.operation).savedIntent.getStringExtra("wallpaper") to at.get(Calendar.HOUR_OF_DAY)
        }
        assertEquals(setOf("yes" to 11, null to 21), hours.toSet())

        // Sending the pending intents delivers the broadcasts, and idle lets them run before the
        // notifications are read.
        alarms.forEach { it.operation!!.send() }
        idle()
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(setOf(app.getString(R.string.reminder_morning), app.getString(R.string.reminder_evening)),
            posted.map { it.extras.getString(Notification.EXTRA_TEXT) }.toSet())
        posted.forEach {
            // Every notification must open the splash activity, whichever alarm posted it.
            assertEquals(FlashFullscreenActivity::class.java.name, shadowOf(it.contentIntent).savedIntent.component!!.className)
        }
    }
}
