/*
 * The admin's card body for one content submission: requester, platform, status, the content
 * link with copy and open, and the actions its status allows (Pending: Reject / Approve;
 * Approved: Reject / Mark Paid), each writing the new status through adminContentSetStatus.
 */
package com.calvilio.app

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.PlayCircleFilled
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** One content submission inside its ClayCard (AdminContentItemContent). */
@Composable
fun ColumnScope.AdminApprovalCard(approval: Approval, vm: VM, ctx: Context, p: Palette) {
    // The header row puts a red play badge first, then the requester text column, which takes all
    // the width left after the badge and the status pill.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(44.dp).background(Color(0xFFFF0000).copy(alpha = 0.14f), CircleShape), contentAlignment = Alignment.Center) {
            Icon(Icons.Filled.PlayCircleFilled, null, Modifier.size(23.dp), tint = Color(0xFFFF0000))
        }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            // A submission with no name is titled by its email instead.
            Text(approval.name.ifEmpty { approval.email }, fontWeight = FontWeight.SemiBold, color = p.text)
            // The subtitle falls back from platform to coin and then appends the email, so
            // platform "" with coin "USDT" and email a@b reads "USDT • a@b"; one line with an
            // ellipsis keeps long emails from growing the card.
            Text(
                "${approval.platform.ifEmpty { approval.coin }} • ${approval.email}",
                color = p.muted, fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis,
            )
        }
        // Completed is the paid state.
        StatusPill(if (approval.status == "Completed") "Paid" else approval.status)
    }
    Spacer(Modifier.height(8.dp))
    // Content submissions reuse the Approval fields: the link is shown when set, otherwise the
    // hash.
    CopyRow("Content Link", approval.link.ifEmpty { approval.hash }, vm)
    // The click handler is built from the caller's Context, the approval and vm; what it opens is
    // decided in AdminOpenLinkAction.
    OutlineBtn("Open Link", Icons.Filled.OpenInNew, onClick = AdminOpenLinkAction(ctx, approval, vm))
    Spacer(Modifier.height(10.dp))
    // Only Pending and Approved submissions have actions.
    if (approval.status == "Pending" || approval.status == "Approved") {
        // Both buttons take weight 1f, so Reject and the positive action always split the row
        // evenly.
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
            // Built once and used by both branches, so the Reject box looks the same whether the
            // item is Pending or Approved.
            val rejectBox = Modifier.weight(1f).height(52.dp).background(p.danger.copy(alpha = 0.12f), RoundedCornerShape(16.dp))
            if (approval.status == "Pending") {
                val label = AdminRejectPendingLabel(p)
                // The label's invoke is an extension on BoxScope, so with(label) brings it into
                // reach and it can only run inside PressBox's content, where it centres the text.
                PressBox(rejectBox, onTap = AdminRejectPendingAction(approval, vm)) { with(label) { invoke() } }
                // Approve is handled by AdminApproveAction; this card only passes it the approval
                // and vm.
                PrimaryBtn("Approve", Icons.Filled.Check, modifier = Modifier.weight(1f), onClick = AdminApproveAction(approval, vm))
            } else {
                // Approved items get a separate label and reject action, but both reject actions
                // write "Rejected" with the same toast.
                val label = AdminRejectApprovedLabel(p)
                PressBox(rejectBox, onTap = AdminRejectApprovedAction(approval, vm)) { with(label) { invoke() } }
                // Mark Paid replaces Approve here; its write is handled by AdminMarkPaidAction.
                PrimaryBtn("Mark Paid", Icons.Filled.Payments, modifier = Modifier.weight(1f), onClick = AdminMarkPaidAction(approval, vm))
            }
        }
    }
}
