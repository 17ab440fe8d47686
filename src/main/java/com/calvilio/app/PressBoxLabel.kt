/*
 * Draws a centered 13sp medium-weight label in a box. It uses the palette's onAccent color when
 * the shared currency state equals this option, and the normal text color for every other option.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class PressBoxLabel(
    private val option: String,
    private val palette: Palette,
    private val label: String,
    private val currency: MutableState<String>
) {
    @Composable
    operator fun BoxScope.invoke() {
        Text(label, Modifier.align(Alignment.Center), color = if(currency.value == option) palette.onAccent else palette.text, fontSize = 13.sp, fontWeight = FontWeight.Medium)
    }
}
