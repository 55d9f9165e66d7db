/*
 * A ContextWrapper that tracks every non-null BroadcastReceiver registered through it and logs
 * each register and unregister call with the caller's stack trace. Both registerReceiver overloads
 * record the receiver and then delegate to the wrapped context, and unregisterReceiver removes it
 * before delegating. forceUnregisterAllReceivers releases whatever the list still holds.
 */
package lib.page.core.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler

class BroadcastTrackerContext(base: Context?) : ContextWrapper(base) {

    /**
     * Holds one entry per register call, so a receiver registered twice appears twice and one
     * unregister removes one entry.
     */
    private val registeredReceivers = mutableListOf<BroadcastReceiver>()

    /**
     * A null receiver is not tracked or logged but is still passed to the wrapped context.
     */
    override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter?): Intent? {
        receiver?.let {
            registeredReceivers.add(it)
            val name = it.javaClass.name
            CLog.v(TAG, "🧨 등록됨: $it, $name")
            CLog.w(TAG, "🧨 누적개수 : " + registeredReceivers.size)

            // Stack trace 로그 출력
            logReceiver("registerReceiver", it, filter)
        }
        return super.registerReceiver(receiver, filter)
    }

    override fun registerReceiver(
        receiver: BroadcastReceiver?,
        filter: IntentFilter?,
        broadcastPermission: String?,
        scheduler: Handler?
    ): Intent? {
        receiver?.let {
            registeredReceivers.add(it)
            val name = it.javaClass.name
            CLog.i(TAG, "🧨 등록됨: $it, $name")
            CLog.e(TAG, "🧨 누적개수 : " + registeredReceivers.size)

            logReceiver("registerReceiver (with permission)", it, filter)
        }
        return super.registerReceiver(receiver, filter, broadcastPermission, scheduler)
    }

    override fun unregisterReceiver(receiver: BroadcastReceiver) {
        // Stack trace 로그 출력
        CLog.i(TAG, """
            [unregisterReceiver]
            Receiver: ${receiver.javaClass.name}
            Called from:
            ${Throwable().stackTraceToString()}
        """.trimIndent())

        // Removal happens before the delegated call, so the entry is gone even if the wrapped
        // context then throws.
        registeredReceivers.remove(receiver)
        val name = receiver.javaClass.name
        CLog.e(TAG, "🧨 해제됨: $receiver, $name, 누적개수 : " + registeredReceivers.size)
        super.unregisterReceiver(receiver)
    }

    // 등록된 모든 receiver 해제 메서드
    fun forceUnregisterAllReceivers() {
        // Iterates a copy and calls super directly, bypassing this class's unregister logging and
        // removal. Each failure, such as a duplicate entry whose first pass already unregistered
        // it, is logged and skipped before the list is cleared.
        registeredReceivers.toList().forEach {
            try {
                super.unregisterReceiver(it)
                CLog.e(TAG, "🧨 해제 완료: ${it.javaClass.name}")
            } catch (e: Exception) {
                CLog.w(TAG, "❗ 해제 실패: ${it.javaClass.name}\n${e.stackTraceToString()}")
            }
        }
        registeredReceivers.clear()
    }

    private fun logReceiver(method: String, receiver: BroadcastReceiver?, filter: IntentFilter?) {
        val receiverName = receiver?.javaClass?.name
        // With a null filter, actions is null and the log shows "null".
        val actions = filter?.actionsIterator()?.asSequence()?.joinToString(", ")
        val stack = Throwable().stackTraceToString()

        CLog.d(TAG, """
            [$method]
            Receiver: $receiverName
            Action(s): $actions
            Called from:
            $stack
        """.trimIndent())
    }

    companion object {
        private const val TAG = "ReceiverTracker"
    }
}
