/*
 * Fills in the support section of the settings screen: each item gets an icon, title, summary,
 * theme colors and a throttled click handler that opens a URL, shows a share chooser, or asks the
 * host activity for permissions. The init block runs the setup steps in a fixed order, and
 * fetchBannerConfig must run before setupShortcutItem because updateShortcutBanner reads the four
 * banner fields it writes. The banner JSON is read from remote config right after fetchAndActivate
 * is started, and that Task is not waited on, so the values read are whichever ones are already
 * active. The click targets live in the companion object.
 */
package lib.wordbit.setting.support

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import lib.page.core.BaseActivity
import lib.page.core.BaseApplication2
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.Utils
import lib.page.core.util.ViewExtensions.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.databinding.ActivitySettingBinding
import lib.wordbit.setting.SettingActivity
import lib.wordbit.setting.isIgnoringBatteryOptimizations
import lib.wordbit.utils.FirebaseBannerConfig

/**
 * Builds the support section of the settings screen from the binding it is given. Casts inside the
 * click handlers require the binding's context to be a SettingActivity, which is also a
 * BaseActivity; any other host throws ClassCastException on click.
 */
class SupportSub(val binding: ActivitySettingBinding) {
    /**
     * Assigned in fetchBannerConfig; because it is lateinit, reading it before that call throws.
     */
    lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * Decides whether the shortcut item is shown; it stays false when the config is missing,
     * unparsable or throws.
     */
    var showBanner = false
    /**
     * Read when the shortcut item is clicked; an empty value makes that click do nothing.
     */
    var bannerUrl = ""
    var bannerText = ""
    /**
     * A non-empty value switches the shortcut item into image mode in updateShortcutBanner.
     */
    var shortcutImageUrl = ""

    /**
     * Order matters: click listeners are attached first, and the banner fields must be filled
     * before setupShortcutItem reads them.
     */
    init {
        setupClickListeners()
        fetchBannerConfig()
        setupCautionBatteryItem()
        setupOtherLanguagesItem()
        setupShareItem()
        setupFeedbackItem()
        setupGoPlaystoreItem()
        setupTutorialItem()
        setupShortcutItem()
        setupCallAlertItem()
        applyThemeColors()
    }

    /**
     * Unlike the other items, this one applies its own theme and attaches its own click handler,
     * so setupClickListeners and applyThemeColors never touch it.
     */
    fun setupCallAlertItem() {
        binding.itemCallAlert.imageItemSettingIcon.setImageResource(R.drawable.ic_call_permission)
        binding.itemCallAlert.textItemSettingTitle.setText(R.string.title_call_permission)
        binding.itemCallAlert.textItemSettingSummary.setText(R.string.sub_title_call_permission_in_setting)

        // 테마 적용
        ThemeManager.applyItemTheme(binding.itemCallAlert.root, binding.itemCallAlert.textItemSettingTitle)
        // The title is given the highlight color after applyItemTheme has run, so this color wins
        // over whatever applyItemTheme set.
        binding.itemCallAlert.textItemSettingTitle.setTextColor(ThemeManager.getHighlightTextColor())
        binding.itemCallAlert.textItemSettingSummary.setTextColor(ThemeManager.getSummaryTextColor())
        binding.itemCallAlert.underline.setBackgroundColor(ThemeManager.getUnderlineColor())

        binding.itemCallAlert.root.onThrottleClick {
            requestCallPermission()
        }
    }

    /**
     * The host must be a BaseActivity, or the cast throws on click.
     */
    private fun requestCallPermission() {
        EventLogger.sendEventLog("click_call_permission_request")
        (binding.root.context as BaseActivity).checkPhoneCallPermission(true)
    }

    fun setupClickListeners() {
        binding.itemCautionBattery.root.onThrottleClick { requestSettingPermission() }
        binding.itemOtherLanguages.root.onThrottleClick { openOtherLanguages(it) }
        binding.itemShare.root.onThrottleClick { shareApp(it) }
        binding.itemFeedback.root.onThrottleClick { openVoiceOfCustomer(it) }
        // The instance is passed in so that bannerUrl is read at click time, not when the listener
        // is attached.
        binding.itemShortcut.root.onThrottleClick { openBannerUrl(this, it) }
        binding.itemGoPlaystore.root.onThrottleClick { openGoogleUrl(it) }
        binding.itemTutorial.root.onThrottleClick {
            openTutorial(it)
        }
    }

    /**
     * The host must be a SettingActivity; its own class name is passed to the permission flow.
     */
    private fun requestSettingPermission() {
        EventLogger.sendEventLog("click_setting_permission_request")
        (binding.root.context as SettingActivity).startPermissionRequest(
            SettingActivity::class.java.name,
            true
        )
    }

    fun setupCautionBatteryItem() {
        // The item is hidden only when both checks pass. For example, if permissions are granted
        // but battery optimization is still on, the item stays visible. This is checked once per
        // construction.
        binding.itemCautionBattery.root.visibility =
            if (Utils.isRequirePermissionOK(binding.root.context) && binding.root.context.isIgnoringBatteryOptimizations()) View.GONE else View.VISIBLE
        binding.itemCautionBattery.imageItemSettingIcon.setImageResource(R.drawable.ic_importance)
        binding.itemCautionBattery.textItemSettingTitle.setText(R.string.label_notice_lockscreen_require)
        binding.itemCautionBattery.textItemSettingSummary.setText(R.string.txt_click_to_allow_permission)
    }

    fun setupOtherLanguagesItem() {
        // getOtherLanguageUrl reads a string resource, so an empty resource hides the item.
        // openOtherLanguages uses the same resource.
        if (!TextUtils.isEmpty(getOtherLanguageUrl())) {
            binding.itemOtherLanguages.imageItemSettingIcon.setImageResource(R.drawable.setting_otherlanguages)
            binding.itemOtherLanguages.textItemSettingTitle.setText(R.string.title_other_language)
            binding.itemOtherLanguages.textItemSettingSummary.setText(R.string.des_other_language)
        } else {
            binding.itemOtherLanguages.root.visibility = View.GONE
        }
    }

    fun setupShareItem() {
        binding.itemShare.imageItemSettingIcon.setImageResource(R.drawable.setting_share)
        binding.itemShare.textItemSettingTitle.setText(R.string.title_share)
        binding.itemShare.textItemSettingSummary.setText(R.string.des_share)
    }

    fun setupFeedbackItem() {
        binding.itemFeedback.imageItemSettingIcon.setImageResource(R.drawable.setting_send)
        binding.itemFeedback.textItemSettingTitle.setText(R.string.title_voice_of_customer)
        binding.itemFeedback.textItemSettingSummary.setText(R.string.des_voice_of_customer)
    }

    fun setupGoPlaystoreItem() {
        binding.itemGoPlaystore.imageItemSettingIcon.setImageResource(R.drawable.setting_rating)
        binding.itemGoPlaystore.textItemSettingTitle.setText(R.string.setting_go_google_play_title)
        binding.itemGoPlaystore.textItemSettingSummary.setText(R.string.setting_go_google_play_description)
    }

    fun setupShortcutItem() {
        binding.itemShortcut.underline.setBackgroundColor(ThemeManager.getUnderlineColor())
        // The item starts hidden, and updateShortcutBanner then shows it only if showBanner is
        // true.
        binding.itemShortcut.root.visibility = View.GONE
        updateShortcutBanner()
    }

    fun setupTutorialItem() {
        binding.itemTutorial.imageItemSettingIcon.setImageResource(R.drawable.setting_tutorial)
        binding.itemTutorial.textItemSettingTitle.setText(R.string.title_guide)
        // The tutorial item shows only its title, although applyTutorialTheme still colors the
        // hidden summary.
        binding.itemTutorial.textItemSettingSummary.visibility = View.GONE
    }

    /**
     * Themes the header and six items; the call alert and shortcut items are themed in their own
     * setup methods.
     */
    fun applyThemeColors() {
        ThemeManager.applyHeaderTheme(binding.headerSupport)
        applyCautionBatteryTheme()
        applyOtherLanguagesTheme()
        applyShareTheme()
        applyFeedbackTheme()
        applyGoPlaystoreTheme()
        applyTutorialTheme()
    }

    fun applyCautionBatteryTheme() {
        ThemeManager.applyItemTheme(
            binding.itemCautionBattery.root,
            binding.itemCautionBattery.textItemSettingTitle
        )
        // Like the call alert item, this title is set to the highlight color; the other items keep
        // the title color from applyItemTheme.
        binding.itemCautionBattery.textItemSettingTitle.setTextColor(ThemeManager.getHighlightTextColor())
        binding.itemCautionBattery.textItemSettingSummary.setTextColor(ThemeManager.getSummaryTextColor())
        binding.itemCautionBattery.underline.setBackgroundColor(ThemeManager.getUnderlineColor())
    }

    fun applyOtherLanguagesTheme() {
        ThemeManager.applyItemTheme(
            binding.itemOtherLanguages.root,
            binding.itemOtherLanguages.textItemSettingTitle
        )
        binding.itemOtherLanguages.textItemSettingSummary.setTextColor(ThemeManager.getSummaryTextColor())
        binding.itemOtherLanguages.underline.setBackgroundColor(ThemeManager.getUnderlineColor())
    }

    fun applyShareTheme() {
        ThemeManager.applyItemTheme(binding.itemShare.root, binding.itemShare.textItemSettingTitle)
        binding.itemShare.textItemSettingSummary.setTextColor(ThemeManager.getSummaryTextColor())
        binding.itemShare.underline.setBackgroundColor(ThemeManager.getUnderlineColor())
    }

    fun applyFeedbackTheme() {
        ThemeManager.applyItemTheme(
            binding.itemFeedback.root,
            binding.itemFeedback.textItemSettingTitle
        )
        binding.itemFeedback.textItemSettingSummary.setTextColor(ThemeManager.getSummaryTextColor())
        binding.itemFeedback.underline.setBackgroundColor(ThemeManager.getUnderlineColor())
    }

    fun applyGoPlaystoreTheme() {
        ThemeManager.applyItemTheme(
            binding.itemGoPlaystore.root,
            binding.itemGoPlaystore.textItemSettingTitle
        )
        binding.itemGoPlaystore.textItemSettingSummary.setTextColor(ThemeManager.getSummaryTextColor())
        binding.itemGoPlaystore.underline.setBackgroundColor(ThemeManager.getUnderlineColor())

    }

    fun applyTutorialTheme() {
        ThemeManager.applyItemTheme(binding.itemTutorial.root, binding.itemTutorial.textItemSettingTitle)
        binding.itemTutorial.textItemSettingSummary.setTextColor(ThemeManager.getSummaryTextColor())
        binding.itemTutorial.underline.setBackgroundColor(ThemeManager.getUnderlineColor())
    }

    companion object {
        private fun openOtherLanguages(view: View) {
            // Any failure is swallowed, for example when no app can handle the URL, so the click
            // silently does nothing.
            try {
                val url = getOtherLanguageUrl()
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // The new-task flag lets the intent start from the view's context even if that
                // context is not an activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                view.context.startActivity(intent)
            } catch (e: Exception) {
            }
        }

        private fun getOtherLanguageUrl(): String {
            return BaseApplication2.getInstance().resources.getString(R.string.url_other_languages)
        }

        /**
         * Unlike openOtherLanguages, a failure to start the activity is not caught here.
         */
        private fun openVoiceOfCustomer(view: View) {
            val url = BaseApplication2.getInstance().resources.getString(R.string.url_voice_of_customer)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            view.context.startActivity(intent)
        }

        private fun shareApp(view: View) {
            // Sends the text from the google_url_3 resource as plain text; wrapping it in a
            // chooser below makes the user pick the target app each time.
            val myIntent = Intent(Intent.ACTION_SEND).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(
                    Intent.EXTRA_TEXT,
                    BaseApplication2.getInstance().resources.getString(R.string.google_url_3)
                )
            }
            view.context.startActivity(
                Intent.createChooser(
                    myIntent,
                    BaseApplication2.getInstance().resources.getString(R.string.select_app_for_share)
                )
            )
        }

        private fun openTutorial(view: View) {
            // Delegates to AppManager; the view is not used.
            AppManager.openTutorial()
        }

        private fun openGoogleUrl(view: View) {
            val url = BaseApplication2.getInstance().resources.getString(R.string.google_url_5)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            view.context.startActivity(intent)
        }

        private fun openBannerUrl(sub: SupportSub, view: View) {
            // No intent is built until fetchBannerConfig has stored a non-empty URL.
            if (sub.bannerUrl != "") {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(sub.bannerUrl))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                view.context.startActivity(intent)
            }
        }
    }

    fun fetchBannerConfig() {
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder().build()
            remoteConfig.setConfigSettingsAsync(configSettings)
            remoteConfig.fetchAndActivate()
            // The key is the app name plus "_banner". If the key is absent, getString gives an
            // empty string, which Gson turns into null, taking the early-return branch below.
            val bannerConfigure = remoteConfig.getString(AppManager.constants.appName + "_banner")
            CLog.d("devlog", "bannerConfigure    " + bannerConfigure.length)
            val adConfig =
                Gson().fromJson(bannerConfigure, FirebaseBannerConfig::class.java) ?: run {
                    CLog.d("devlog", "adConfig = null")
                    showBanner = false
                    return
                }
            CLog.d(
                "devlog",
                "adConfig != null    adConfig.is_show_banner   " + adConfig.isShowBanner + "   bannerText    " + bannerText + "    bannerUrl    " + bannerUrl
            )
            // The four fields are copied straight from the parsed config. Malformed JSON throws
            // inside fromJson instead and ends in the catch below.
            showBanner = adConfig.isShowBanner
            bannerText = adConfig.bannerText
            bannerUrl = adConfig.bannerUrl
            shortcutImageUrl = adConfig.imageUrl
        } catch (e: Exception) {
            CLog.d("devlog", "e   :::   $e")
            // Any exception during fetch or parse hides the banner but leaves the text, URL and
            // image fields as they were.
            showBanner = false
        }
    }

    fun updateShortcutBanner() {
        // Visibility follows showBanner alone; the content below is set in either case.
        if (showBanner) binding.itemShortcut.root.visibility =
            View.VISIBLE else binding.itemShortcut.root.visibility = View.GONE
        // Image mode is chosen when an image URL exists, for example imageUrl "x.png" with
        // bannerText "Hi" shows only the image and hides the text; with imageUrl "" the item shows
        // "Hi" and the shortcut icon instead.
        if (shortcutImageUrl != "") {
            try {
                Glide.with(binding.root.context)
                    .load(shortcutImageUrl)
                    .error(R.drawable.transparent)
                    .into(object : SimpleTarget<Drawable?>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable?>?
                        ) {
                            // Called later, once the load finishes, so the item's background
                            // changes after the title and icons below have already been updated.
                            binding.itemShortcut.root.background = resource
                        }
                    })
            } catch (e: Exception) {
                // Only exceptions thrown while starting the load land here; load failures
                // themselves go to the error drawable.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            // In image mode the title is cleared and both icons are hidden so that the loaded
            // image serves as the whole item.
            binding.itemShortcut.textItemSettingTitle.text = ""
            binding.itemShortcut.imageItemSettingIcon.visibility = View.GONE
            binding.itemShortcut.shortIcon.visibility = View.GONE
        } else {
            binding.itemShortcut.shortIcon.setImageResource(R.drawable.icon_shortcut)
            binding.itemShortcut.shortIcon.visibility = View.VISIBLE
            binding.itemShortcut.imageItemSettingIcon.visibility = View.VISIBLE
            // In text mode the summary is hidden, so bannerText is the only text shown.
            binding.itemShortcut.textItemSettingTitle.text = bannerText
            binding.itemShortcut.textItemSettingSummary.visibility = View.GONE
        }
    }
}
