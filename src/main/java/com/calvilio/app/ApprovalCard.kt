/*
 * The body of one buy approval in History: coin and network, the USD amount, the total credited,
 * the status, the transaction hash (copyable), a rejection reason and the time.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** One approval inside its ClayCard (HistoryApprovalItem). */
@Composable
fun ApprovalCard(approval: Approval, palette: Palette, vm: VM) {
    // The title column takes weight(1f), so it fills the width the status pill leaves and the pill
    // keeps its natural size at the right edge.
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(
                "Buy ${approval.coin} (${approval.network})", color = palette.text,
                fontSize = 15.sp, fontWeight = FontWeight.SemiBold,
            )
            // historyTime returns "" for a createdAt of 0 or less, so an approval without a time
            // shows an empty line under the title.
            Text(historyTime(approval.createdAt), color = palette.muted, fontSize = 12.sp)
        }
        StatusPill(approval.status)
    }
    Spacer(Modifier.height(10.dp))
    // Two equal-weight columns split this row in half, with the amount on the left and the total
    // on the right.
    Row(Modifier.fillMaxWidth()) {
        Column(Modifier.weight(1f)) {
            Text("Amount", color = palette.muted, fontSize = 11.sp)
            // The USD amount goes through trimNum: 500.0 shows "500 USD", 12.5 shows "12.5 USD",
            // and NaN or infinity shows "0 USD".
            Text("${trimNum(approval.usd)} USD", color = palette.text, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        }
        Column(Modifier.weight(1f)) {
            Text("Total", color = palette.muted, fontSize = 11.sp)
            // The total always goes through bdt, so it carries the Taka sign (1250.0 -> "৳1250")
            // whatever display currency is chosen.
            Text(bdt(approval.total), color = palette.accent, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        }
    }
    // The spacer and hash row appear only when a hash is stored, so an empty hash leaves no gap.
    if (approval.hash.isNotEmpty()) {
        Spacer(Modifier.height(6.dp))
        CopyRow("Transaction Hash", approval.hash, vm)
    }
    // The reason shows only when the status is exactly "Rejected" and a reason is present; for any
    // other status a stored reason stays hidden.
    if (approval.status == "Rejected" && approval.reason.isNotEmpty()) {
        Text("Reason: ${approval.reason}", color = palette.danger, fontSize = 12.sp)
    }
}
