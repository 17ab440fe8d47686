/*
 * Draws a fixed "Go" label in the centre of the enclosing box, in the palette's accent colour at
 * 12 sp semibold. The BoxScope receiver is required because align is only available inside a Box.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
internal fun BoxScope.PressBoxGoLabel(palette: Palette) {
    Text(
        "Go",
        modifier = Modifier.align(Alignment.Center),
        color = palette.accent,
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold
    )
}
