/*
 * Keeps one shared instance that turns call states into StateListener calls. getInstance replaces
 * the listener, so only the latest caller is told. The listener and the callback both forward to
 * the same onCallStateChanged, which compares each state with the last one seen to tell a plain
 * idle from the end of a call.
 */
package lib.page.core.util

import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi

/**
 * Turns call-state changes into StateListener calls: ringing, off-hook, idle, and hang-up for the
 * idle that ends a call. [listener] serves the listen() API, [callback] registerTelephonyCallback (S+).
 */
class PhoneStateUtil private constructor() {

    abstract class StateListener {
        open fun onIdle() {}
        open fun onRinging() {}
        open fun onOffHook() {}
        open fun onHangUp() {}
    }

    private var stateListener: StateListener? = null
    private var lastState = TelephonyManager.CALL_STATE_IDLE

    /**
     * The states IDLE, RINGING, OFFHOOK, IDLE call onRinging, onOffHook and onHangUp in turn. An
     * unanswered ring (RINGING, IDLE) also ends in onHangUp, and IDLE after IDLE calls onIdle.
     * With no listener set, the method returns before lastState is updated.
     */
    fun onCallStateChanged(state: Int) {
        val listener = stateListener ?: return
        when (state) {
            TelephonyManager.CALL_STATE_RINGING -> listener.onRinging()
            TelephonyManager.CALL_STATE_OFFHOOK -> listener.onOffHook()
            TelephonyManager.CALL_STATE_IDLE ->
                if (lastState == TelephonyManager.CALL_STATE_IDLE) listener.onIdle() else listener.onHangUp()
        }
        lastState = state
    }

    @Suppress("DEPRECATION")
    val listener: PhoneStateListener by lazy {
        object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                this@PhoneStateUtil.onCallStateChanged(state)
            }
        }
    }

    val callback: TelephonyCallback by lazy {
        @RequiresApi(Build.VERSION_CODES.S)
        object : TelephonyCallback(), TelephonyCallback.CallStateListener {
            override fun onCallStateChanged(state: Int) {
                this@PhoneStateUtil.onCallStateChanged(state)
            }
        }
    }

    companion object {
        private val instance = PhoneStateUtil()

        @JvmStatic
        fun getInstance(listener: StateListener): PhoneStateUtil {
            instance.stateListener = listener
            return instance
        }
    }
}
