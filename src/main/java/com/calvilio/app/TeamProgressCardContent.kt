/*
 * The body of one team member's card: name and level, the status label in its colour, the buy
 * count against the required tasks with a progress bar, and the days left of the invite window.
 */
package com.calvilio.app

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Card body for [member]; [status] / [statusColor] come from TeamProgressItemContent. */
@Composable
internal fun TeamProgressCardContent(
    member: TeamMember,
    st: Settings,
    statusColor: Color,
    p: Palette,
    status: String,
    isExpired: Boolean,
    now: Long,
) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(member.name, color = p.text, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
            Text("Level ${member.level}", color = p.muted, fontSize = 12.sp)
        }
        Text(
            status,
            Modifier.background(statusColor.copy(alpha = 0.15f), RoundedCornerShape(50)).padding(horizontal = 10.dp, vertical = 4.dp),
            color = statusColor, fontSize = 11.sp, fontWeight = FontWeight.SemiBold,
        )
    }
    Spacer(Modifier.height(10.dp))
    val tasks = st.inviteTasks.coerceAtLeast(1)
    LinearProgressIndicator(
        progress = { (member.buyCount.toFloat() / tasks).coerceIn(0f, 1f) },
        modifier = Modifier.fillMaxWidth().height(6.dp),
        color = statusColor,
        trackColor = p.card2,
    )
    Spacer(Modifier.height(6.dp))
    Row(Modifier.fillMaxWidth()) {
        Text("Orders: ${member.buyCount} / ${st.inviteTasks}", color = p.muted, fontSize = 12.sp, modifier = Modifier.weight(1f))
        val daysText = when {
            member.qualified -> "Completed"
            isExpired -> "Time is over"
            member.createdAt <= 0 -> "${st.inviteDays} days left"
            else -> {
                val left = member.createdAt + st.inviteDays * 86_400_000L - now
                "${((left + 86_399_999L) / 86_400_000L).coerceAtLeast(0)} days left"
            }
        }
        Text(daysText, color = p.muted, fontSize = 12.sp)
    }
}
