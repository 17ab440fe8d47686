/*
 * Completes a withdraw: marks it Completed, releases its amount from reserved, adds it to
 * totalWithdraw, notifies the user, then clears busy, shows a toast and refreshes on the main
 * thread.
 */
package com.calvilio.app

import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun completeWithdraw(w: Withdraw, vm: VM) {
    try {
        // Balance stays as is; the amount is only released from "reserved".
        val p = FS.get("users", w.uid)?.let { profileFrom(it) }
        FS.put("withdraws", w.id, mapOf("status" to "Completed"))
        if (p != null) {
            FS.put("users", w.uid, mapOf(
                "reserved" to max(0.0, p.reserved - w.amount),
                "totalWithdraw" to p.totalWithdraw + w.amount
            ))
        }
        notifyUser(w.uid, "Withdraw Completed", "Your withdraw has been sent.")
        withContext(Dispatchers.Main) { vm.busy = false; vm.showToast("Withdraw completed"); refreshAll(vm) }
    } catch (e: Exception) {
        // Any exception in the steps above clears busy, shows its message and reloads.
        withContext(Dispatchers.Main) { vm.busy = false; vm.showToast(e.message ?: "Failed"); refreshAll(vm) }
    }
}
