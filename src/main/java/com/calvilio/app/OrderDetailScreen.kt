/*
 * The Order detail screen: shows the order found by the search (vm.currentOrder) with its pay-in
 * address, the amount in Taka at Settings.rate and the profit at Settings.profitPercent, and the
 * proof card (transaction hash, screenshot from the picker, submit).
 */
package com.calvilio.app

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Order detail screen; without a current order it offers to search one. */
@Composable
fun OrderDetailScreen(vm: VM) {
    val p = remember(vm.dark) { Palette(vm.dark) }
    val ctx = LocalContext.current
    val hash = remember { mutableStateOf("") }
    val shot = remember { mutableStateOf("") }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) bg { loadPickedImage(ctx, uri, vm, shot) }
    }
    val order = vm.currentOrder
    if (order == null) {
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            Text("Order Detail", color = p.text, fontSize = 22.sp, fontFamily = interFont, fontWeight = FontWeight.Medium)
            Spacer(Modifier.height(14.dp))
            Text("No order selected", color = p.muted, fontSize = 13.sp)
            Spacer(Modifier.height(14.dp))
            PrimaryBtn("Search Order", Icons.Filled.Search) { vm.screen = Screen.Search }
        }
        return
    }
    val base = order.usd * vm.settings.rate
    val profit = base * vm.settings.profitPercent / 100
    val body = OrderListContentLambda(p, order, vm, base, profit, picker, hash, shot)
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp)) { body(this) }
}

/** Order detail list body: header, the order card, then the proof card (OrderDetailItem). */
fun orderListContent(
    palette: Palette,
    order: Order,
    vm: VM,
    base: Double,
    profit: Double,
    picker: ManagedActivityResultLauncher<String, Uri?>,
    hash: MutableState<String>,
    shot: MutableState<String>,
    scope: LazyListScope
) {
    scope.item {
        Column {
            Text("Order Detail", color = palette.text, fontSize = 22.sp, fontFamily = interFont, fontWeight = FontWeight.Medium)
            Text("Send the exact amount to the address below", color = palette.muted, fontSize = 13.sp)
            Spacer(Modifier.height(14.dp))
        }
    }
    scope.item {
        ClayCard(Modifier.fillMaxWidth()) {
            Text("${trimNum(order.usd)} ${order.coin}", color = palette.accent, fontSize = 28.sp, fontFamily = interFont, fontWeight = FontWeight.Medium)
            Text("Network ${order.network}", color = palette.muted, fontSize = 12.sp)
            Spacer(Modifier.height(12.dp))
            CopyRow("Address", order.address, vm)
            CopyRow("Amount", trimNum(order.usd), vm)
            Spacer(Modifier.height(10.dp))
            OrderAmountRow(palette, "Amount", bdt(base))
            OrderAmountRow(palette, "Profit (${trimNum(vm.settings.profitPercent)}%)", bdt(profit))
            OrderAmountRow(palette, "You receive", bdt(base + profit))
        }
        Spacer(Modifier.height(10.dp))
    }
    scope.OrderDetailItem(palette, picker, vm, order, base, profit, hash, shot)
}

/** One label / value line of the order card. */
@Composable
private fun OrderAmountRow(palette: Palette, label: String, value: String) {
    Row(Modifier.fillMaxWidth().padding(vertical = 3.dp)) {
        Text(label, color = palette.muted, fontSize = 13.sp, modifier = Modifier.weight(1f))
        Text(value, color = palette.text, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    }
}
