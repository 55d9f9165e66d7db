/*
 * Keeps a registry, keyed by action string, of full-screen ad dialogs and drives their life cycle
 * from the application's companion object. fetchAdConfig marks an action as fetching, reads ad
 * settings from Firebase Remote Config, builds an ordered list of keysets and hands it to loadAd.
 * loadAd creates a new AdFullDialog and stores one shared load timestamp in
 * SharedPreferenceManager. isLoading and refreshStaleAds compare that timestamp with a refresh
 * period in minutes. showAd shows the held dialog, or calls onFail if there is none, and onCreate
 * must set context before any of these run.
 */
package lib.page.core

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.util.Log
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import java.util.Locale
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.config.ExtraOpenAdConfig
import lib.page.core.config.NativeFullAdConfig
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.ToastUtil

open class BaseApplication : BaseApplication2() {
    //////////////////////////////////////////
    // COMPANION OBJECT
    //////////////////////////////////////////
    companion object {
        /**
         * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException,
         * and fetchAdConfig's callback and loadAd both rely on it.
         */
        lateinit var context: Context
        @JvmField
        var webClientId: String = ""
        @JvmField
        var defaultKey: String = ""
        /**
         * One entry per action, and the empty string is the default action. It is a plain HashMap,
         * so it is meant to be touched from one thread; the Remote Config completion listener,
         * registered without an executor, runs on the main thread.
         */
        private val adModelMap = HashMap<String, AdfullFetchModel>()

        @JvmField
        var defaultLocale: Locale = Locale("en")
        /**
         * Captured once from defaultLocale when the object is initialised; assigning defaultLocale
         * later does not change it.
         */
        var language = defaultLocale.language
        @JvmField
        var currentAction = ""

        val adConfigKeySuffix = "_app_ad_config"
        val timeFetchAdKey = "key_nativead_loaded_time"
        val adRefreshTimeKey = "key_nativead_refresh_time"
        /**
         * Refresh periods are stored in minutes and multiplied by this value, so the default of 30
         * gives 1,800,000 ms.
         */
        val oneMinute = 60000L
        val defaultRefreshTime = 30

        @JvmStatic
        fun isMainProcess(context: Context): Boolean {
            // Finds this process's pid among the running processes and compares its name with the
            // package name; returns false when the pid is absent or the list is null.
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val myPid = Process.myPid()
            for (process in am.runningAppProcesses ?: emptyList()) {
                if (process.pid == myPid) {
                    return process.processName == context.packageName
                }
            }
            return false
        }


        fun refreshStaleAds() {
            // When no load time has been stored the default is "now", so the gap is about zero and
            // nothing counts as stale.
            val loadedTime = SharedPreferenceManager.getLong(timeFetchAdKey, System.currentTimeMillis())
            val refreshTime = oneMinute * SharedPreferenceManager.getInt(adRefreshTimeKey, defaultRefreshTime)
            CLog.w("JDI_25", "timeGap : ${System.currentTimeMillis() - loadedTime}," +
                    " refreshTime : $refreshTime")
            // Example: loaded at T with a refresh time of 30, ads become stale once more than
            // 1,800,000 ms have passed since T.
            if (System.currentTimeMillis() - loadedTime > refreshTime) {
                // Models that are still fetching are skipped. Each key already exists, so the
                // fetchAdConfig started by clearAd adds no entry while the keys are being
                // iterated.
                adModelMap.keys.forEach {
                    adModelMap[it]?.let { model ->
                        if (!model.isFetching) clearAd(true, it)
                    }
                }

            }
        }

        /**
         * Destroys the ad module, drops the dialog and resets isFetching, but keeps the map entry.
         * If the action has no entry, nothing is cleared, yet a fetch still starts when fetchStart
         * is true.
         */
        fun clearAd(fetchStart: Boolean, action :String) {
            CLog.e("@@@@@@@@@@@@@@@@@@@@@@@@@@@@ ClearAd : $fetchStart")
            adModelMap[action]?.dialog?.adModule?.destroy()
            adModelMap[action]?.dialog?.adModule = null
            adModelMap[action]?.dialog = null
            adModelMap[action]?.isFetching = false
            if(fetchStart) fetchAdConfig(action)
        }

        /**
         * Only dialogs that are currently added are dismissed. State loss is allowed so this can
         * run after state is saved, and any Throwable is swallowed.
         */
        fun dismissAllAds() {
            CLog.d("DismissAd")
            try {
                adModelMap.values.forEach {
                    it.dialog?.takeIf { dialog ->
                        if (dialog.isAdded) true else {
                            Log.w("AdDismiss", "Dialog not added: skip dismiss")
                            false
                        }
                    }?.dismissAllowingStateLoss()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        /**
         * Loads the native ad config from Firebase Remote Config
         * and starts loading the ad for the given action.
         * */
        fun fetchAdConfig(action: String = "") {
            // The first call for an action creates and registers its model; later calls reuse it,
            // and the line below marks it fetching in both cases.
            var adFullModel = adModelMap[action]
            if (adFullModel == null) {
                adFullModel =  AdfullFetchModel()
                adFullModel.action = action
                adFullModel.isFetching = true
                CLog.v("JDI_AD", "JDI_AD isFetching : ${adFullModel.isFetching}")
                adModelMap[action] = adFullModel
            }
            adFullModel.isFetching = true
            CLog.d("JDI_25", "fetchNativeAdConfig action = $action")
            val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            // Default settings, so Remote Config's normal fetch interval applies.
            val configSettings = FirebaseRemoteConfigSettings.Builder().build()

            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)

            // The listener runs on success and on failure and does not check the task result, so
            // the values read are whatever config is currently active.
            mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener { task ->
                    val keysets = mutableListOf<FirebaseOpenAdConfig.KeysetModel>()
                    try {
                        // The key prefix is the last segment of the package name, for example
                        // a.b.weather gives the key weather_app_ad_config.
                        val appName = context.packageName.split(".").last()
                        val nativeConfigJson =
                            mFirebaseRemoteConfig.getString("${appName}${adConfigKeySuffix}")
                        val nativeModel = Gson().fromJson(
                            nativeConfigJson,
                            NativeFullAdConfig::class.java
                        )
                        // A missing or unparsable config gives a null model, so the default
                        // refresh time is stored and ads stay disabled.
                        val adRefreshTime = nativeModel?.refreshTime ?: defaultRefreshTime

                        SharedPreferenceManager.putInt(adRefreshTimeKey, adRefreshTime)

                        CLog.d("fetchNativeAdConfig :: addComplete : $nativeModel")
                        CLog.v((nativeModel?.refreshTime ?: defaultRefreshTime).toString())

                        // The open-ad and extra configs are read only when the ad config enables
                        // ads.
                        if (nativeModel?.isAdEnabled == true) {
                            val openAdConfigJson =
                                mFirebaseRemoteConfig.getString("${appName}_open_ad")
                            val adConfig = Gson().fromJson(
                                openAdConfigJson,
                                FirebaseOpenAdConfig::class.java
                            )
                            CLog.v("fetchNativeAdConfig action = $action ")
                            // For the default action, the first keyset whose key is not one of the
                            // three listed keys is chosen. If none remains, first() throws, the
                            // catch below handles it and nothing is loaded.
                            if (action == "") {
                                val keysetId = adConfig?.interstitionNativeAd?.keyset?.filterNot {
                                    listOf(
                                        "gpt_consulting",
                                        "gpt_weather_talk",
                                        "gpt_question"
                                    ).contains(it.key)
                                }?.keys?.first()
                                adConfig.interstitionNativeAd?.keyset?.let {
                                    val keysetModel = keysetId?.let { it1 -> it[it1] }
                                    keysetModel?.let { it1 ->
                                        CLog.e(
                                            "fetch Admob : $keysetId" + " ,adKey : ${
                                                keysetModel.keySet["ad_unit_id"]
                                            }"
                                        )
                                        // The list order is the chosen keyset first, then the
                                        // extra list, then the extra2 list.
                                        keysets.add(
                                            it1
                                        )
                                        val customAdExtra = Gson().fromJson(
                                            mFirebaseRemoteConfig.getString("${appName}_extra_open_ad"),
                                            ExtraOpenAdConfig::class.java
                                        )
                                        customAdExtra?.adList?.let {
                                            keysets.addAll(
                                                it
                                            )
                                        }

                                        val customAdExtra2 = Gson().fromJson(
                                            mFirebaseRemoteConfig.getString("${appName}_extra2_open_ad"),
                                            ExtraOpenAdConfig::class.java
                                        )

                                        customAdExtra2?.adList?.let {
                                            keysets.addAll(
                                                it
                                            )
                                        }
                                    }
                                }
                            } else {
                                // A named action uses only the keyset stored under exactly that
                                // key; if there is none, the list stays empty and no load starts.
                                adConfig?.interstitionNativeAd?.keyset?.let {
                                    val item = it[action]
                                    item?.let { keysetModel ->
                                        keysets.add(keysetModel)
                                        val customAdExtra = Gson().fromJson(
                                            mFirebaseRemoteConfig.getString("${appName}_extra_open_ad"),
                                            ExtraOpenAdConfig::class.java
                                        )
                                        customAdExtra?.adList?.let {
                                            keysets.addAll(
                                                it
                                            )
                                        }

                                        val customAdExtra2 = Gson().fromJson(
                                            mFirebaseRemoteConfig.getString("${appName}_extra2_open_ad"),
                                            ExtraOpenAdConfig::class.java
                                        )

                                        customAdExtra2?.adList?.let {
                                            keysets.addAll(
                                                it
                                            )
                                        }
                                    }
                                }
                            }

                            CLog.v("adList Size : ${keysets.size}")
                            // An empty list skips loading, so the action keeps no dialog.
                            if (keysets.isNotEmpty())
                                loadAd(context, action, keysets)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // Runs on every path, so isFetching covers only the config phase, not the
                        // ad load that loadAd started.
                        adModelMap[action]?.isFetching = false
                    }
                }

        }

        /**
         * Returns true while fetching. Otherwise it returns false once the shared timestamp is
         * stale, and if not stale it reports whether a dialog is held. Example: with a refresh
         * time of 30 and a dialog held, 10 minutes after loading gives true and 31 minutes gives
         * false.
         */
        fun isLoading(action: String = ""): Boolean {
            val adFullModel = adModelMap[action]
            CLog.w(
                "JDI_AD", "JDI_AD isLoading nativeDialog, action = $action, " +
                        "isFetching = ${
                            adFullModel?.isFetching
                        }, " +
                        "dialog = ${adFullModel?.dialog}"
            )
            // This timestamp is shared by all actions, so a load for any action makes every
            // action's dialog look fresh again.
            val loadedTime = SharedPreferenceManager.getLong(timeFetchAdKey, System.currentTimeMillis())
            val refreshTime = oneMinute * SharedPreferenceManager.getInt(adRefreshTimeKey, defaultRefreshTime)
            if (adFullModel?.isFetching == true) {
                CLog.v("JDI_AD", "isLoading true")
                return true
            } else {
                CLog.w("timeGap : ${System.currentTimeMillis() - loadedTime}," +
                        " refreshTime : $refreshTime")
                return if (System.currentTimeMillis() - loadedTime > refreshTime) {
                    CLog.v("JDI_AD", "isLoading false")
                    false
                } else {
                    CLog.v("JDI_AD", "isLoading : ${adFullModel?.dialog != null}")
                    adFullModel?.dialog != null
                }
            }

        }

        fun loadAd(
            context: Context,
            action: String,
            adList: MutableList<FirebaseOpenAdConfig.KeysetModel>
        ) {
            CLog.d("LoadAd Start : $action")
            // A new dialog is created on every call and takes the place of any dialog already held
            // for this action, whose ad module is destroyed first.
            val adFullDialog = AdFullDialog.newInstance()
            // A newly created entry here is not marked as fetching; an existing one has its old ad
            // module destroyed before its dialog is replaced.
            var adFullModel = adModelMap[action]
            if (adFullModel == null) {
                CLog.v("Put AdMap : $action")
                adFullModel =  AdfullFetchModel()
                adFullModel.action = action
                adFullModel.dialog = adFullDialog
                adModelMap[action] = adFullModel
            } else {
                adFullModel.dialog?.adModule?.destroy()
                adFullModel.dialog = adFullDialog
            }
            // The dialog was assigned just above, so this call always runs.
            adFullModel.dialog?.load(context, adList, action)


            // Recorded when loading starts, not when the ad finishes loading.
            SharedPreferenceManager.putLong(timeFetchAdKey, System.currentTimeMillis())
        }

        /** Called by AdFullDialog when its waterfall ends; with no ad loaded the action is cleared. */
        fun setAdLoadState(isLoaded: Boolean, action: String) {
            // Passes false, so a failed load does not refetch by itself; a later fetchAdConfig or
            // refreshStaleAds call is needed.
            if (!isLoaded) clearAd(false, action)
        }

        fun showAd(manager: FragmentManager, action: String, listener: AdFullDialog.OnAdListener) {
            CLog.d("ShowAd")
            // The dialog stays in the map after being shown, and the early return keeps onFail for
            // the case with no dialog.
            adModelMap[action]?.dialog?.let {
                it.show(manager, listener)
                return
            }
            CLog.w("adFullMap[action] is null : $action")
            listener.onFail()
        }

    }
    ///////////////////////////////////////////////////////////////////////////
    // OVERRIDE FUNC
    ///////////////////////////////////////////////////////////////////////////
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    ///////////////////////////////////////////////////////////////////////////
    // LIFECYCLE
    ///////////////////////////////////////////////////////////////////////////
    override fun onCreate() {
        super.onCreate()
        // Must run before ToastUtil and getString below, and before any companion method that
        // reads context.
        context = getAppContext()
        ToastUtil.setContext(context)
        // Reads the web client id from resources, which needs the context set above.
        webClientId = context.getString(R.string.default_web_client_id)
        // Turns Crashlytics collection on at every start of the application.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }
}
