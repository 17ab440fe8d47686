/*
 * The History screen: tabs by vm.historyTab ("buy" approvals, "withdraw" requests, "records"
 * balance changes), each tab a lazy list of the History*Item cards. RecordsScreen shares the body.
 */
package com.calvilio.app

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** History screen: the user's buys, withdrawals and records. */
@Composable
fun HistoryScreen(vm: VM) {
    // Only the header texts are passed here; the tab choice, the data and the layout all come from
    // HistoryTabsBody reading vm.
    HistoryTabsBody(vm, "History", "Your buys, withdrawals and records")
}

/** The tab ids and labels, in order. */
internal val HISTORY_TABS = listOf("buy" to "Buy", "withdraw" to "Withdraw", "records" to "Records")

/** Header, tab row and the list of the selected tab (vm.historyTab; unknown ids show "buy"). */
@Composable
internal fun HistoryTabsBody(vm: VM, title: String, subtitle: String) {
    // Keyed on vm.dark, remember builds a new Palette only when the theme flag changes and reuses
    // it on other recompositions.
    val p = remember(vm.dark) { Palette(vm.dark) }
    // The fallback only affects what is drawn; vm.historyTab itself keeps an unknown value until a
    // chip is tapped.
    val tab = vm.historyTab.takeIf { t -> HISTORY_TABS.any { it.first == t } } ?: "buy"
    // Only approvals of type "buy" are listed, newest createdAt first; approvals of any other type
    // appear in no tab here.
    val buys = vm.approvals.filter { it.type == "buy" }.sortedByDescending { it.createdAt }
    val withdraws = vm.withdraws.sortedByDescending { it.createdAt }
    // Records are rebuilt from vm.notifs on each composition of this body rather than held in
    // their own list.
    val recs = recordsOf(vm)
    // The item renderers get the same sorted lists that size the items calls below, so an index
    // given to a renderer points at the element its key and content type came from.
    val buyItem = HistoryApprovalItem(buys, p, vm)
    val withdrawItem = HistoryWithdrawItem(withdraws, p, vm)
    val recItem = HistoryRecItem(recs, p)
    // Composables under this provider that read LocalPalette get this screen's Palette p.
    CompositionLocalProvider(LocalPalette provides p) {
        LazyColumn(
            Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item {
                Column {
                    Text(title, color = p.text, fontSize = 22.sp, fontFamily = interFont, fontWeight = FontWeight.Medium)
                    Text(subtitle, color = p.muted, fontSize = 13.sp)
                    Spacer(Modifier.height(12.dp))
                    HistoryTabRow(vm, p, tab)
                }
            }
            // count uses the same fallback as the when below, so the empty message and the listed
            // tab always refer to the same list.
            val count = when (tab) { "withdraw" -> withdraws.size; "records" -> recs.size; else -> buys.size }
            // With a count of 0 the items call below adds nothing, so the list holds the header,
            // this message and the bottom spacer.
            if (count == 0) {
                item {
                    Text(
                        "Nothing here yet", Modifier.fillMaxWidth().padding(top = 32.dp),
                        color = p.muted, fontSize = 14.sp, textAlign = TextAlign.Center,
                    )
                }
            }
            // Withdraw and buy rows are keyed by record id, so Compose follows each row by
            // identity when the order changes; records have no key and are tracked by position.
            // The null content-type functions ignore the item, so every content type is null.
            when (tab) {
                "withdraw" -> items(
                    withdraws.size,
                    key = HistoryWithdrawKey({ (it as Withdraw).id }, withdraws),
                    contentType = HistoryWithdrawContentType(HistoryWithdrawNullContentType(), withdraws),
                ) { withdrawItem(this, it) }
                "records" -> items(
                    recs.size,
                    contentType = HistoryRecContentType(HistoryNullContentType(), recs),
                ) { recItem(this, it) }
                else -> items(
                    buys.size,
                    key = HistoryBuyKey({ (it as Approval).id }, buys),
                    contentType = HistoryBuyContentType(HistoryNullContentType(), buys),
                ) { buyItem(this, it) }
            }
            // 90 dp of empty space after the last card lets it scroll up past the bottom edge.
            item { Spacer(Modifier.height(90.dp)) }
        }
    }
}

/** The tab chips; tapping one sets vm.historyTab. */
@Composable
private fun HistoryTabRow(vm: VM, p: Palette, selected: String) {
    // The chips sit on a rounded card2 track with 4 dp padding; an unselected chip also uses
    // card2, so only the selected chip stands out, in accent.
    Row(
        Modifier.fillMaxWidth().background(p.card2, RoundedCornerShape(16.dp)).padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The chips follow HISTORY_TABS order, and each gets an equal share of the width through
        // weight(1f).
        HISTORY_TABS.forEach { (id, label) ->
            val on = id == selected
            PressBox(
                Modifier.weight(1f).height(40.dp)
                    .background(if (on) p.accent else p.card2, RoundedCornerShape(12.dp)),
                onClick = { vm.historyTab = id },
            ) {
                Text(label, color = if (on) p.onAccent else p.muted, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

/** The user's records: every notification that carries a balance change, newest first. */
internal fun recordsOf(vm: VM): List<Rec> =
    vm.notifs.filter { it.amount != 0.0 }.sortedWith(NotifCreatedAtDescending())
        .map { Rec(it.id, it.title, it.amount, it.body, "", it.createdAt) }

/** A record time as "24 Dec 2026, 19:05"; 0 gives "". */
internal fun historyTime(ms: Long): String =
    if (ms <= 0L) "" else SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(Date(ms))
