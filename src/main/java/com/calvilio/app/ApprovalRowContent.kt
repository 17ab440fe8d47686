/*
 * Renders one approval entry inside a column. The entry has a header row with an icon, the
 * requester's name and source, and a status pill. Below it are a copyable link, an open-link
 * button and a row of action buttons chosen by the approval's status. Actions go through the
 * supplied VM, which shows toasts. The primary buttons also move the approval from "Pending" to
 * "Approved" and from "Approved" to "Completed"; Reject and Decline move it to "Rejected". Any
 * other status leaves the action row empty.
 */
package com.calvilio.app

import android.content.Context
import android.content.Intent
import android.net.Uri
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
import androidx.compose.material.icons.filled.Close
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

/**
 * As a ColumnScope extension it can only be called inside a Column, where its parts stack
 * vertically. ctx is used only to start the link viewer activity.
 */
@Composable
fun ColumnScope.ApprovalRowContent(
    approval: Approval,
    vm: VM,
    ctx: Context,
    palette: Palette,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier
                .size(44.dp)
                .background(Color(0xFFFF0000).copy(alpha = 0.14f), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                Icons.Filled.PlayCircleFilled,
                null,
                Modifier.size(23.dp),
                tint = Color(0xFFFF0000),
            )
        }
        Spacer(Modifier.width(12.dp))
        // Weight 1f gives the text column the width left after the 44dp icon, the 12dp gap and the
        // pill, so long text is cut short instead of pushing the pill aside.
        Column(Modifier.weight(1f)) {
            // Falls back to the email when the name is empty, so an unnamed requester is still
            // identified.
            Text(
                approval.name.ifEmpty { approval.email },
                fontWeight = FontWeight.SemiBold,
                color = palette.text,
            )
            // Shows the platform, or the coin when the platform is empty, followed by the email.
            // For example, an empty platform with coin "USDT" gives "USDT • " and then the email,
            // on one ellipsized line.
            Text(
                "${approval.platform.ifEmpty { approval.coin }} • ${approval.email}",
                color = palette.muted,
                fontSize = 11.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // Shows "Completed" as "Paid"; every other status string is shown unchanged.
        StatusPill(if (approval.status == "Completed") "Paid" else approval.status)
    }
    // The hash is used when the link is empty. The Open Link intent below uses the same fallback,
    // so the copied and opened values match.
    CopyRow("Content Link", approval.link.ifEmpty { approval.hash }, vm)
    OutlineBtn(
        "Open Link",
        Icons.Filled.OpenInNew,
        onClick = {
            try {
                // ACTION_VIEW lets the system pick a handler for the URI. If none can handle it,
                // such as a bare hash with no scheme, startActivity throws and the catch turns
                // that into an error toast instead of a crash.
                ctx.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(approval.link.ifEmpty { approval.hash })
                    )
                )
            } catch (_: Exception) {
                vm.toast("Cannot open", "error")
            }
        },
    )
    Spacer(Modifier.height(10.dp))
    Row(Modifier, horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
        // Only "Pending" and "Approved" get buttons. Each branch pairs a danger-tinted box with a
        // primary button, both weighted 1f so they split the row evenly.
        if (approval.status == "Pending") {
            // Red reject box, same size as the Approve button.
            PressBox(
                modifier = Modifier
                    .weight(1f)
                    .height(52.dp)
                    .background(
                        palette.danger.copy(alpha = 0.12f),
                        RoundedCornerShape(16.dp)
                    ),
                onTap = {
                    vm.toast("Approval declined", "error")
                    vm.changeApprovalStatus(approval.id, "Rejected")
                },
                content = {
                    Icon(
                        Icons.Filled.Close,
                        null,
                        Modifier.size(18.dp),
                        tint = palette.danger
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        "Reject",
                        color = palette.danger,
                        fontWeight = FontWeight.Bold,
                        fontSize = 15.sp
                    )
                },
            )
            PrimaryBtn("Approve", Icons.Filled.Check, modifier = Modifier.weight(1f)) {
                // A "Facebook" platform gives the fixed USDT text. Otherwise a "USDT" coin uses
                // the approval's amount, or "₹144" when that is empty, and any other coin shows
                // only the coin name. For example, an empty platform with coin "USDT" and an empty
                // amount yields "₹144".
                val amt =
                    if (approval.platform == "Facebook") "$3.60 USDT"
                    else if (approval.coin == "USDT") approval.amount.ifEmpty { "₹144" }
                    else approval.coin
                vm.toast(
                    "Payment sent $amt, wallet updated",
                    "success",
                    "Payment sent"
                )
                // Moves the approval to the stage handled by the "Approved" branch below, which
                // offers Decline and Mark Paid.
                vm.changeApprovalStatus(approval.id, "Approved")
            }
        } else if (approval.status == "Approved") {
            // Red decline box beside Mark Paid.
            PressBox(
                modifier = Modifier
                    .weight(1f)
                    .height(52.dp)
                    .background(
                        palette.danger.copy(alpha = 0.12f),
                        RoundedCornerShape(16.dp)
                    ),
                onTap = {
                    vm.toast("Marked as declined", "error")
                    vm.changeApprovalStatus(approval.id, "Rejected")
                },
                content = {
                    Icon(
                        Icons.Filled.Close,
                        null,
                        Modifier.size(18.dp),
                        tint = palette.danger
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        "Decline",
                        color = palette.danger,
                        fontWeight = FontWeight.Bold,
                        fontSize = 15.sp
                    )
                },
            )
            // Builds the same amount text as Approve, then sets the status to "Completed". The
            // header pill shows that status as "Paid", and no branch offers actions for it.
            PrimaryBtn("Mark Paid", Icons.Filled.Payments, modifier = Modifier.weight(1f)) {
                val amt =
                    if (approval.platform == "Facebook") "$3.60 USDT"
                    else if (approval.coin == "USDT") approval.amount.ifEmpty { "₹144" }
                    else approval.coin
                vm.toast(
                    "Payment sent $amt, wallet updated",
                    "success",
                    "Payment sent"
                )
                vm.changeApprovalStatus(approval.id, "Completed")
            }
        }
    }
}
