/*
 * Renders an admin card for setting separate PKR and INR "coming soon" countdowns from day, hour
 * and minute fields. The class keeps no state of its own. The text fields write into MutableState
 * holders passed in by the caller. Each remaining-time line compares a settings end time with
 * nowTick, so it only changes when the caller updates nowTick. Each start button passes vm, a
 * settings key and the current field strings to startCountdown.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The six string states belong to the caller, so whatever is typed stays with the caller and is
 * only read when a start button is pressed.
 */
class AdminCountdownItem(
    private val palette: Palette,
    private val settings: Settings,
    private val vm: VM,
    private val nowTick: MutableState<Long>,
    private val pkrDays: MutableState<String>,
    private val pkrHours: MutableState<String>,
    private val pkrMins: MutableState<String>,
    private val inrDays: MutableState<String>,
    private val inrHours: MutableState<String>,
    private val inrMins: MutableState<String>,
) {
    @Composable
    fun Content(scope: LazyItemScope) {
        ClayCard(Modifier.fillMaxWidth()) {
            CountdownCard()
        }
    }

    @Composable
    private fun ColumnScope.CountdownCard() {
        Text("Coming Soon Countdown", color = palette.text, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        Text("Timer shown when users tap PKR or INR currency", color = palette.muted, fontSize = 12.sp)
        Spacer(Modifier.height(16.dp))
        Text("🇵🇰 PKR Rupee", color = palette.text, fontWeight = FontWeight.Medium)
        // The remaining line shows only while the end time is strictly after nowTick. For example,
        // an end of 10,000 and a tick of 4,000 pass 6,000 to formatCountdown. Once the two are
        // equal, the line disappears.
        if (settings.pkrCountdownEnd > nowTick.value) {
            Text("Remaining: " + formatCountdown(settings.pkrCountdownEnd - nowTick.value), color = palette.accent, fontSize = 12.sp)
        }
        Spacer(Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            Field("Days", pkrDays.value, { pkrDays.value = it }, keyboard = KeyboardType.Number, modifier = Modifier.weight(1f))
            Field("Hours", pkrHours.value, { pkrHours.value = it }, keyboard = KeyboardType.Number, modifier = Modifier.weight(1f))
            Field("Minutes", pkrMins.value, { pkrMins.value = it }, keyboard = KeyboardType.Number, modifier = Modifier.weight(1f))
        }
        Spacer(Modifier.height(10.dp))
        // The lambda is remembered and keyed only on vm. It still sends the latest input because
        // it reads pkrDays.value and the other fields when clicked, rather than capturing their
        // strings.
        OutlineBtn("Start PKR Countdown", Icons.Filled.Schedule, onClick = remember(vm) {
            {
                // The string literal names the settings entry to update. The INR button below
                // passes "inrCountdownEnd" the same way.
                startCountdown(vm, "pkrCountdownEnd", pkrDays.value, pkrHours.value, pkrMins.value)
            }
        })
        Spacer(Modifier.height(20.dp))
        Text("🇮🇳 INR Rupee", color = palette.text, fontWeight = FontWeight.Medium)
        // This uses the same strict comparison as PKR, checked on its own, so either timer can
        // show while the other is hidden.
        if (settings.inrCountdownEnd > nowTick.value) {
            Text("Remaining: " + formatCountdown(settings.inrCountdownEnd - nowTick.value), color = palette.accent, fontSize = 12.sp)
        }
        Spacer(Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            Field("Days", inrDays.value, { inrDays.value = it }, keyboard = KeyboardType.Number, modifier = Modifier.weight(1f))
            Field("Hours", inrHours.value, { inrHours.value = it }, keyboard = KeyboardType.Number, modifier = Modifier.weight(1f))
            Field("Minutes", inrMins.value, { inrMins.value = it }, keyboard = KeyboardType.Number, modifier = Modifier.weight(1f))
        }
        Spacer(Modifier.height(10.dp))
        OutlineBtn("Start INR Countdown", Icons.Filled.Schedule, onClick = remember(vm) {
            {
                startCountdown(vm, "inrCountdownEnd", inrDays.value, inrHours.value, inrMins.value)
            }
        })
    }
}
