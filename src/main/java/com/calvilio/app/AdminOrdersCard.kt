/*
 * The admin's bulk-add card body: how many orders, the lowest and highest USDT amount, and the
 * wallet address they share; the button writes that many random orders through addRandomOrders.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlaylistAdd
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Bulk add: count, min, max and address; invalid input only shows a toast. */
@Composable
fun AdminOrdersCard(
    palette: Palette,
    bulkCount: MutableState<String>,
    bulkMin: MutableState<String>,
    bulkMax: MutableState<String>,
    vm: VM,
    address: MutableState<String>,
) {
    Column {
        Text("Bulk Add Random Orders", color = palette.text, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(12.dp))
        // The number keyboard only changes what the keyboard offers; the text is still parsed and
        // checked when the button is tapped.
        Field("Count", bulkCount.value, { bulkCount.value = it }, keyboard = KeyboardType.Number)
        Spacer(Modifier.height(8.dp))
        // Min and max share one row with equal weights.
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
            Field("Min (USDT)", bulkMin.value, { bulkMin.value = it }, keyboard = KeyboardType.Decimal, modifier = Modifier.weight(1f))
            Field("Max (USDT)", bulkMax.value, { bulkMax.value = it }, keyboard = KeyboardType.Decimal, modifier = Modifier.weight(1f))
        }
        Spacer(Modifier.height(8.dp))
        // This is the same address state that adminOrdersTab passes to the single add card, so
        // editing it here also changes the address there.
        Field("Wallet Address (BEP20)", address.value, { address.value = it })
        Spacer(Modifier.height(14.dp))
        // Input is trimmed before parsing; the count must be a whole number above zero, min must
        // be above zero and max at least min, so 5 and 5 passes but 5 and 4 fails. Any failure
        // returns from the lambda with a toast before busy is set. Nothing in this card clears
        // busy, and addRandomOrders gets the address state itself rather than its text.
        PrimaryBtn("Add Random Orders", Icons.Filled.PlaylistAdd, onClick = {
            val count = bulkCount.value.trim().toIntOrNull()
            val mn = bulkMin.value.trim().toDoubleOrNull()
            val mx = bulkMax.value.trim().toDoubleOrNull()
            if (count == null || count <= 0) { vm.showToast("Enter valid count"); return@PrimaryBtn }
            if (mn == null || mx == null || mn <= 0 || mx < mn) { vm.showToast("Enter valid amounts"); return@PrimaryBtn }
            vm.busy = true
            bg { addRandomOrders(count, mn, mx, address, vm) }
        })
    }
}
