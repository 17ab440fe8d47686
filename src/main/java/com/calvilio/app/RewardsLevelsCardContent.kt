/*
 * The referral levels section: for each of the three levels the commission percent and invite
 * bonus from Settings, the member count and the commission earned there, then the totals earned.
 * Content is an extension on ColumnScope, called inside the levels card.
 */
package com.calvilio.app

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class RewardsLevelsCardContent(
    private val palette: Palette,
    private val vm: VM,
    private val profile: Profile?,
    private val levelCounts: List<Int>,
) {
    @Composable
    fun ColumnScope.Content() {
        val st = vm.settings
        val percents = listOf(st.invitePercent, st.invitePercent2, st.invitePercent3)
        val bonuses = listOf(st.inviteBonusBdt, st.inviteBonus2Bdt, st.inviteBonus3Bdt)
        val earned = listOf(profile?.commissionL1 ?: 0.0, profile?.commissionL2 ?: 0.0, profile?.commissionL3 ?: 0.0)
        Text("Referral Levels", color = palette.text, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        Text("Earn a commission on every order of your team", color = palette.muted, fontSize = 12.sp)
        for (i in 0..2) {
            Spacer(Modifier.height(10.dp))
            Row(
                Modifier.fillMaxWidth().background(palette.card2.copy(alpha = 0.6f), RoundedCornerShape(14.dp)).padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(Modifier.weight(1f)) {
                    Text("Level ${i + 1}", color = palette.text, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                    Text("${trimNum(percents[i])}% commission · ${bdt(bonuses[i])} bonus", color = palette.muted, fontSize = 12.sp)
                    Text("Earned ${bdt(earned[i])}", color = palette.accent, fontSize = 12.sp)
                }
                Column(horizontalAlignment = Alignment.End) {
                    Text("${levelCounts.getOrElse(i) { 0 }}", color = palette.text, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    Text("Members", color = palette.muted, fontSize = 11.sp)
                }
            }
        }
        Spacer(Modifier.height(12.dp))
        Row(Modifier.fillMaxWidth()) {
            Column(Modifier.weight(1f)) {
                Text("Total Commission", color = palette.muted, fontSize = 12.sp)
                Text(bdt(profile?.commissionEarned ?: 0.0), color = palette.text, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            }
            Column(Modifier.weight(1f), horizontalAlignment = Alignment.End) {
                Text("Total Bonus", color = palette.muted, fontSize = 12.sp)
                Text(bdt(profile?.bonusEarned ?: 0.0), color = palette.text, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}
