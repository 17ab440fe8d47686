/*
 * Renders one team member's progress card in a lazy list by index. It derives a status of
 * Qualified, Expired or In Progress and a matching palette color. It then passes them, with the
 * current time, to TeamProgressCardContent inside a full-width ClayCard.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class TeamProgressItemContent(
    private val items: List<TeamMember>,
    private val st: Settings,
    private val p: Palette
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val member = items[index]

        // Read once per composition so the expiry check and the card content use the same clock
        // value.
        val now = System.currentTimeMillis()

        val isQualified = member.qualified

        // Expired: invite window (in days) passed without reaching the required task count
        val isExpired =
            !isQualified &&
                    member.createdAt > 0 &&
                    now - member.createdAt > st.inviteDays * 86_400_000L &&
                    member.buyCount < st.inviteTasks

        val status = when {
            isQualified -> "Qualified"
            isExpired -> "Expired"
            else -> "In Progress"
        }

        // Matches on the status strings from the when above, so the labels in both places must
        // stay identical.
        val statusColor = when (status) {
            "Qualified" -> p.accent
            "Expired" -> p.danger
            else -> p.amber
        }

        ClayCard(
            modifier = Modifier.fillMaxWidth()
        ) {
            TeamProgressCardContent(
                member = member,
                st = st,
                statusColor = statusColor,
                p = p,
                status = status,
                isExpired = isExpired,
                now = now
            )
        }
    }
}
