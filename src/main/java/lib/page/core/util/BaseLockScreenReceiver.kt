/*
 * An abstract broadcast receiver that decides, on screen-off, screen-on, boot and phone-state
 * broadcasts, whether to bring up the app's lock-screen activity. onReceive returns early while a
 * call is active, then gates the UI on the subclass hooks checkTurnOff and checkAlarmTime.
 * Screen-off launches mainClass directly. Screen-on, on Android Q and later with the app in the
 * background, may instead post a full-screen-intent notification after 300 ms. State shared
 * between broadcasts lives in SharedPreferenceManager keys (PREV_CALL_STATE and the daily
 * counters) and in BaseApplication2.appStatus and modeType, and mainClass must be assigned before
 * any launch path runs.
 */
package lib.page.core.util

import android.Manifest
import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.WorkManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Calendar
import lib.page.core.BaseApplication2
import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import lib.page.core.events.ActivityFinishEvent
import lib.page.core.widget.OverlayViewUtils
import lib.wordbit.lockservice.ScreenService
import org.greenrobot.eventbus.EventBus

/**
 * T bounds the activity class stored in mainClass, and every launch path builds its Intent from
 * that class.
 */
abstract class BaseLockScreenReceiver<T> : BroadcastReceiver() {

    // 호출한 메인액티비티
    lateinit var mainClass: Class<out T>

    // 시작 액티비티 타입
    var TYPE_START_LOCK_ACTIVITY = 0
        /** The subclass sets the start type that startActivity sends. */
        protected set

    /**
     * Boolean extra, always put as true, that both launch paths attach so the started activity can
     * tell it came from this receiver.
     */
    val KEY_IS_LOCK_SERVICE = "LOCK_SCREEN_KEY"

    /**
     * Start type that startFullScreenIntent puts under ScreenService.keyStartType, in place of
     * TYPE_START_LOCK_ACTIVITY.
     */
    val TYPE_NOTI_ACTIVITY = 1
    val TYPE_START_ACTIVITY = 2

    // 잠금화면 사용 중지 여부
    abstract fun checkTurnOff(): Boolean

    // 알람시간 설정 확인
    abstract fun checkAlarmTime(): Boolean

    /**
     * Called for ACTION_BOOT_COMPLETED whatever canLoadUi returns, but not when isDuringCall
     * reports an active call.
     */
    abstract fun bootComplete(context: Context)

    // 핀코드 설정여부
    open fun checkPinCode(): Boolean {
        // With the default false, showLockScreenUi always goes straight to showMainUi unless a
        // subclass overrides this.
        return false
    }

    // 핀코드 UI호출
    abstract fun showPinCodeUI(context: Context)

    /**
     * LockActivity 를 시작할수 있는지 여부
     *  꺼짐 상태도 아니고 알람시간도 아니면 true
     */
    private fun canLoadUi(): Boolean {
        // Both hooks run on every call, and either one being true blocks the UI; for example
        // turnOff false and alarmTime true gives false.
        val isTurnOff = checkTurnOff()
        val isAlarmTime = checkAlarmTime()
        CLog.d("JHCHOI_RECV", "isTurnOff :: $isTurnOff || isAlarmTime :: $isAlarmTime")
        if (isTurnOff || isAlarmTime) return false

        return true
    }

    /**
     * The listener closes activities through ActivityFinishEvent while the phone rings or is
     * off-hook, and brings the lock screen back on hang-up; what PhoneStateUtil does with it is
     * decided there.
     */
    fun checkPhoneStatus(context: Context) {
        val tel = BaseApplication2.getAppContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val listener = object : PhoneStateUtil.StateListener() {
            override fun onIdle() {
                isIdle = true
                CLog.d("GHLEE_PHONE", "CALL_STATE_IDLE")
            }

            override fun onRinging() {
                isIdle = false
                CLog.d("GHLEE_PHONE", "CALL_STATE_RINGING")
                // 전화받을때 어플 종료
                EventBus.getDefault().post(ActivityFinishEvent(null))
            }

            override fun onOffHook() {
                isIdle = false
                CLog.d("GHLEE_PHONE", "CALL_STATE_OFFHOOK")
                EventBus.getDefault().post(ActivityFinishEvent(null))
            }

            override fun onHangUp() {
                isIdle = true
                CLog.d("GHLEE_PHONE", "CALL_STATE_HANG_UP")
                showLockScreenUi(context)
            }
        }

        // Up to Android R the older listen API is used. From S onward registerTelephonyCallback
        // needs READ_PHONE_STATE and delivers callbacks on the main executor.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            tel.listen(PhoneStateUtil.getInstance(listener).listener, PhoneStateListener.LISTEN_CALL_STATE)
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            tel.registerTelephonyCallback(
                context.mainExecutor,
                PhoneStateUtil.getInstance(listener).callback
            )
        } else {
            // 전화 권한이 없으면 바로 잠금화면 호출
            isIdle = true
            CLog.d("GHLEE_PHONE", "DENIED_PHONE_PERMISSION!!")
            // Without the permission no call tracking is possible, so the lock screen is shown at
            // once.
            showLockScreenUi(context)
        }
    }

    /**
     * Written by the listener callbacks and the no-permission branch: true when idle or hung up,
     * false while ringing or off-hook.
     */
    var isIdle = true

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // Evaluated once, before any action check, so the subclass hooks run even for boot and
        // phone-state broadcasts.
        val canLoadUi = canLoadUi()
        CLog.i("ScreenOnOffReceiver onReceive() action : " + intent.action)

        // Any non-idle call state stops handling here, including boot. isDuringCall also stores
        // RINGING in PREV_CALL_STATE for the phone-state branch below.
        if (isDuringCall(context)) {
            CLog.d("return cause during Call or Not agree use LockScreen")
            return
        } else if(intent.action == TelephonyManager.ACTION_PHONE_STATE_CHANGED){
            val prev_state = SharedPreferenceManager.getInt("PREV_CALL_STATE", 0)
            if(prev_state == TelephonyManager.CALL_STATE_RINGING) {
                val phoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE)
                // The extra is only logged; the decision depends on the stored previous state, not
                // on this value.
                CLog.e("phoneState : $phoneState")

                if (canLoadUi) {
                    showLockScreenUi(context)
                }
                SharedPreferenceManager.setInt("PREV_CALL_STATE", TelephonyManager.CALL_STATE_IDLE)
            }
        }

        CLog.d("JHCHOI_RECV", "canLoad :: $canLoadUi")
        if (TextUtils.equals(Intent.ACTION_BOOT_COMPLETED, action)) {
            bootComplete(context)
        } else if (canLoadUi && TextUtils.equals(Intent.ACTION_SCREEN_OFF, action)) {
            // Before launching, pending "OVERLAY_WORK" is cancelled and the overlay hidden, and
            // the app is marked BACKGROUND, the status the delayed screen-on checks look for.
            val workManager = WorkManager.getInstance(BaseApplication2.getAppContext())
            workManager.cancelUniqueWork("OVERLAY_WORK")

            OverlayViewUtils.hide()

            BaseApplication2.appStatus = BaseApplication2.AppStatus.BACKGROUND
            startActivity(context)

        } else if (canLoadUi && TextUtils.equals(Intent.ACTION_SCREEN_ON, action)) {
            CLog.d("JHCHOI_RECV", "STATUS :: ${BaseApplication2.appStatus}")
            // Counts only screen-ons that pass canLoadUi and did not occur during a call.
            userLogLockScreenCount()
            // 키가드 잠금 여부 체크
            val keyguard = checkKeyguard(context)
            val isBG = context.isBackground()
            CLog.v("checkKeyGuard = : " + keyguard + ", isBG = " + isBG + ", overlay : " + Settings.canDrawOverlays(context))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Android Q and later with the process not in the foreground, the screen-on
                // path relies on the notification route below.
                if (context.isBackground()) {
                    Handler().postDelayed({
                        // After 300 ms the notification is posted only if the app is still
                        // BACKGROUND and lacks overlay permission; any other state returns without
                        // action.
                        if (!(BaseApplication2.appStatus == BaseApplication2.AppStatus.BACKGROUND && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !Settings.canDrawOverlays(context))) {
                            return@postDelayed
                        }
                        if (BaseApplication2.appStatus == BaseApplication2.AppStatus.BACKGROUND) {
                            // The channel must exist before the notification is posted, otherwise
                            // startFullScreenIntent returns without notifying.
                            if (createNotiChannelHigh(context)) {
                                CLog.d("JHCHOI_RECV", "startFullScreenIntent")
                                startFullScreenIntent(context)
                            }
                        }

                    }, 300)
                }
            }
        }

    }

    /**
     * 잠금화면 호출
     * 핀코드 설정여부 체크후 핀코드 or 메인 화면 실행
     */
    fun showLockScreenUi(context: Context) {
        // The pin-code UI replaces the main UI when the subclass reports a pin is set.
        if (checkPinCode()) {
            showPinCodeUI(context)
        } else {
            showMainUi(context)
        }
    }

    fun showMainUi(context: Context) {
        CLog.d("JHCHOI_RECV", "startActivity")
        // With overlay permission the activity starts directly. Without it, the same 300 ms
        // delayed check as in onReceive falls back to the full-screen notification.
        if (Settings.canDrawOverlays(context)) {
            startActivity(context)
        } else {
            Handler().postDelayed(Runnable {
                if (BaseApplication2.appStatus == BaseApplication2.AppStatus.BACKGROUND && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !Settings.canDrawOverlays(
                        context
                    )
                ) {
                    if (BaseApplication2.appStatus == BaseApplication2.AppStatus.BACKGROUND) {
                        if (createNotiChannelHigh(context)) {
                            CLog.d("JHCHOI_RECV", "startFullScreenIntent")
                            startFullScreenIntent(context)
                        }
                    }

                }
            }, 300)
        }

    }

    open fun startActivity(context: Context) {
        try {
            // modeType is set before the launch, so it stays LOCK_MODE even if starting the
            // activity throws.
            BaseApplication2.modeType = BaseApplication2.ModeType.LOCK_MODE
            val intent = Intent(context, mainClass)


            // NEW_TASK is required to start an activity from a receiver's non-Activity context.
            // CLEAR_TOP clears the activities above an existing instance of mainClass.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(KEY_IS_LOCK_SERVICE, true)
            // Carries whatever start type the subclass assigned through the protected setter; the
            // default is 0.
            intent.putExtra(ScreenService.keyStartType, TYPE_START_LOCK_ACTIVITY)
            intent.putExtra("delivery_reset", true)
            intent.putExtra("LOCK_MODE", true)

            context.startActivity(intent)

            EventLogger.sendEventLog("main_from_service")

        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }

    // noti 실행
    @RequiresApi(Build.VERSION_CODES.O)
    fun startFullScreenIntent(context: Context) {
        // Removing the earlier notification with the same id lets the full-screen intent fire
        // again rather than update a visible entry.
        cancelNoti(context) // 기존noti제거
        CLog.d("JHCHOI_RECV", "startFullScreenIntent")

        BaseApplication2.modeType = BaseApplication2.ModeType.LOCK_MODE
        val intent = Intent(BaseApplication2.getAppContext(), mainClass)
        // The action lets the activity tell this notification launch apart from the direct
        // startActivity path.
        intent.action = "fullscreen_activity"
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra(KEY_IS_LOCK_SERVICE, true)
        intent.putExtra(ScreenService.keyStartType, TYPE_NOTI_ACTIVITY)

        // Request code 0 and the same Intent each time, so repeated calls resolve to the same
        // PendingIntent slot.
        val fullScreenIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_MUTABLE,
            null
        )

        // This string is only logged; uri below is built from the same resource path for the
        // notification sound.
        val sound = "android.resource://" + context.packageName + "/" + R.raw.mute_noti
        CLog.d("SOUND :: $sound")
        val uri =
            Uri.parse("android.resource://" + context.packageName + "/" + R.raw.mute_noti)

        BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher)

        val builder = NotificationCompat.Builder(context, BaseApplication2.NOTI_CHANNEL_ID)
        builder.setSmallIcon(R.drawable.ic_launcher)
        builder.setContentText(context.getString(R.string.dialog_full_screen_intent))
        builder.setContentTitle(context.getString(R.string.app_name))
        builder.color = Color.WHITE
        builder.setAutoCancel(true)
        builder.setChannelId(BaseApplication2.NOTI_CHANNEL_ID)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setLocalOnly(true)
        builder.priority = NotificationCompat.PRIORITY_MAX
        builder.setCategory(NotificationCompat.CATEGORY_SERVICE)
        builder.setDefaults(Notification.DEFAULT_ALL)
        builder.setContentIntent(fullScreenIntent)
        // The same PendingIntent serves as tap action and full-screen intent, so tapping the
        // notification also opens mainClass.
        builder.setFullScreenIntent(fullScreenIntent, true)
        builder.setSound(uri)
        val notification = builder.build()

        val mgr = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // If the channel is missing, nothing is posted and no event is logged; callers run
        // createNotiChannelHigh first to avoid this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = mgr.getNotificationChannel(BaseApplication2.NOTI_CHANNEL_ID)
            if (channel == null) {
                return
            }
        }

        mgr.notify(FULLSCREEN_NOTI_ID, notification)

        EventLogger.sendEventLog("main_from_noti")

    }

    fun cancelNoti(context: Context) {
        Log.d("JHCHOI", "CANCEL NOTIFICATION!!")
        val mgr = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Uses the same companion id as notify, so it removes only this receiver's full-screen
        // notification.
        mgr.cancel(FULLSCREEN_NOTI_ID)
    }

    fun checkKeyguard(context: Context): Boolean {
        val myKM = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // True while the keyguard is showing, whether or not a secure lock is set.
        return myKM.isKeyguardLocked
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotiChannelHigh(context: Context): Boolean {
        val sound = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.mute_noti)
        val audioAttributes =
            AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
        val mgr = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val tempChannelHigh = NotificationManagerCompat.from(context).getNotificationChannel(
            BaseApplication2.NOTI_CHANNEL_ID
        )

        if (tempChannelHigh == null) {
            val channelHigh = NotificationChannel(
                BaseApplication2.NOTI_CHANNEL_ID,
                context.getString(R.string.noti_channel_app_running),
                NotificationManager.IMPORTANCE_HIGH
            )

            channelHigh.enableVibration(false)
            channelHigh.enableLights(false)
            channelHigh.setShowBadge(false) //뱃지 표시 제거
            // The channel plays the bundled mute_noti resource, with vibration, lights and badge
            // turned off.
            channelHigh.setSound(sound, audioAttributes)
            channelHigh.vibrationPattern = longArrayOf(0) // 진동 패턴 설정
            channelHigh.lockscreenVisibility =
                NotificationCompat.VISIBILITY_PUBLIC //디바이스 잠금모드에서 시인성을 위해 공개 수준 변경

            mgr.createNotificationChannel(channelHigh)
        }
        return if (mgr.getNotificationChannel(BaseApplication2.NOTI_CHANNEL_ID) != null) {
            true
        } else {
            false
        }
    }

    /**
     * The year and day of year are compared, so 5 March and 5 April are different days.
     * RECORD_TIME_TODAY changes only on a new day. Example: a today-count of 7, then the first
     * screen-on of the next day, gives yesterday 7 and today 1. A gap of several days still copies
     * the last count into yesterday.
     */
    fun userLogLockScreenCount() {
        try {
            val oldTime = SharedPreferenceManager.getLong("RECORD_TIME_TODAY", 0)
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = oldTime
            val currentTimeMillis = System.currentTimeMillis()

            // On the first run the stored count, default 0, becomes 1 and the current time is
            // saved as the day marker.
            if (oldTime == 0L) { //처음 생성
                SharedPreferenceManager.setInt("RECORD_TODAY_LOCK_COUNT", SharedPreferenceManager.getInt("RECORD_TODAY_LOCK_COUNT", 0) + 1)
                SharedPreferenceManager.setLong("RECORD_TIME_TODAY", currentTimeMillis)
            } else {
                // 업데이트
                val nowCalendar = Calendar.getInstance()
                // 시간 비교
                if (nowCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && nowCalendar.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) { //오늘이면
                    SharedPreferenceManager.setInt("RECORD_TODAY_LOCK_COUNT", SharedPreferenceManager.getInt("RECORD_TODAY_LOCK_COUNT", 0) + 1)
                } else { //하루가 지났으면
                    SharedPreferenceManager.setLong("RECORD_TIME_TODAY", currentTimeMillis) //시간 업데이트
                    SharedPreferenceManager.setInt("RECORD_YESTERDAY_LOCK_COUNT", SharedPreferenceManager.getInt("RECORD_TODAY_LOCK_COUNT", 0)) //오늘 개수를 어제 개수로 업데이트
                    SharedPreferenceManager.setInt("RECORD_TODAY_LOCK_COUNT", 1) //새로운 하루
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Returns true for any state other than IDLE. Only RINGING is stored in PREV_CALL_STATE, which
     * onReceive reads on later phone-state broadcasts.
     */
    private fun isDuringCall(context: Context): Boolean {
        var ret = false
        try {
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            CLog.d("GHLEE_PHONE isDuringCall")
            var state = 0
            // On S and later without READ_PHONE_STATE, state stays 0, the IDLE value, so the call
            // is treated as not in progress.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
                    state = manager.callStateForSubscription
                    CLog.d("GHLEE_PHONE $state")
                }
            } else {
                state = manager.callState
                CLog.d("GHLEE_PHONE $state")
            }
            when (state) {
                TelephonyManager.CALL_STATE_IDLE -> {}
                TelephonyManager.CALL_STATE_RINGING -> {
                    SharedPreferenceManager.setInt("PREV_CALL_STATE", state)
                    ret = true
                }
                else -> ret = true
            }
        } catch (exception: Exception) {
        }
        return ret
    }

    companion object {
        val LOCK_COMMAND = "LOCK_COMMAND"
        /**
         * Shared by notify and cancelNoti; both must use the same value.
         */
        var FULLSCREEN_NOTI_ID = 33
    }
}

/**
 * Looks up this app's process by packageName. It returns true when the process is not in the
 * foreground, and also when no entry matches. If the lookup throws, it returns false and the app
 * is treated as foreground.
 */
fun Context.isBackground(): Boolean {
    try {
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val tasks = activityManager.runningAppProcesses
        for (task in tasks) {
            if (task.processName == packageName) {
                return task.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }
    return true
}
