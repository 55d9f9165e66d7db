/*
 * A sticky foreground service whose work is to keep LockScreenReceiver registered. onCreate
 * registers it for screen-off, screen-on and phone-state broadcasts, and onDestroy unregisters it.
 * Each onStartCommand posts the ongoing notification again under NOTI_ID. The companion holds the
 * extra keys and start-type values that the main screen and the receivers share.
 */
package lib.wordbit.lockservice

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.telephony.TelephonyManager
import androidx.core.app.NotificationCompat
import lib.page.core.BaseApplication2
import lib.wordbit.MainActivity
import lib.wordbit.R

/**
 * The lock-screen study service, run in the foreground: while it runs, LockScreenReceiver opens the
 * main screen when the screen goes off; its ongoing notification opens the main screen (start type
 * typeNoti). Also holds the extras' keys and values the main screen reads.
 */
class ScreenService : Service() {

    /**
     * The start types are plain ints; LockScreenReceiver uses typeService as its start type.
     */
    companion object {
        /** Int extra: how the main screen was opened (typeIcon, typeNoti, typeFullScreenNoti, typeService). */
        const val keyStartType = "key_start_type"
        const val typeIcon = 0
        const val typeNoti = 1
        const val typeFullScreenNoti = 2
        const val typeService = 3

        const val NOTI_ID = 1001

        /**
         * Private, and read through the getters below, so every caller gets the same strings.
         */
        private const val KEY_CHECK_LOCK = "key_check_lock"
        private const val KEY_MODE = "key_mode"
        private const val MODE_LOCK = "mode_lock"
        private const val MODE_APP = "mode_app"

        /** Boolean extra: the main screen was opened over the lock screen and checks the lock first. */
        fun getKeyCheckLock(): String = KEY_CHECK_LOCK

        /** String extra: getModeLock() or getModeApp(). */
        fun getKeyMode(): String = KEY_MODE

        fun getModeLock(): String = MODE_LOCK

        fun getModeApp(): String = MODE_APP
    }

    /** Opens the lock screen on the broadcasts it handles, while this service runs. */
    private val lockScreenReceiver = LockScreenReceiver()

    override fun onCreate() {
        super.onCreate()
        // Screen on and off broadcasts reach only receivers registered at run time. Registering
        // here ties the receiver to the service's life.
        val filter = IntentFilter(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        registerReceiver(lockScreenReceiver, filter)
    }

    override fun onDestroy() {
        // Balanced with the registration in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(lockScreenReceiver)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val mgr = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is made on Android 8+ only when it is missing, at low importance so the
        // ongoing notice makes no sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mgr.getNotificationChannel(BaseApplication2.NOTI_CHANNEL_ID) == null) {
            mgr.createNotificationChannel(
                NotificationChannel(BaseApplication2.NOTI_CHANNEL_ID, getString(R.string.noti_channel_app_running), NotificationManager.IMPORTANCE_LOW)
            )
        }
        // CLEAR_TOP brings a running MainActivity forward instead of stacking another one;
        // typeNoti tells it the notification opened it.
        val open = Intent(this, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra(keyStartType, typeNoti)
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12+. UPDATE_CURRENT refreshes
        // the extras of an existing PendingIntent with request code 0.
        val notification = NotificationCompat.Builder(this, BaseApplication2.NOTI_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.noti_channel_app_running))
            .setOngoing(true)
            .setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .build()
        // Called on every start, so each start posts the same NOTI_ID notification again.
        startForeground(NOTI_ID, notification)
        // START_STICKY makes the system recreate a killed service and call this method again,
        // possibly with a null intent, which is never read here.
        return START_STICKY
    }
}
