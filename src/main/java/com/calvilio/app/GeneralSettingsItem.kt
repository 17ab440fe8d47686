/*
 * Shows a settings card whose five text fields are each bound to a caller-owned
 * MutableState<String>. Every edit writes the raw text straight back into its state, so parsing
 * and validation happen wherever the caller reads these states. Four fields sit in two rows of
 * pairs, and the default withdraw limit sits alone below them.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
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
 * The LazyItemScope receiver means this can only be called inside a lazy list item block.
 */
@Composable
fun LazyItemScope.GeneralSettingsItem(
    palette: Palette,
    defLimit: MutableState<String>,
    rate: MutableState<String>,
    profit: MutableState<String>,
    cooldown: MutableState<String>,
    refreshLimit: MutableState<String>
) {
    ClayCard(modifier = Modifier.fillMaxWidth()) {
        Text("General Settings", color = palette.text, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(12.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
            // Both fields use weight(1f), so each takes half of the row width left after the 12dp
            // gap.
            Field("Dollar Rate", rate.value, { rate.value = it }, keyboardType = KeyboardType.Decimal, modifier = Modifier.weight(1f))
            Field("Profit Percent", profit.value, { profit.value = it }, keyboardType = KeyboardType.Decimal, modifier = Modifier.weight(1f))
        }
        Spacer(Modifier.height(12.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
            // Cooldown and refresh limit get the Number keyboard, while rate and profit get
            // Decimal.
            Field("Cooldown Minutes", cooldown.value, { cooldown.value = it }, keyboardType = KeyboardType.Number, modifier = Modifier.weight(1f))
            Field("Withdraw Refresh Limit", refreshLimit.value, { refreshLimit.value = it }, keyboardType = KeyboardType.Number, modifier = Modifier.weight(1f))
        }
        Spacer(Modifier.height(12.dp))
        // This field is not inside a Row, so it gets no weight and no modifier.
        Field("Default Withdraw Limit", defLimit.value, { defLimit.value = it }, keyboardType = KeyboardType.Number)
    }
}
