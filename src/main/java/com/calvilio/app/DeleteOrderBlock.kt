/*
 * Deletes one order document by its id, then switches to the main dispatcher for the toast and
 * refresh.
 */
package com.calvilio.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteOrderBlock(val order: Order, val vm: VM) {
    suspend operator fun invoke() {
        // The toast and refresh follow a successful delete; a failure shows its message.
        try {
            FS.delete("orders", order.id)
            withContext(Dispatchers.Main) { RefreshAfterDelete(vm)() }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { vm.showToast(e.message ?: "Failed") }
        }
    }
}
