/*
 * The body of one withdrawal request in History: amount and currency, the payout method and
 * account (copyable), the status, a rejection reason and the time.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** One withdrawal inside its ClayCard (HistoryWithdrawItem). */
@Composable
fun WithdrawCard(palette: Palette, wd: Withdraw, vm: VM) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(
                "Withdraw ${trimNum(wd.amount)} ${wd.currency}", color = palette.text,
                fontSize = 15.sp, fontWeight = FontWeight.SemiBold,
            )
            Text(historyTime(wd.createdAt), color = palette.muted, fontSize = 12.sp)
        }
        StatusPill(wd.status)
    }
    val account = wd.address.ifEmpty { wd.number }
    if (wd.method.isNotEmpty() || account.isNotEmpty()) {
        Spacer(Modifier.height(8.dp))
        CopyRow(listOf(wd.method, wd.title).filter { it.isNotEmpty() }.joinToString(" • ").ifEmpty { "Account" }, account, vm)
    }
    if (wd.status == "Rejected" && wd.reason.isNotEmpty()) {
        Text("Reason: ${wd.reason}", color = palette.danger, fontSize = 12.sp)
    }
}
