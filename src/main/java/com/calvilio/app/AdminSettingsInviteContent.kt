/*
 * Renders the invite-reward section of an admin settings form as eight text inputs bound to string
 * states that the caller owns. The caller creates the MutableState holders, passes them in and
 * reads them back later. This class only shows each value and writes every edit straight back,
 * with no parsing or range checks. Two rows hold the base commission, bonus, task count and day
 * window, then come one pair of inputs for level 2, one for level 3, and a closing note.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Keeps no state of its own: the holders are shared with whoever built it, so an edit made here
 * reaches that owner at once.
 */
class AdminSettingsInviteContent(

    private val p: Palette,
    private val invitePercent: MutableState<String>,
    private val inviteBonus: MutableState<String>,
    private val inviteTasks: MutableState<String>,
    private val inviteDays: MutableState<String>,
    private val invitePercent2: MutableState<String>,
    private val inviteBonus2: MutableState<String>,
    private val invitePercent3: MutableState<String>,
    private val inviteBonus3: MutableState<String>,
) {
    /**
     * As a ColumnScope extension member, this can only be called inside a Column with an instance
     * as receiver, for example with(instance) { Content() }. Reading each .value during
     * composition means a change to any holder recomposes this section.
     */
    @Composable
    fun ColumnScope.Content() {
        Text("Invite Rewards", color = p.text, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(12.dp))
        // Weight 1f on both inputs splits the row width evenly after the 12dp gap.
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
            // KeyboardType.Decimal only asks the on-screen keyboard for a decimal layout and does
            // not filter input, so the stored string may still be empty or non-numeric.
            Field(
                label = "Commission Percent",
                value = invitePercent.value,
                onChange = { invitePercent.value = it },
                keyboardType = KeyboardType.Decimal,
                modifier = Modifier.weight(1f),
            )
            // The bonus, task and day inputs request a number keyboard instead, again only as a
            // hint.
            Field(
                label = "Bonus (৳)",
                value = inviteBonus.value,
                onChange = { inviteBonus.value = it },
                keyboardType = KeyboardType.Number,
                modifier = Modifier.weight(1f),
            )
        }
        Spacer(Modifier.height(12.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
            Field(
                label = "Tasks Required",
                value = inviteTasks.value,
                onChange = { inviteTasks.value = it },
                keyboardType = KeyboardType.Number,
                modifier = Modifier.weight(1f),
            )
            Field(
                label = "Within Days",
                value = inviteDays.value,
                onChange = { inviteDays.value = it },
                keyboardType = KeyboardType.Number,
                modifier = Modifier.weight(1f),
            )
        }
        Spacer(Modifier.height(16.dp))
        Text("Level 2", color = p.text, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        Spacer(Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
            // Levels 2 and 3 repeat the same pattern: a decimal commission input next to a reward
            // input, each bound to its own holder.
            Field(
                label = "L2 Commission %",
                value = invitePercent2.value,
                onChange = { invitePercent2.value = it },
                keyboardType = KeyboardType.Decimal,
                modifier = Modifier.weight(1f),
            )
            Field(
                label = "L2 Direct Reward ৳",
                value = inviteBonus2.value,
                onChange = { inviteBonus2.value = it },
                keyboardType = KeyboardType.Number,
                modifier = Modifier.weight(1f),
            )
        }
        Spacer(Modifier.height(14.dp))
        Text("Level 3", color = p.text, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        Spacer(Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
            Field(
                label = "L3 Commission %",
                value = invitePercent3.value,
                onChange = { invitePercent3.value = it },
                keyboardType = KeyboardType.Decimal,
                modifier = Modifier.weight(1f),
            )
            Field(
                label = "L3 Direct Reward ৳",
                value = inviteBonus3.value,
                onChange = { inviteBonus3.value = it },
                keyboardType = KeyboardType.Number,
                modifier = Modifier.weight(1f),
            )
        }
        // This gap is smaller than the ones between sections, so the note sits close to the level
        // 3 row.
        Spacer(Modifier.height(6.dp))
        Text(
            "Level 1 fields are Commission Percent and Bonus above. Direct reward is paid once per member at each level.",
            color = p.muted,
            fontSize = 11.sp,
            lineHeight = 15.sp,
        )
    }
}
