/*
 * Shared screen behaviour that every subclass inherits: onCreate registers the activity with the
 * default EventBus only when its class has a public @Subscribe method, onPostCreate builds the
 * banner controller once a layout with ad_view exists, and onDestroy tears both down. Full-screen
 * ads go through BaseApplication's static fetch and show calls, keyed by an action string.
 * showNativeAd turns the dialog listener's three outcomes into one boolean callback. Permission
 * requests go through a bottom sheet that is found again by its fragment tag, and the phone-state
 * request records in preferences that it was asked.
 */
package lib.page.core

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import lib.page.core.ad.AdController
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.permissions.CommonPermissionBottomSheetDialog
import lib.page.core.user.UserContent
import lib.page.core.util.FirebaseOpenAdConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The base of the app's screens: full-screen ads through BaseApplication's ad flow, the permission
 * requests, the banner layout, and EventBus registration for the screens that subscribe.
 */
open class BaseActivity : AppCompatActivity() {

    interface RewardListener {
        fun onRewarded()
        fun onCancel()
        fun onFail()
    }

    /** The banner ads of the screen; none while no banner network fills. */
    var adController: AdController? = null

    var mUserContent: UserContent? = null

    /** Remote Config "<app>_open_ad", or null when it is not set. */
    val openAdConfig: FirebaseOpenAdConfig?
        get() = runCatching {
            // The last segment of the package name forms the key; for a package a.b.word the key
            // is word_open_ad.
            val appName = packageName.split(".").last()
            // The string is parsed again on every access, with nothing cached; an empty value
            // makes fromJson return null, and a parse error is turned into null by runCatching.
            Gson().fromJson(FirebaseRemoteConfig.getInstance().getString("${appName}_open_ad"), FirebaseOpenAdConfig::class.java)
        }.getOrNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws when it registers a class with no @Subscribe method, or one already
        // registered, so both checks come before the call.
        if (hasSubscribers() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /** A screen with a banner area (the ad_view include) gets its banners once its content is set. */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // A screen whose layout has no ad_view gets no controller; onPostCreate runs after
        // onCreate has set the content, so the lookup sees the inflated views.
        val area = findViewById<android.view.View>(R.id.ad_view) ?: return
        // The null check keeps one controller per activity.
        if (adController == null) adController = AdController(this, area).apply { load() }
    }

    override fun onDestroy() {
        adController?.destroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Class.methods lists public methods only, inherited ones included, so a subscriber declared
     * in a superclass also counts.
     */
    private fun hasSubscribers() = javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }

    /**
     * Rewarded-ad stand-in: no rewarded network is part of this build, so no ad fills and the listener's
     * onFail runs at once.
     */
    fun showRewardAd(adType: String, listener: RewardListener) {
        listener.onFail()
    }

    /** Starts loading the full-screen ad of this action unless it is already loading or loaded. */
    fun preloadAd(adType: String, nativeRawId: Int = -1, title: String = "") {
        // Only the action key reaches BaseApplication; a fetch starts unless one is already
        // reported as loading for that key.
        if (!BaseApplication.isLoading(adType)) BaseApplication.fetchAdConfig(adType)
    }

    /**
     * Shows the loaded full-screen ad of this action. The callback runs when the ad is closed
     * (true), or at once when there is none to show (false). The animation, texts and forceShow
     * that callers pass describe the ad dialog; BaseApplication's flow loads it without them.
     */
    fun showNativeAd(
        adType: String,
        nativeRawId: Int = -1,
        subTitle: String? = null,
        title: String = "",
        forceShow: Boolean = false,
        onClosedFunction: (Boolean) -> Unit
    ) {
        // The dialog is shown on this activity's supportFragmentManager, so it is tied to this
        // activity's fragments.
        BaseApplication.showAd(supportFragmentManager, adType, object : AdFullDialog.OnAdListener {
            override fun onFail() = onClosedFunction(false)
            override fun onNotReady() = onClosedFunction(false)
            override fun onDismiss() = onClosedFunction(true)
        })
    }

    /** Shows the permission sheet; with autoStart the request starts without waiting for a tap. */
    fun startPermissionRequest(className: String, autoStart: Boolean = false) {
        // The tag lookup keeps a second sheet from stacking on one that is still attached.
        if (isRunningReqPermission()) return
        CommonPermissionBottomSheetDialog.newInstance(className, autoStart, true, false)
            .show(supportFragmentManager, PERMISSION_DIALOG_TAG)
    }

    /**
     * Any fragment added under PERMISSION_DIALOG_TAG counts, whoever added it.
     */
    fun isRunningReqPermission(): Boolean = supportFragmentManager.findFragmentByTag(PERMISSION_DIALOG_TAG) != null

    /** Asks for the phone state, which closes the lock card during calls; once, or again when forced. */
    fun checkPhoneCallPermission(force: Boolean = false) {
        // When the permission is already granted nothing happens, and the asked flag is left as it
        // was.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) return
        // Without force, the stored flag limits the system prompt to one request for as long as
        // the preferences are kept.
        if (!force && SharedPreferenceManager.getBoolean(KEY_PHONE_PERMISSION_ASKED, false)) return
        // The flag is written before the request, so a prompt that the user dismisses still counts
        // as asked.
        SharedPreferenceManager.putBoolean(KEY_PHONE_PERMISSION_ASKED, true)
        // REQUEST_PHONE_STATE identifies this answer when the result comes back to the activity.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_PHONE_STATE), REQUEST_PHONE_STATE)
    }

    /** Ad consent stand-in: no consent SDK is part of this build, so there is no form to ask. */
    fun callUMPGDPR() {}

    /** Keeps the content above the banner. */
    fun updateBannerBottom(root: ConstraintLayout, bannerId: Int, contentId: Int) {
        // The set copies root's current constraints, rewires only the content's bottom edge to the
        // banner's top, and writes them back; every other constraint stays as it was.
        ConstraintSet().apply {
            clone(root)
            connect(contentId, ConstraintSet.BOTTOM, bannerId, ConstraintSet.TOP)
            applyTo(root)
        }
    }

    companion object {
        /**
         * Also read by isRunningReqPermission; a sheet shown under another tag is not detected.
         */
        const val PERMISSION_DIALOG_TAG = "PermissionDialog"
        private const val KEY_PHONE_PERMISSION_ASKED = "key_phone_permission_asked"
        private const val REQUEST_PHONE_STATE = 1101
    }
}
