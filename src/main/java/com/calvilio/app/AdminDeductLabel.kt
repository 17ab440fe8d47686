/*
 * Draws a centered, semi-bold "Deduct" caption in the palette's danger color. As a BoxScope
 * extension, it can only be called inside a Box.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun BoxScope.AdminDeductLabel(p: Palette) {
    Text("Deduct", Modifier.align(Alignment.Center), color = p.danger, fontWeight = FontWeight.SemiBold)
}
