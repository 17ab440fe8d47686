/*
 * The admin panel: a header with back, a row of tabs chosen by vm.adminTab (dashboard,
 * approvals, content, orders, users, withdraws, settings) and, under it, a lazy list of the tab's
 * items; the settings tab shows AdminSettingsTab. It reloads all data (users included) on entry
 * and draws its own busy scrim and toast, since the root shows it outside AppMainContent.
 */
package com.calvilio.app

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.PauseCircle
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The tabs in order: vm.adminTab value to label. */
private val ADMIN_TABS = listOf(
    "dashboard" to "Dashboard", "approvals" to "Approvals", "content" to "Content", "orders" to "Orders",
    "users" to "Users", "withdraws" to "Withdraws", "settings" to "Settings",
)

/** Admin panel screen (Screen.Admin); back returns to Profile. */
@Composable
fun AdminScreen(vm: VM) {
    // The palette is rebuilt only when the dark flag changes, not on every recomposition.
    val p = remember(vm.dark) { Palette(vm.dark) }
    val ctx = LocalContext.current
    // Keyed on Unit, so the reload runs once each time the admin screen enters composition, not
    // when the tab changes.
    LaunchedEffect(Unit) { refreshAll(vm) }
    // Orders tab form states, kept while switching tabs.
    val usd = remember { mutableStateOf("") }
    // Quantity starts at "10". These states live here rather than inside the lazy items, so they
    // also survive an item scrolling out of view; they are lost once AdminScreen leaves
    // composition.
    val qty = remember { mutableStateOf("10") }
    val address = remember { mutableStateOf("") }
    val bulkCount = remember { mutableStateOf("") }
    val bulkMin = remember { mutableStateOf("") }
    val bulkMax = remember { mutableStateOf("") }
    // A Box, so the busy scrim and the toast drawn after the column sit on top of it.
    Box(Modifier.fillMaxSize().background(p.bg)) {
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                // Back only switches vm.screen; the admin tab and form states are left as they
                // are.
                IconButton(onClick = { vm.screen = Screen.Profile }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = p.text)
                }
                Text("Admin Panel", color = p.text, fontSize = 22.sp, fontFamily = interFont, fontWeight = FontWeight.Medium)
            }
            // The seven chips can be wider than the screen, hence the horizontal scroll.
            Row(
                Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // A chip is selected when its key matches vm.adminTab; tapping it writes the key,
                // which recomposes the body below.
                ADMIN_TABS.forEach { (key, label) -> AdminTabChip(p, label, vm.adminTab == key) { vm.adminTab = key } }
            }
            Spacer(Modifier.height(8.dp))
            // weight(1f) gives the tab body all the height left after the header and the tab row.
            Box(Modifier.weight(1f)) {
                // Settings brings its own LazyColumn and form states, so it is not placed inside
                // this list.
                if (vm.adminTab == "settings") {
                    AdminSettingsTab(vm)
                } else {
                    LazyColumn(
                        Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // Any tab value not listed, "dashboard" included, shows the dashboard.
                        when (vm.adminTab) {
                            "approvals" -> adminApprovalsTab(vm, p)
                            "content" -> adminContentTab(vm, p, ctx)
                            "orders" -> adminOrdersTab(vm, p, usd, qty, address, bulkCount, bulkMin, bulkMax)
                            "users" -> adminUsersTab(vm, p)
                            "withdraws" -> adminWithdrawsTab(vm, p)
                            else -> adminDashboardTab(vm)
                        }
                    }
                }
            }
        }
        // The scrim is drawn after the column, so while vm.busy is true it covers the whole panel
        // with the spinner centred.
        if (vm.busy) {
            Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.35f)), contentAlignment = Alignment.Center) { IOSSpinner() }
        }
        // The toast is visible while vm.toast is non-empty and slides up from half its own height
        // below its place.
        AnimatedVisibility(
            visible = vm.toast.isNotEmpty(),
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 48.dp),
            enter = fadeIn() + slideInVertically { it / 2 },
            exit = fadeOut(),
        ) { SheetContent(p, vm) }
    }
}

/** One tab of the admin tab row; the selected one is filled with the accent colour. */
@Composable
private fun AdminTabChip(p: Palette, label: String, selected: Boolean, onClick: () -> Unit) {
    // RoundedCornerShape(50) is 50 percent, which rounds the ends into a pill; the background
    // comes before the padding, so the colour fills the padded area.
    PressBox(
        Modifier.background(if (selected) p.accent else p.card2, RoundedCornerShape(50)).padding(horizontal = 16.dp, vertical = 9.dp),
        onClick = onClick,
    ) {
        Text(label, color = if (selected) p.onAccent else p.text, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    }
}

/** A muted line for a tab with nothing to show. */
private fun LazyListScope.adminEmpty(p: Palette, text: String) {
    // A single unkeyed item that fills the width, so the message sits where the list would be.
    item { Text(text, color = p.muted, fontSize = 13.sp, modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp)) }
}

/** Dashboard: users / active orders, pending buys / withdraw requests, approved orders / total balance. */
private fun LazyListScope.adminDashboardTab(vm: VM) {
    // The dashboard rows are built fresh on each pass and invoked with the item scope.
    item { AdminDashboardUsersOrdersRow(vm)(this) }
    item { AdminDashboardApprovalsRow(vm)(this) }
    item { with(AdminDashboardItem(vm)) { Content() } }
}

/** Buy approvals (every type but content), newest first; pending ones can be approved or rejected. */
private fun LazyListScope.adminApprovalsTab(vm: VM, p: Palette) {
    // Every approval whose type is not "content" counts as a buy approval, an empty type included;
    // larger createdAt values come first.
    val list = vm.approvals.filter { it.type != "content" }.sortedByDescending { it.createdAt }
    // Returning early means no keyed items are emitted for an empty list.
    if (list.isEmpty()) { adminEmpty(p, "No buy approvals"); return }
    // One row renderer is built from the whole sorted list and called with each index.
    val row = AdminPendingItem(list, vm, p)
    // Keys are approval ids, so the ids in the list must be unique.
    items(list.size, key = { list[it].id }) { i -> row(this, i) }
}

/** Content submissions, newest first. */
private fun LazyListScope.adminContentTab(vm: VM, p: Palette, ctx: Context) {
    // Content submissions are exactly the approvals with type "content", newest first.
    val list = vm.approvals.filter { it.type == "content" }.sortedByDescending { it.createdAt }
    if (list.isEmpty()) { adminEmpty(p, "No content submissions"); return }
    val row = AdminContentItemContent(list, vm, ctx, p)
    // The key and content type come from helper objects given the list, and every item gets the
    // same content type, "content".
    items(
        list.size,
        key = AdminContentItemKey({ it.id }, list),
        contentType = AdminContentItemContentType({ "content" }, list),
    ) { i -> row(this, i) }
}

/** Orders: single add, bulk add, then every order by amount (largest first) with toggle and delete. */
private fun LazyListScope.adminOrdersTab(
    vm: VM, p: Palette, usd: MutableState<String>, qty: MutableState<String>, address: MutableState<String>,
    bulkCount: MutableState<String>, bulkMin: MutableState<String>, bulkMax: MutableState<String>,
) {
    // Single-add card first; the bulk card below uses a second AdminOrdersItem overload that takes
    // the bulk states.
    item { AdminOrdersItem(p, vm, usd, qty, address) }
    val bulk = AdminOrdersItem(p, bulkCount, bulkMin, bulkMax, vm, address)
    item { bulk(this) }
    val list = vm.orders.sortedWith(AdminOrdersComparator())
    // The empty check comes after the two form items, so both add forms are shown even when there
    // are no orders.
    if (list.isEmpty()) { adminEmpty(p, "No orders"); return }
    items(list.size, key = { list[it].id }) { i -> AdminOrderRow(list[i], vm, p) }
}

/** One order: amount, fill count, address, status, then Disable / Enable and Delete. */
@Composable
private fun AdminOrderRow(o: Order, vm: VM, p: Palette) {
    ClayCard(Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text("${trimNum(o.usd)} ${o.coin} • ${o.network}", color = p.text, fontWeight = FontWeight.SemiBold)
                // Shows progress as fulfilled over quantity, e.g. "Filled 3/10".
                Text("Filled ${o.fulfilled}/${o.quantity}", color = p.muted, fontSize = 12.sp)
                Text(o.address.ifEmpty { "-" }, color = p.muted, fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            StatusPill(o.status)
        }
        Spacer(Modifier.height(12.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
            // Only the exact status "Active" counts as active; any other status offers Enable.
            val active = o.status == "Active"
            OutlineBtn(
                if (active) "Disable" else "Enable",
                if (active) Icons.Filled.PauseCircle else Icons.Filled.PlayCircle,
                Modifier.weight(1f),
                onClick = { ToggleStatusClick(o, vm)() },
            )
            // The delete label is drawn by DeleteButtonContent, called with the PressBox scope.
            val label = DeleteButtonContent(p)
            PressBox(
                Modifier.weight(1f).height(54.dp).background(p.danger.copy(alpha = 0.12f), RoundedCornerShape(18.dp)),
                onClick = { DeleteOrderClick(o, vm)() },
            ) { label(this) }
        }
    }
}

/** Users, newest first (AdminUserItem). */
private fun LazyListScope.adminUsersTab(vm: VM, p: Palette) {
    // Users are keyed by uid rather than an id field.
    val list = vm.users.sortedWith(CreatedAtDescending())
    if (list.isEmpty()) { adminEmpty(p, "No users"); return }
    items(list.size, key = { list[it].uid }) { i -> AdminUserItem(list, p, vm, i) }
}

/** Pending withdraw requests, newest first, each with Reject and Complete. */
private fun LazyListScope.adminWithdrawsTab(vm: VM, p: Palette) {
    // Only requests with status "Pending" are listed, so a request leaves this tab once it is
    // reloaded with another status.
    val list = vm.withdraws.filter { it.status == "Pending" }.sortedByDescending { it.createdAt }
    if (list.isEmpty()) { adminEmpty(p, "No pending withdraws"); return }
    items(list.size, key = { list[it].id }) { i -> AdminWithdrawRow(list[i], vm, p) }
}

/** One withdraw request: who, how much, where to, then Reject / Complete. */
@Composable
private fun AdminWithdrawRow(w: Withdraw, vm: VM, p: Palette) {
    ClayCard(Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(w.name.ifEmpty { w.email }, color = p.text, fontWeight = FontWeight.SemiBold)
                Text("${bdt(w.amount)} • ${w.currency} • ${w.method}", color = p.muted, fontSize = 12.sp)
            }
            StatusPill(w.status)
        }
        Spacer(Modifier.height(8.dp))
        // Copy rows appear only for the fields a request has filled in, so each payout method
        // shows just its own details.
        if (w.number.isNotEmpty()) CopyRow("Number", w.number, vm)
        if (w.title.isNotEmpty()) CopyRow("Account Title", w.title, vm)
        if (w.address.isNotEmpty()) CopyRow("Wallet Address", w.address, vm)
        Spacer(Modifier.height(10.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
            // Reject is a tinted PressBox sized like the delete button on order rows; its label's
            // Content is given the PressBox scope.
            val label = RejectWithdrawLabel(p)
            PressBox(
                Modifier.weight(1f).height(54.dp).background(p.danger.copy(alpha = 0.12f), RoundedCornerShape(18.dp)),
                onClick = RejectWithdrawClick(vm, w),
            ) { label.Content(this) }
            // Complete is handled by CompleteWithdrawClick, built from vm and the request.
            PrimaryBtn("Complete", Icons.Filled.Check, modifier = Modifier.weight(1f), onClick = CompleteWithdrawClick(vm, w))
        }
    }
}
