/*
 * Turns a delivery alarm's extras into a notification. The extras choose between review and
 * category text and set the notification id, and the same extras travel on to MainActivity through
 * the content intent.
 */
package lib.wordbit.lockservice

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import lib.wordbit.MainActivity
import lib.wordbit.R

/**
 * Posts the delivery notifications. An alarm carrying "type" (a DateReview type) and is_review = "1"
 * posts a review notification; one carrying "type" (a ui type) and "category_code" posts that category's
 * delivery. Tapping opens MainActivity with the same extras, which opens the screen.
 */
class DeliveryAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Alarms without a type post nothing.
        val type = intent.getStringExtra("type") ?: return
        // Only the exact string "1" marks a review.
        val isReview = intent.getStringExtra("is_review") == "1"
        // A missing or non-numeric code counts as 0.
        val category = intent.getStringExtra("category_code")?.toIntOrNull() ?: 0
        // A review of type "3" gets 2000 + 100 + 3 = 2103, and category 12 gets 3000 + 12 = 3012.
        // A non-numeric review type counts as 0, which gives 2100.
        val id = if (isReview) REVIEW_START_ALARM_ID + REVIEW_NOTIFICATION_ID + (type.toIntOrNull() ?: 0) else notificationIdBase + category
        // NEW_TASK is needed because a receiver's context has no activity task to start in.
        val open = Intent(context, MainActivity::class.java).putExtras(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The id doubles as the request code, so each notification keeps its own PendingIntent;
        // FLAG_UPDATE_CURRENT refreshes the extras when the same id is posted again.
        val pending = PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, context.getString(R.string.delivery_channel_name), NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(if (isReview) R.string.delivery_noti_review else R.string.delivery_noti_others))
            .setContentIntent(pending)
            .setAutoCancel(true)
            .build()
        // A repeat for the same review type or category replaces the notification already shown.
        manager.notify(id, notification)
    }

    companion object {
        private const val CHANNEL_ID = "delivery"
        /** Category deliveries use notificationIdBase + the category code. */
        const val notificationIdBase = 3000
        /** Review notifications use REVIEW_START_ALARM_ID + REVIEW_NOTIFICATION_ID + the DateReview type. */
        const val REVIEW_START_ALARM_ID = 2000
        const val REVIEW_NOTIFICATION_ID = 100
    }
}
