/*
 * Base dialog that applies the locale from AppManager.constants and shows a translucent window
 * dimmed to 0.8 behind it. The two constructors differ only in where the context comes from, so
 * AppManager.setConstants must have run before either one is used.
 */
package lib.wordbit

import android.content.Context
import android.view.WindowManager

import lib.page.core.BaseActivity
import lib.page.core.util.BaseCoreDialog
import lib.wordbit.utils.Util

/**
 * 커스텀 다이얼로그
 */
open class BaseDialog : BaseCoreDialog {

    /**
     * This constructor uses the foreground activity as its context and throws a
     * NullPointerException if there is none.
     */
    constructor() : super(AppManager.getForegroundActivity()!!, android.R.style.Theme_Translucent_NoTitleBar) {
        Util.applyLocale(context, AppManager.constants.getLocale())

        val wmLayoutParams = WindowManager.LayoutParams()
        wmLayoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        wmLayoutParams.dimAmount = 0.8f
        // Replaces the window's attributes with a new LayoutParams that carries only the dim flag
        // and amount.
        window?.attributes = wmLayoutParams
    }

    constructor(context: Context) : super(context, android.R.style.Theme_Translucent_NoTitleBar) {
        Util.applyLocale(getContext(), AppManager.constants.getLocale())

        val wmLayoutParams = WindowManager.LayoutParams()
        wmLayoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        wmLayoutParams.dimAmount = 0.8f
        window?.attributes = wmLayoutParams
    }


    fun showNativeAd(action: String) {
        val activity = AppManager.getForegroundActivity()
        if (activity is BaseActivity) {
            // The dialog dismisses itself through the callback. If the foreground activity is not
            // a BaseActivity, nothing happens and the dialog stays open.
            activity.showNativeAd(action) { dismiss() }
        }
    }
}
