/*
 * Caption of one PIN pad key: the digit, or a symbol for the clear and back keys.
 */
package com.calvilio.app

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun PinKeyLabel(k: String, palette: Palette) {
    val label = when (k) { "clear" -> "C"; "back" -> "⌫"; else -> k }
    Text(label, color = palette.text, fontSize = 22.sp, fontWeight = FontWeight.SemiBold)
}
