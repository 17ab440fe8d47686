/*
 * Writes count Active USDT/BEP20 orders with random amounts to one address, then clears vm.busy,
 * toasts and calls refreshAll on the main dispatcher; an exception stops the loop with earlier
 * orders already written.
 */
package com.calvilio.app

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun addRandomOrders(count: Int, mn: Double, mx: Double, address: MutableState<String>, vm: VM) {
  try {
    repeat(count) {
      // Scales by 10 and rounds to one decimal: mn 5, mx 10, random 0.43 gives 7.15, then 71.5,
      // rounded to 72, so 7.2.
      val usd = kotlin.math.round((mn + Math.random() * (mx - mn)) * 10) / 10
      FS.put("orders", uid(), mapOf("coin" to "USDT", "network" to "BEP20", "usd" to usd, "address" to address.value, "quantity" to 10, "fulfilled" to 0, "status" to "Active", "createdAt" to System.currentTimeMillis()))
    }
    withContext(Dispatchers.Main) { vm.busy = false; vm.showToast("$count orders added"); refreshAll(vm) }
  } catch (e: Exception) {
    withContext(Dispatchers.Main) { vm.busy = false; vm.showToast(e.message ?: "Failed") }
  }
}
