/*
 * Renders an "Add Order" card whose amount, quantity and wallet address fields read and write
 * caller-owned MutableState holders, so the values survive recomposition and the caller can reset
 * them. On click, the amount is checked, vm.busy is set, and a USDT/BEP20 order map keyed by a
 * fresh uid() is passed to FS.put inside bg. Success or failure then clears vm.busy and shows a
 * toast on Dispatchers.Main.
 *
 * Renders the admin orders card as one full-width lazy-list item inside a ClayCard.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
internal fun LazyItemScope.AdminOrdersItem(p: Palette, vm: VM, usd: MutableState<String>, qty: MutableState<String>, address: MutableState<String>) {
// ADD ORDER
ClayCard(Modifier.fillMaxWidth()) {
  Text("Add Order", color = p.text, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
  Spacer(Modifier.height(12.dp))
  Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
          Field("Amount (USDT)", usd.value, { usd.value = it }, keyboard = KeyboardType.Decimal, modifier = Modifier.weight(1f))
          Field("Quantity", qty.value, { qty.value = it }, keyboard = KeyboardType.Number, modifier = Modifier.weight(1f))
  }
  Spacer(Modifier.height(12.dp))
  Field("Wallet Address (BEP20)", address.value, { address.value = it })
  Spacer(Modifier.height(14.dp))
  // A blank, non-numeric, zero or negative amount only shows a toast and returns before busy is
  // set.
  PrimaryBtn("Add Order", Icons.Filled.Add, onClick = {
val d = usd.value.toDoubleOrNull()
if (d == null || d <= 0) { vm.showToast("Enter valid amount"); return@PrimaryBtn }
vm.busy = true
val id = uid()
bg {
  try {
    // Quantity falls back to 10 when its text is blank or not a whole number, so "2.5" gives 10;
    // fulfilled starts at 0 and status at Active.
    FS.put("orders", id, mapOf("coin" to "USDT", "network" to "BEP20", "usd" to d, "address" to address.value, "quantity" to (qty.value.toIntOrNull() ?: 10), "fulfilled" to 0, "status" to "Active", "createdAt" to System.currentTimeMillis()))
    // Only the amount is cleared after success, so quantity and address stay filled for the next
    // order.
    withContext(Dispatchers.Main) { vm.busy = false; vm.showToast("Order added"); usd.value = ""; refreshAll(vm) }
  } catch (e: Exception) {
    // Busy is cleared on failure too, so the flag set before bg does not stay set.
    withContext(Dispatchers.Main) { vm.busy = false; vm.showToast(e.message ?: "Failed") }
  }
}
  })
}
}

internal class AdminOrdersItem(
    val palette: Palette,
    val bulkCount: MutableState<String>,
    val bulkMin: MutableState<String>,
    val bulkMax: MutableState<String>,
    val vm: VM,
    val address: MutableState<String>,
) {
    @Composable operator fun invoke(itemScope: LazyItemScope) {
        // Every constructor value passes unchanged to AdminOrdersCard, so any writes it makes to
        // the four MutableState holders reach whoever created this item.
        ClayCard(Modifier.fillMaxWidth()) { AdminOrdersCard(palette, bulkCount, bulkMin, bulkMax, vm, address) }
    }
}
