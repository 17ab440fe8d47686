/*
 * Rejects one approval by passing status Rejected and a reason to FS.put, then calls notifyUser,
 * then switches to the main thread for the UI follow-up.
 */
package com.calvilio.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AdminRejectRun(private val approval: Approval, private val vm: VM) {
    suspend fun run() {
        try {
            FS.put(
                "approvals",
                approval.id,
                mapOf(
                    "status" to "Rejected",
                    "reason" to "Payment not verified"
                )
            )
            notifyUser(approval.uid, "Order Rejected", "Your order was rejected. Please contact support.")
            withContext(Dispatchers.Main) { RejectSuccessUi(vm).run() }
        } catch (_: Exception) {
            withContext(Dispatchers.Main) { RejectFailureUi(vm).run() }
        }
    }
}
