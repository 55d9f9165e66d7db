/*
 * Schedules and posts the congratulation after a study session. onUnlock sets one alarm half an
 * hour ahead, always with the same PendingIntent, so each unlock replaces the alarm before it.
 * onReceive reads the stored count, posts it and clears it. cancelAlarmManager removes the pending
 * alarm, and reset also forgets the count.
 */
package lib.wordbit.lockservice

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.wordbit.R

/**
 * The congratulation after a study session: each unlock by the slider schedules it [DELAY_MILLIS]
 * later; when it fires it tells how many items were learned since the last one (KEY_LEAREND_UNTILL,
 * counted by the learn screen). Postponing a delivery cancels it.
 */
class CongratulationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val count = SharedPreferenceManager.getInt(KEY_LEARNED_UNTIL, 0)
        // With nothing counted, no notification is posted and the alarm simply ends.
        if (count <= 0) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O on. An existing channel with this id is reused,
            // so creating it on every receive adds no second channel.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, context.getString(R.string.delivery_channel_name), NotificationManager.IMPORTANCE_DEFAULT))
        }
        // No content intent is set, so a tap only dismisses the notification through
        // setAutoCancel.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.congratulation_noti, count))
            .setAutoCancel(true)
            .build()
        // The fixed id makes a new congratulation replace an unread earlier one.
        manager.notify(NOTIFICATION_ID, notification)
        // The count is removed only after posting, so the next count starts from nothing.
        SharedPreferenceManager.remove(KEY_LEARNED_UNTIL)
    }

    companion object {
        private const val CHANNEL_ID = "congratulation"
        private const val NOTIFICATION_ID = 4000
        private const val REQUEST_CODE = 4001
        private const val KEY_LEARNED_UNTIL = "KEY_LEAREND_UNTILL"
        /**
         * 30 × 60 × 1000 = 1,800,000 ms, half an hour.
         */
        const val DELAY_MILLIS = 30 * 60 * 1000L

        /**
         * The request code and component are the same on every call and there are no extras, so
         * all calls yield the same PendingIntent. FLAG_UPDATE_CURRENT keeps that one, and
         * FLAG_IMMUTABLE is required from Android 12.
         */
        private fun pendingIntent(context: Context): PendingIntent =
            PendingIntent.getBroadcast(
                context, REQUEST_CODE, Intent(context, CongratulationReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        private fun alarmManager(context: Context) = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        /** The user unlocked after studying: the congratulation comes [DELAY_MILLIS] later. */
        @JvmStatic
        fun onUnlock() {
            val context = BaseApplication2.getAppContext()
            // RTC does not wake the device, and set is inexact from KitKat on, so the alarm may
            // fire later. Unlocks ten minutes apart move it each time: it fires 30 minutes after
            // the last unlock.
            alarmManager(context).set(AlarmManager.RTC, System.currentTimeMillis() + DELAY_MILLIS, pendingIntent(context))
        }

        /** Cancels the pending congratulation. */
        @JvmStatic
        fun cancelAlarmManager() {
            val context = BaseApplication2.getAppContext()
            // Finds the alarm through the equal PendingIntent built above.
            alarmManager(context).cancel(pendingIntent(context))
        }

        /** Cancels the pending congratulation and forgets the count. */
        @JvmStatic
        fun reset() {
            cancelAlarmManager()
            // With the count gone, an alarm that still fires finds 0 and posts nothing.
            SharedPreferenceManager.remove(KEY_LEARNED_UNTIL)
        }
    }
}
