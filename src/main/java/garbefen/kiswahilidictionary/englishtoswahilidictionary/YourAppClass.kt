/*
 * Prepares the process before any screen opens: it installs multidex, starts the ad and
 * push-notification SDKs with IDs from string resources, and schedules two daily wake-up alarms.
 * Both alarms broadcast to NotificationReceiver. The evening alarm carries no extras, and the
 * morning alarm adds a wallpaper flag. Because this runs on every process start, both alarms are
 * registered again each time, and AlarmManager replaces any alarm that has an equal PendingIntent.
 */
package garbefen.kiswahilidictionary.englishtoswahilidictionary

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.support.multidex.MultiDex

import com.onesignal.OneSignal
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK

import java.util.Calendar
import java.util.Date

import garbefen.kiswahilidictionary.englishtoswahilidictionary.receiver.NotificationReceiver

class YourAppClass : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // This runs here, before onCreate, so classes in secondary dex files can load by the time
        // the SDKs start.
        MultiDex.install(this)
    }

    override fun onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lswahilidictionaryoffline/kiswahilidictionary/englishtoswahilidictionary/YourAppClass;->onCreate()V")
        DexBridge.appClassOnCreateBefore(this)
        super.onCreate()
        StartAppSDK.init(this, getString(R.string.sap_id), false)
        StartAppAd.disableSplash()
        StartAppSDK.setTestAdsEnabled(false)
        OneSignal.initWithContext(this)
        OneSignal.setAppId(getString(R.string.os_id))


        //setup first alarm manager
        val calendar1: Calendar = Calendar.getInstance()
        // Only the hour and minute change; the seconds and milliseconds keep the current time's
        // values.
        calendar1.set(Calendar.HOUR_OF_DAY, 21)
        calendar1.set(Calendar.MINUTE, 47)
        // If 21:47 today has already passed, say at 22:00, the first trigger moves to 21:47
        // tomorrow. Otherwise AlarmManager would fire at once for a past time.
        if ((calendar1.time.compareTo(Date()) < 0) ) {
            calendar1.add(Calendar.DAY_OF_MONTH, 1)
        }
        val intent1 = Intent(applicationContext, NotificationReceiver::class.java)
        val pendingIntent1 = PendingIntent.getBroadcast(
            applicationContext,
            0,
            intent1,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        val alarmManager1 = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager1.setRepeating(
            AlarmManager.RTC_WAKEUP,
            calendar1.timeInMillis,
            AlarmManager.INTERVAL_DAY,
            pendingIntent1
        )

        //setup Second alarm manager
        val calendar: Calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 11)
        calendar.set(Calendar.MINUTE, 47)
        if ((calendar.time.compareTo(Date()) < 0) ) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        val intent2 = Intent(applicationContext, NotificationReceiver::class.java)
        // This extra lets the receiver tell the morning alarm apart from the evening one.
        intent2.putExtra("wallpaper", "yes")
        // A distinct request code keeps this alarm from replacing the first one
        val pendingIntent = PendingIntent.getBroadcast(
            applicationContext,
            1,
            intent2,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            AlarmManager.INTERVAL_DAY,
            pendingIntent
        )
    }
}
