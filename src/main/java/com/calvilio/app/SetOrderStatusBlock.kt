/*
 * Writes the flipped status of one order to the orders collection, then refreshes on the main
 * dispatcher.
 */
package com.calvilio.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SetOrderStatusBlock(val order: Order, val vm: VM) {
    suspend operator fun invoke() {
        // Failures are ignored; the list is only refreshed on success.
        try {
            // Only an exact "Active" becomes "Disabled"; every other value, including "Disabled",
            // becomes "Active".
            FS.put("orders", order.id, mapOf("status" to if (order.status == "Active") "Disabled" else "Active"))
            withContext(Dispatchers.Main) { RefreshAfterStatusChange(vm)() }
        } catch (e: Exception) {
        }
    }
}
