/*
 * Renders an editable card for welcome-bonus settings inside a lazy list: a reward amount field, a
 * switch for the minimum-order task, and a minimum-amount field that shows only while that switch
 * is on. All three values live in caller-owned MutableState holders, so edits are written straight
 * back and the caller reads them from there.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class WelcomeBonusItem(private val palette: Palette, private val welcomeReward: MutableState<String>, private val welcomeMinUsd: MutableState<String>, private val welcomeAmtOn: MutableState<Boolean>) {
    @Composable
    operator fun LazyItemScope.invoke() {
        ClayCard(Modifier.fillMaxWidth()) {
            Text("Welcome Bonus Tasks", color = palette.text, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.height(12.dp))
            // The text is stored as typed; the Number keyboard type is only an input hint, and
            // nothing here parses or checks the value.
            Field("Welcome Reward ৳", welcomeReward.value, { welcomeReward.value = it }, keyboardType = KeyboardType.Number)
            Spacer(Modifier.height(14.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text("Minimum Order Amount Task", color = palette.text, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    Text("User must complete one Buy order above the amount below", color = palette.muted, fontSize = 11.sp)
                }
                Switch(welcomeAmtOn.value, { welcomeAmtOn.value = it }, colors = SwitchDefaults.colors(checkedTrackColor = palette.accent))
            }
            // Turning the switch off only hides this field; the text already in welcomeMinUsd
            // stays unchanged and reappears when the switch is turned back on.
            if (welcomeAmtOn.value) {
                Spacer(Modifier.height(12.dp))
                Field("Minimum Order Amount ($)", welcomeMinUsd.value, { welcomeMinUsd.value = it }, keyboardType = KeyboardType.Decimal)
            }
        }
    }
}
