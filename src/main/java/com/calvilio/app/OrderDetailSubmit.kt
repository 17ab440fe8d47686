package com.calvilio.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Writes the approval document and, on success, returns to the main thread;
 * a failure resets `busy` and surfaces the error message.
 */
internal suspend fun submitApproval(rec: Approval, vm: VM) {
    try {
        // Write the approval document
        val data = mapOf(
            "uid" to rec.uid,
            "email" to rec.email,
            "name" to rec.name,
            "orderId" to rec.orderId,
            "coin" to rec.coin,
            "network" to rec.network,
            "usd" to rec.usd,
            "pkr" to rec.pkr,
            "profit" to rec.profit,
            "total" to rec.total,
            "address" to rec.address,
            "hash" to rec.hash,
            "screenshot" to rec.screenshot,
            "status" to "Pending",
            "createdAt" to rec.createdAt
        )
        FS.put("approvals", rec.id, data)
        withContext(Dispatchers.Main) {
            vm.busy = false
            vm.showToast("Order submitted")
            refreshAll(vm)
        }
    } catch (e: Exception) { showSubmitFailure(vm, e) }
}
