/*
 * Rejects a withdraw: marks it Rejected, moves its amount from the user's reserved back to
 * balance, notifies the user, then clears busy, shows a toast and refreshes on the main thread.
 */
package com.calvilio.app

import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun rejectWithdraw(w: Withdraw, vm: VM) {
    try {
        val p = FS.get("users", w.uid)?.let { profileFrom(it) }
        FS.put("withdraws", w.id, mapOf("status" to "Rejected", "reason" to "Withdraw rejected"))
        if (p != null) {
            // For example, balance 100, reserved 30 and amount 50 give balance 150 and reserved 0
            // after clamping.
            FS.put("users", w.uid, mapOf("balance" to p.balance + w.amount, "reserved" to max(0.0, p.reserved - w.amount)))
        }
        notifyUser(w.uid, "Withdraw Rejected", "Your withdraw was rejected and amount returned.")
        withContext(Dispatchers.Main) { vm.busy = false; vm.showToast("Withdraw rejected"); refreshAll(vm) }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { vm.busy = false; vm.showToast(e.message ?: "Failed"); refreshAll(vm) }
    }
}
