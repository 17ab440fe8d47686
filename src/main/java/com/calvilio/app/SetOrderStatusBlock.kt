/*
 * Writes the flipped status of one order to the orders collection, then refreshes on the main
 * dispatcher.
 */
package com.calvilio.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SetOrderStatusBlock(val order: Order, val vm: VM) {
    suspend operator fun invoke() {
        // The list is only refreshed on success; a failure shows its message.
        try {
            // Only an exact "Active" becomes "Disabled"; every other value, including "Disabled",
            // becomes "Active".
            FS.put("orders", order.id, mapOf("status" to if (order.status == "Active") "Disabled" else "Active"))
            withContext(Dispatchers.Main) { RefreshAfterStatusChange(vm)() }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { vm.showToast(e.message ?: "Failed") }
        }
    }
}
