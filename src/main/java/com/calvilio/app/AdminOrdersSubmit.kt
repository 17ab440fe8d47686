/*
 * Stores a new USDT BEP20 order under id, then on the main thread clears busy and usd, shows a
 * toast and calls refreshAll; any exception clears busy and shows its message or "Failed".
 */
package com.calvilio.app

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun submitAdminOrder(
    id: String,
    amt: Double?,
    address: MutableState<String>,
    qty: MutableState<String>,
    vm: VM,
    usd: MutableState<String>,
) {
    try {
        // A non-integer quantity such as "abc" falls back to 10, and fulfilled starts at 0.
        FS.put(
            "orders", id,
            mapOf(
                "coin" to "USDT", "network" to "BEP20",
                "usd" to amt, "address" to address.value,
                "quantity" to (qty.value.toIntOrNull() ?: 10),
                "fulfilled" to 0, "status" to "Active", "createdAt" to System.currentTimeMillis(),
            ),
        )
        withContext(Dispatchers.Main) {
            vm.busy = false; usd.value = ""; vm.showToast("Order added"); refreshAll(vm)
        }
    } catch (e: Exception) { withContext(Dispatchers.Main) { vm.busy = false; vm.showToast(e.message ?: "Failed") } }
}
