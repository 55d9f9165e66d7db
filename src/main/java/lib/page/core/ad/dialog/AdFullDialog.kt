/*
 * Loads one full-screen ad by trying an ordered list of keyset models until one works, then shows
 * it as a dialog on request. load() copies the models into a queue and calls peekAndInit, which
 * polls the next showable model, builds the ad module for its type string, passes this dialog to
 * it and calls its load. onLoadFail destroys the current module and moves on to the next model.
 * onLoaded and onClick only log events and record names for the debug labels. show() needs a
 * loaded module and then adds this fragment under the tag "NativeAdDialog". onViewCreated attaches
 * the module's view to the layout, and onDismiss destroys the module and notifies the listener.
 */
package lib.page.core.ad.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.LinkedList
import java.util.Queue
import lib.page.core.BaseApplication
import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import lib.page.core.ad.BannerManager
import lib.page.core.ad.dialog.banner.AdpieBannerFull
import lib.page.core.ad.dialog.banner.AdpopcornMrecFull
import lib.page.core.ad.dialog.banner.ExelbidMrecFullMed
import lib.page.core.ad.dialog.banner.LineMrecFull
import lib.page.core.ad.dialog.banner.MintegralMrecFull
import lib.page.core.ad.dialog.banner.MobileFuseMrecFull
import lib.page.core.ad.dialog.banner.PangleMrecFull
import lib.page.core.ad.dialog.banner.PubmaticMrec320x480Full
import lib.page.core.ad.dialog.banner.PubmaticMrecFull
import lib.page.core.ad.dialog.banner.PubnativeMrecFull
import lib.page.core.ad.dialog.banner.TaboolaMrec320x480Full
import lib.page.core.ad.dialog.banner.TappxMrecFull
import lib.page.core.ad.dialog.banner.YandexMrecFull
import lib.page.core.ad.dialog.nativefull.NativeAdPieFull
import lib.page.core.ad.dialog.nativefull.NativeAdmobFull
import lib.page.core.ad.dialog.nativefull.NativeAdpopcornFull
import lib.page.core.ad.dialog.nativefull.NativeExelbidFullMed
import lib.page.core.ad.dialog.nativefull.NativeMintegralFull
import lib.page.core.ad.dialog.nativefull.NativePangleFull
import lib.page.core.ad.dialog.nativefull.NativePubmaticFull
import lib.page.core.ad.dialog.nativefull.NativePubnativeFull
import lib.page.core.ad.dialog.nativefull.NativeYandexFull
import lib.page.core.databinding.DialogNativeAdBinding
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.ViewExtensions
import lib.page.core.util.ViewExtensions.onThrottleClick

class AdFullDialog : BaseCoreDialogFragment() {

    companion object {

        /**
         * The animation is stored under the key "animation" only when it is non-null, so with a
         * null argument the bundle stays empty.
         */
        fun newInstance(animation: Int? = null): AdFullDialog {
            val bundle = Bundle()
            if (animation != null) {
                bundle.putInt("animation", animation)
            }

            return AdFullDialog().apply {
                arguments = bundle
            }
        }
    }

    /**
     * show() reports onFail when there is no module or the add fails, and onNotReady when a module
     * exists but has not loaded yet. onDismiss is called after the dialog closes.
     */
    interface OnAdListener {
        fun onFail()
        fun onNotReady()
        fun onDismiss()
    }

    /**
     * Stays null until load() runs. show() clears it on failure, so no further models are tried
     * after a failed show.
     */
    private var adQueue: Queue<FirebaseOpenAdConfig.KeysetModel>? = null

    lateinit var binding: DialogNativeAdBinding
    var listener: OnAdListener? = null

    /**
     * The module currently loading or loaded. peekAndInit replaces it, and onLoadFail, a failed
     * show and onDismiss destroy it.
     */
    var adModule: BaseAdFull? = null
    /**
     * Set only by load(). If it is null, peekAndInit drops the model it polled and returns without
     * reporting a load state.
     */
    var mContext: Context? = null
    var currentModel: FirebaseOpenAdConfig.KeysetModel? = null
    /**
     * Set by onLoaded and shown only in the debug labels.
     */
    var loadedType = ""
    var loadedLevelName = ""
    var actionName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the full-screen style is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.dialog_fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // activeClose and the debug labels read binding, so calling them before this view exists
        // throws UninitializedPropertyAccessException.
        binding = DialogNativeAdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs in this order: the preference is reset, the module is destroyed, then the listener
        // is told. The adModule field still references the destroyed module when
        // listener.onDismiss runs.
        SharedPreferenceManager.putInt(ViewExtensions.TOUCH_COUNT, -1)
        adModule?.destroy()
        listener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CLog.e("onViewCreated : $this")

        // If adModule is null, nothing is attached and the dialog opens with an empty adLayout.
        adModule?.attachTo(
            binding.adLayout,
            activity
        )

        // dismissAllowingStateLoss avoids an IllegalStateException when the close happens after
        // the activity has saved its state.
        binding.progressCloseBtn.onThrottleClick {
            dismissAllowingStateLoss()
        }

        // The debug labels appear only when the debug-mode preference is true. For example, type
        // "admob", name "x_high" and action "exit" show "admob" and "x_high exit".
        if (SharedPreferenceManager.getBoolean(BannerManager.getDebugModeKey(), false)) {
            binding.txtDebugAction.visibility = View.VISIBLE
            binding.txtDebugAction.text = loadedType
            binding.txtDebugAction2.visibility = View.VISIBLE
            binding.txtDebugAction2.text = "$loadedLevelName $actionName"
        }
    }

    fun load(
        context: Context,
        adModels: List<FirebaseOpenAdConfig.KeysetModel>,
        actionName: String
    ) {
        this.mContext = context
        this.actionName = actionName

        // Polling works on a copy, so the caller's list is untouched. A second load() replaces the
        // queue, and peekAndInit destroys any module kept from before.
        adQueue = LinkedList(adModels)
        try {
            CLog.v("Start Load by Queue: ${adQueue?.size}")
            peekAndInit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun show(manager: FragmentManager, listener: OnAdListener) {
        CLog.d("WTF_JDI", "show Preload Ad : $adModule, isLoaded = ${adModule?.isLoaded()}")

        this.listener = listener
        // The null check comes first, so onNotReady means a module exists but is still loading.
        // That module is kept, so show can be called again later.
        if (adModule == null) {
            listener.onFail()
            return
        }
        if (adModule?.isLoaded() == false) {
            listener.onNotReady()
            return
        }

        adModule?.let {
            try {
                // commitNow runs the removal synchronously, so the findFragmentByTag check below
                // already sees the tag free. A fragment found under this tag but not added is not
                // removed, and that leads to onFail.
                val fragment = manager.findFragmentByTag("NativeAdDialog")
                if (fragment != null && fragment.isAdded) {
                    manager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
                }

                if (it.isLoaded() && !this.isAdded && manager.findFragmentByTag("NativeAdDialog") == null) {
                    // This commit is asynchronous, so isAdded is not yet true when the show event
                    // is logged. With type "admob" and action "exit", the event is
                    // "adf_show_admob_exit".
                    manager.beginTransaction().add(this, "NativeAdDialog").commitAllowingStateLoss()
                    if (this.currentModel != null && this.currentModel?.type != null) {
                        EventLogger.sendEventLog(
                            "adf_show_" + this.currentModel?.type + "_" + actionName
                        )
                    } else {
                        EventLogger.sendEventLog("adf_show_$actionName")
                    }
                } else {
                    // Destroys the module and clears the queue, so a failed show never falls back
                    // to another model.
                    listener.onFail()
                    adModule?.destroy()
                    adQueue?.clear()
                }
            } catch (e: Exception) {
                listener.onFail()
                adModule?.destroy()
                adQueue?.clear()
                // On an exception the same cleanup runs, and the exception is also recorded to
                // Crashlytics.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }


    fun activeClose() {
        // Hides both progress views and reveals the close button. It needs binding to be inflated.
        binding.progressTime.visibility = View.GONE
        binding.progressClose.visibility = View.GONE
        binding.progressCloseBtn.visibility = View.VISIBLE
    }

    fun onLoadFail(model: FirebaseOpenAdConfig.KeysetModel) {
        CLog.v("onLoadFail : $model")

        // A blank name gives shorter event names without the level. For example, name "a_high_2",
        // type "admob" and action "exit" give "adf_error_admob_high_2_exit".
        if (model.name.isNotBlank()) {
            EventLogger.sendEventLog("error_native_" + model.name + "_" + model.type)
            EventLogger.sendEventLog("adf_error_" + model.type + "_" + getShortName(model.name) + "_" + actionName)
        } else {
            EventLogger.sendEventLog("error_native_" + model.type)
            EventLogger.sendEventLog("adf_error_" + model.type + "_" + actionName)
        }

        // Frees the failed module before the next model is tried, so only one module is alive at a
        // time.
        adModule?.destroy()
        adModule = null
        peekAndInit()
    }

    fun onLoaded(adModel: FirebaseOpenAdConfig.KeysetModel) {
        CLog.d("onLoaded : $adModel, actionName = $actionName $this")

        // Only records the type and name and logs events. adModule and the queue are left
        // unchanged.
        loadedType = adModel.type
        loadedLevelName = adModel.name

        if (adModel.name.isNotBlank()) {
            EventLogger.sendEventLog("load_native_it_" + adModel.name + "_" + adModel.type)
            EventLogger.sendEventLog("adf_loaded_" + adModel.type + "_" + getShortName(adModel.name) + "_" + actionName)
        } else {
            EventLogger.sendEventLog("load_native_it_" + adModel.type)
            EventLogger.sendEventLog("adf_loaded_" + adModel.type + "_" + actionName)
        }
    }

    fun onClick(adModel: FirebaseOpenAdConfig.KeysetModel) {
        CLog.d("onClick Ad")
        // Unlike onLoadFail, there is no blank-name branch here. An empty name gives getShortName
        // "none", for example "adf_click_admob_none_exit".
        EventLogger.sendEventLog("click_native_it_" + adModel.name + "_" + adModel.type)
        EventLogger.sendEventLog("adf_click_" + adModel.type + "_" + getShortName(adModel.name) + "_" + actionName)
    }

    // Returns the part of the ad name starting at its level keyword, or "none"
    fun getShortName(adName: String): String {
        // The keywords are checked in the order high, mid, med, low, and the first match wins. For
        // example, "a_low_mid" returns "mid" and "b_medium" returns "medium".
        return if (adName.contains("high")) {
            adName.substring(adName.indexOf("high"), adName.length)
        } else if (adName.contains("mid")) {
            adName.substring(adName.indexOf("mid"), adName.length)
        } else if (adName.contains("med")) {
            adName.substring(adName.indexOf("med"), adName.length)
        } else if (adName.contains("low")) {
            adName.substring(adName.indexOf("low"), adName.length)
        } else {
            "none"
        }
    }

    private fun peekAndInit() {
        // Skip models that must not be shown, and Yandex native on Android 10
        var model: FirebaseOpenAdConfig.KeysetModel? = null
        // The loop ends with either a showable model or an empty queue. Skipped models are
        // consumed and are not put back.
        while (model == null && !adQueue.isNullOrEmpty()) {
            model = adQueue?.poll()
            if (model?.isShow == false) {
                model = null
            }
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && model?.type == "yandex_new_native_full") {
                model = null
            }
        }

        CLog.e(
            "WTF_JDI",
            "PeekAndInit : ${model?.type}, name : ${model?.name}, $actionName"
        )

        var targetModule: BaseAdFull? = null

        val context = mContext ?: return
        // With the queue exhausted, setAdLoadState is called with false for this actionName.
        // Because the context check comes first, a null context skips this call.
        if (model == null) {
            BaseApplication.setAdLoadState(false, actionName)
            return
        }
        // The type string alone picks the module class. For example, "admob" maps to
        // NativeAdmobFull, and an unlisted type is handled as a load failure.
        when (model.type) {
            "pubnative_native_full" -> {
                targetModule = NativePubnativeFull(context, this)
            }

            "pubnative_mrec_full"   -> {
                targetModule = PubnativeMrecFull(context, this)
            }

            "mobilefuse_mrec_full"  -> {
                targetModule = MobileFuseMrecFull(context, this)
            }

            "yandex_new_mrec_full"  -> {
                targetModule = YandexMrecFull(context, this)
            }

            "taboola_mrec_320x480"  -> {
                targetModule = TaboolaMrec320x480Full(context, this)
            }

            "mintegral_native_full" -> {
                targetModule = NativeMintegralFull(context, this)
            }

            "mintegral_mrec_full"   -> {
                targetModule = MintegralMrecFull(context, this)
            }

            "adpopcorn_mrec_full"   -> {
                targetModule = AdpopcornMrecFull(context, this)
            }

            "adpopcorn_native_full" -> {
                targetModule = NativeAdpopcornFull(context, this)
            }

            "adpie_mrec_full"       -> {
                targetModule = AdpieBannerFull(context, this)
            }

            "pubmatic_mrec_full"    -> {
                CLog.e("JDI_LOG", "PeekAndInit pubmatic_mrec_full Init")
                targetModule = PubmaticMrecFull(context, this)
            }

            "pubmatic_mrec_320x480" -> {
                CLog.e("JDI_LOG", "PeekAndInit pubmatic_mrec_full Init")
                targetModule = PubmaticMrec320x480Full(context, this)
            }

            "pubmatic_native_full"  -> {
                CLog.e("JDI_LOG", "PeekAndInit pubmatic_nativefull Init")
                targetModule = NativePubmaticFull(context, this)
            }

            "yandex_new_native_full" -> {
                targetModule = NativeYandexFull(context, this)
            }

            "admob"                 -> {
                targetModule = NativeAdmobFull(context, this)
            }

            "line_mrec_full"        -> {
                targetModule = LineMrecFull(context, this)
            }

            "tappx_mrec_full"       -> {
                targetModule = TappxMrecFull(context, this)
            }

            "pangle_mrec_full"      -> {
                targetModule = PangleMrecFull(context, this)
            }

            "pangle_native_full"    -> {
                targetModule = NativePangleFull(context, this)
            }

            "adpie2_native_full"    -> {
                CLog.e("JDI_LOG", "PeekAndInit adpie_nateve_full Init")
                targetModule = NativeAdPieFull(context, this)
            }

            "exelbid_mrec_full"     -> {
                CLog.e("JDI_LOG", "PeekAndInit exelbid_mrec_full Init")
                targetModule = ExelbidMrecFullMed(context, this)
            }

            "exelbid_native_full"   -> {
                CLog.e("JDI_LOG", "PeekAndInit exelbid_nativefull Init")
                targetModule = NativeExelbidFullMed(context, this)
            }

            else                    -> {
                // The model is already polled, so this onLoadFail to peekAndInit recursion ends
                // once the queue empties. Its depth grows with each consecutive unknown type.
                onLoadFail(model)
                return
            }
        }

        CLog.e(
            "WTF_JDI",
            "PeekAndInit Ad Module : $targetModule, thread : ${Thread.currentThread().name}"
        )
        // adModule and currentModel are set before load(), so a callback fired during load reaches
        // this module and a next model started from it stays current; onLoadFail destroys whatever
        // adModule holds, and a module kept from an earlier load() is destroyed here.
        adModule?.destroy()
        adModule = targetModule
        currentModel = model
        targetModule?.load(model)
        // Logged after load() is started. For example, type "pangle_mrec_full" with name "p_mid"
        // gives "adf_req_pangle_mrec_full_mid".
        EventLogger.sendEventLog("adf_req_" + model.type + "_" + getShortName(model.name))
    }
}
