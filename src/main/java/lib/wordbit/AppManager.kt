/*
 * Holds the style-specific constants and the current study tab in one process-wide object, and
 * starts the app's screens, services and outside intents. Most open methods look up the current
 * activity and quietly do nothing when there is none. The lock-main, settings, tutorial and
 * main-from-context paths start activities from a given or application context with
 * FLAG_ACTIVITY_NEW_TASK instead. setConstants must run before anything reads constants or calls
 * resolveCurrentTab, because the lateinit field throws until it is assigned. The three
 * startLockMain variants set BaseApplication2 to lock mode and READY before starting MainActivity,
 * and they differ only in the check-lock and delivery_pass extras.
 */
package lib.wordbit

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings

import com.google.firebase.crashlytics.FirebaseCrashlytics

import lib.page.core.BaseAppManager
import lib.page.core.BaseApplication2
import lib.page.core.util.CLog
import lib.page.core.util.Utils
import lib.wordbit.data.AbstractConstants
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.editedlist.ContentPopupActivity
import lib.wordbit.editedlist.EditedListActivity
import lib.wordbit.events.EventLogger
import lib.wordbit.lockservice.ScreenService
import lib.wordbit.pinlock.PinActivity
import lib.wordbit.setting.SettingActivity
import lib.wordbit.setting.general.scale.phrase.PhraseSizeActivity
import lib.wordbit.setting.general.scale.vocab.VocabSizeActivity
import lib.wordbit.tutorial.TutorialActivity
import lib.wordbit.utils.Util

/**
 * 모든 곳에서 공용으로 사용할 유틸들
 */
object AppManager : BaseAppManager() {
    /**
     * Only setConstants assigns this. Reading it through constants before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mConstants: AbstractConstants   // 각 프롤바 스타일에 따라 다르게 설정되는 데이터
    /**
     * Stays null until resolveCurrentTab first runs. The value is kept between calls and is only
     * replaced when it no longer matches the study-mode setting.
     */
    var currentTab : String? = null

    /**
     * Get constants.
     *
     * @return the constants
     */
    val constants: AbstractConstants
        get() = mConstants


    /**
     * 현재 설정된 tab
     */
    fun resolveCurrentTab(): String? {
        val item: String = SettingDataManager.getStudyMode()
        // In random mode the cached tab is one of the concrete tab names and never equals
        // "random", so each call in that mode picks a tab again.
        if (currentTab == null || !currentTab!!.equals(item)) {
            if ("random".contentEquals(item)) {
                // When coverDisabled is set, "cover" is removed and the pick is made from the two
                // remaining tabs. The index comes from Util.getRandomInt over the list size.
                val tabs = arrayListOf( "study", "cover", "quiz")
                if (constants.coverDisabled) {
                    tabs.remove("cover")
                }
                currentTab = tabs[Util.getRandomInt(tabs.size)]
            } else {
                // Any other study-mode value is stored unchanged as the tab name.
                currentTab = item
            }
        }
        return currentTab
    }


    /**
     * 각 스타일 별로 데이터 세팅
     */
    fun setConstants(constant: AbstractConstants) {
        // This assignment must come before resolveCurrentTab, because that method reads
        // constants.coverDisabled.
        mConstants = constant
        resolveCurrentTab()

        val app = BaseApplication2.getInstance()
        // Copies the flag onto the application instance so code that reads BaseApplication2 sees
        // the same value.
        app.coverDisabled = mConstants.coverDisabled
    }


    /**
     * 모든 데이터 삭제
     */
    fun clearData() { DataManager.clearData() }


    /**
     * 메인에서 돋보기 아이콘 표시하기
     */
    fun setSearchVisible(isShow: Boolean) {
        // Only MainActivity has the search icon. For any other current activity, or none, the call
        // is ignored.
        if (getCurrentActivity() is MainActivity) {
            (getCurrentActivity() as MainActivity).showSearch(isShow)
        }
    }


    /**
     * 질문 팝업 실행 하기
     * @param extra post data
     */
    fun openContentPopup(extra: Bundle) {
        val context = getCurrentActivity()
        if (context != null) {
            val i = Intent(context, ContentPopupActivity::class.java)
            // If a ContentPopupActivity already exists in the task, CLEAR_TOP removes the
            // activities above it and SINGLE_TOP reuses it instead of creating a second one.
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            i.putExtras(extra)

            // The result comes back to the current activity's onActivityResult with request code
            // 30.
            context.startActivityForResult(i, 30)
        }
    }


    /**
     * 다른 앱 위에 그리기 퍼미션 팝업 실행하기
     * @param requestCode - 콜백 코드
     */
    fun openOverlayPermission(requestCode: Int) {
        val context = getCurrentActivity()
        if (context != null) {
            val i = Intent(context, DrawOverlayPermissionActivity::class.java)
            // The caller's request code travels as an extra, so DrawOverlayPermissionActivity can
            // report back with it.
            i.putExtra("request_code", requestCode)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            context.startActivity(i)
        }
    }


    /**
     * 단어 등록 팝업/에디트 실행하기
     * @param extra 실행 데이터
     */
    fun openEditedList(extra: Bundle) {
        val context = getCurrentActivity()
        if (context != null) {
            val i = Intent(context, EditedListActivity::class.java)

            i.putExtras(extra)
            context.startActivity(i)
        }
    }


    /**
     * 해당 문자열이 포함된 앱 실행하기
     * @param name - 실행할 앱의 문자열
     */
    fun launchAppByName(name: String) {
        val context = getCurrentActivity()
        if (context != null) {
            val i = Intent(Intent.ACTION_MAIN)
            i.addCategory(Intent.CATEGORY_LAUNCHER)

            // This is a substring match on package names. The first installed package that
            // contains name and has a launch intent is started, and packages without a launch
            // intent are skipped. An empty name matches every package, so the first launchable one
            // runs.
            val installedList = context.packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES)
            for (packageInfo in installedList) {
                if(packageInfo.packageName.contains(name)){
                    val run = context.packageManager.getLaunchIntentForPackage(packageInfo.packageName) ?: continue
                    context.startActivity(run)
                    break
                }
            }
        }
    }


    /**
     * 메인 실행하기
     *
     * @param context app or surface
     */
    fun startLockMain(context: Context) {
        // Only this variant sets the check-lock extra to true. The other two lock-main variants
        // pass false.
        try {
            BaseApplication2.modeType = BaseApplication2.ModeType.LOCK_MODE
            BaseApplication2.appStatus = BaseApplication2.AppStatus.READY

            // The intent uses the application context with NEW_TASK, so it can start from a
            // service. The mode and status above are already set if startActivity then fails, and
            // the exception is swallowed.
            val i = Intent(context.applicationContext, MainActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            i.putExtra(ScreenService.getKeyCheckLock(), true)
            i.putExtra(ScreenService.getKeyMode(), ScreenService.getModeLock())

            context.startActivity(i)
            EventLogger.logEvent(BaseApplication2.getAppContext(), "main_from_service")
        } catch (ignored: Exception) {
        }
    }


    /**
     * When start lock main with delivery.
     *
     * @param context      the context
     * @param deliveryPass the delivery pass
     */
    fun startLockMainWithDelivery(context: Context, deliveryPass: Boolean) {
        // The same as startLockMain, except check-lock is false and the caller decides
        // delivery_pass.
        try {
            BaseApplication2.modeType = BaseApplication2.ModeType.LOCK_MODE
            BaseApplication2.appStatus = BaseApplication2.AppStatus.READY

            val i = Intent(context.applicationContext, MainActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            i.putExtra(ScreenService.getKeyCheckLock(), false)
            i.putExtra(ScreenService.getKeyMode(), ScreenService.getModeLock())
            i.putExtra("delivery_pass", deliveryPass)

            context.startActivity(i)
            EventLogger.logEvent(BaseApplication2.getAppContext(), "main_from_service")
        } catch (ignored: Exception) {
        }
    }


    /**
     * 패턴 안거치고 메인 실행하기
     *
     * @param context the context
     */
    fun startLockMainWithPass(context: Context) {
        // Behaves like startLockMainWithDelivery with deliveryPass set to true.
        try {
            BaseApplication2.modeType = BaseApplication2.ModeType.LOCK_MODE
            BaseApplication2.appStatus = BaseApplication2.AppStatus.READY

            val i = Intent(context.applicationContext, MainActivity::class.java)
            i.putExtra("delivery_pass", true)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            i.putExtra(ScreenService.getKeyCheckLock(), false)
            i.putExtra(ScreenService.getKeyMode(), ScreenService.getModeLock())

            context.startActivity(i)
            EventLogger.logEvent(BaseApplication2.getAppContext(), "main_from_service")
        } catch (ignored: Exception) {
        }
    }


    /**
     * 서비스 시작하기
     */
    fun startLockScreenService(from: String? = null) {
        CLog.i("callLockScreenService2()")

        val context = BaseApplication2.getAppContext()
        val i = Intent(context, ScreenService::class.java)

        // From Android O on, a background start must use startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Utils.isBatterySaveMode(context)

                context.startForegroundService(i)
            } catch (e: Exception) {
                e.printStackTrace()
                // The failure is recorded, and then the overlay and battery-optimization state is
                // logged to help explain it.
                FirebaseCrashlytics.getInstance().recordException(e)

                try {
                    val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                    val canDrawOverlays = Settings.canDrawOverlays(context)
                    val ignoringBatteryOptimizations = pm.isIgnoringBatteryOptimizations(context.packageName)

                    // The event name is built from both permission states plus from. For example,
                    // overlay denied with battery optimization ignored gives FS_FAILED_NO_OVERLAY_
                    // followed by from, and a null from gives the text "null".
                    if (!canDrawOverlays && !ignoringBatteryOptimizations) EventLogger.logEvent(context, "FS_FAILED_NO_OVERLAY_BAT_$from")
                    else if (!canDrawOverlays && ignoringBatteryOptimizations) EventLogger.logEvent(context, "FS_FAILED_NO_OVERLAY_$from")
                    else if (canDrawOverlays && !ignoringBatteryOptimizations) EventLogger.logEvent(context, "FS_FAILED_NO_BAT_$from")
                    else EventLogger.logEvent(context, "FS_FAILED_PERMISSION_OK_$from")

                } catch (ignore: Exception) {
                    ignore.printStackTrace()
                }
            }

        } else {
            // Before Android O the service starts without a try block, so any exception goes to
            // the caller.
            context.startService(i)
        }
    }


    /**
     * 메인 앱 오픈하기
     */
    fun openMainActivity() {
        // The mode switches to APP_MODE even when there is no current activity to start from.
        BaseApplication2.modeType = BaseApplication2.ModeType.APP_MODE
        val context = getCurrentActivity()
        if (context != null) {
            val i = Intent(context, MainActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            i.putExtra(ScreenService.getKeyMode(), ScreenService.getModeApp())

            context.startActivity(i)
        }
    }


    /**
     * 메인 액티비티 실행하기( 어떤 콘텍스트에서도 가능한 )
     * @param context - 실행이 가능한 어떠한 콘텍스트
     */
    fun openMainFromContext(context: Context) {
        // Works from any context because it uses the application context with NEW_TASK. The mode
        // is set before startActivity, so it stays changed if the start throws.
        BaseApplication2.modeType = BaseApplication2.ModeType.APP_MODE
        val i = Intent(context.applicationContext, MainActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        i.putExtra(ScreenService.getKeyMode(), ScreenService.getModeApp())

        context.startActivity(i)
    }


    /**
     * 패턴 입력 페이지 실행하기
     */
    fun openPinLock() {
        val context = getCurrentActivity()
        if (context != null) {
            val intent = Intent(context, PinActivity::class.java)
            context.startActivity(intent)
        }
    }


    /**
     * 개인 정보 설정 창 실행하기
     */
    fun openPrivacySettings() {
        val context = getCurrentActivity()
        if (context != null) {
            val i = Intent()
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            // On Android Q and later, the brands "samsung" and "google" (exact, case-sensitive
            // match) open the backup settings component directly. Every other brand, and older
            // Android versions, use the privacy-settings action.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val brand = Build.BRAND
                if (brand != "samsung" && brand != "google") {
                    i.action = "android.settings.PRIVACY_SETTINGS"
                } else {
                    i.component = ComponentName(
                            "com.android.settings", "com.android.settings.backup.UserBackupSettingsActivity")
                }
            } else {
                i.action = "android.settings.PRIVACY_SETTINGS"
            }

            context.startActivity(i)
        }
    }


    /**
     * 설정 페이지 열기
     */
    fun openSettings(context: Context, extra: String = "") {
        val i = Intent(context, SettingActivity::class.java)
        // extra is the name of a boolean extra that is set to true. The empty default adds
        // nothing.
        if (extra != "") i.putExtra(extra, true)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        context.startActivity(i)
    }


    /**
     * 단어 글자수 조절 설정 페이지 열기
     */
    fun openPhraseSize() {
        val context = getCurrentActivity()
        if (context != null) {
            val i = Intent(context, PhraseSizeActivity::class.java)
            context.startActivity(i)
        }
    }


    /**
     * 발음 글자수 조절 설정 페이지 열기
     */
    fun openVocabSize() {
        val context = getCurrentActivity()
        if (context != null) {
            val i = Intent(context, VocabSizeActivity::class.java)
            context.startActivity(i)
        }
    }


    /**
     * TTS 설치 하러 가는 페이지 열기
     */
    fun openTtsInstall() {
        val context = getCurrentActivity()
        if (context != null) {
            val packageName = "com.google.android.tts"
            try {
                // The Play Store market URI is tried first. If no app handles it, the https store
                // page is opened, and that second start is not guarded.
                context.startActivity(Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                context.startActivity(Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            }
        }
    }


    /**
     * 튜토리얼 페이지 오픈하기
     */
    fun openTutorial() {
        // The application context is used here, so NEW_TASK is required, and this works even when
        // no activity is current.
        val context = BaseApplication2.getAppContext()
        val i = Intent(context, TutorialActivity::class.java)

        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(i)
    }


    /**
     * Open url.
     *
     * @param mUrl the m url
     */
    fun openUrl(mUrl: String) {
        val context = getCurrentActivity()
        if (context != null) {
            val uri = Uri.parse(mUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // The URL opens in a new task, and nothing catches the error if no app can view the
            // URI.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            context.startActivity(intent)
        }
    }
}
