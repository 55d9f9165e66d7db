/*
 * Builds and posts the app's notifications on the one channel "study". Each public method sets up
 * an Intent to MainActivity. builder wraps it in a PendingIntent whose request code is the
 * notification id, and notify makes sure the channel exists, then posts. When posting is refused,
 * nothing is shown and nothing is thrown.
 */
package lib.wordbit.monitoring

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import lib.wordbit.MainActivity
import lib.wordbit.R

/**
 * The app's notifications: the ongoing one that opens the study screen, and the invitation to the
 * matching game.
 */
object NotificationUtil {
    private const val CHANNEL_ID = "study"
    /**
     * This is the same number as ScreenService.NOTI_ID; an app's notifications with one id share
     * one slot, so a later post replaces the earlier one.
     */
    private const val ID_LOCKSCREEN = 1001
    private const val ID_MATCH_GAME = 1002

    /** The ongoing notification that brings the study screen back. */
    fun startNotification(context: Context) {
        val intent = Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        notify(context, ID_LOCKSCREEN, builder(context, intent, ID_LOCKSCREEN)
            .setContentText(context.getString(R.string.noti_lockscreen_text))
            .setOngoing(true))
    }

    /** Opens MainActivity with "from_match" and the word ids in "data"; it opens the matching game. */
    fun showMatchGameNotification(context: Context, itemIds: List<Int>) {
        // The ids travel as a JSON array string, for example [12,40,7], which the reader has to
        // parse back as JSON.
        val intent = Intent(context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("from_match", true)
            .putExtra("data", Gson().toJson(itemIds))
        notify(context, ID_MATCH_GAME, builder(context, intent, ID_MATCH_GAME)
            .setContentTitle(context.getString(R.string.noti_match_game_title))
            .setContentText(context.getString(R.string.noti_match_game_text, itemIds.size))
            .setAutoCancel(true))
    }

    private fun builder(context: Context, intent: Intent, requestCode: Int): NotificationCompat.Builder {
        // Separate request codes keep the two PendingIntents apart. Both intents target
        // MainActivity, so with one code UPDATE_CURRENT would put one notification's extras on the
        // other.
        val pending = PendingIntent.getActivity(context, requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentIntent(pending)
    }

    private fun notify(context: Context, id: Int, builder: NotificationCompat.Builder) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists is allowed and keeps the user's settings for
            // it, so this can run before every post.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID,
                context.getString(R.string.channel_study), NotificationManager.IMPORTANCE_DEFAULT))
        }
        try {
            manager.notify(id, builder.build())
        } catch (e: SecurityException) {
            // Notifications not allowed (API 33+ without the permission): nothing to show.
        }
    }
}
