/*
 * Draws a centred, semibold Reject label in the palette's danger colour as the content of a Box.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

internal class AdminRejectPendingLabel(val palette: Palette) {
    /**
     * invoke is an extension on BoxScope, so it can only be called inside a Box, where
     * Modifier.align centres the text.
     */
    @Composable
    operator fun BoxScope.invoke() {
        Text(
            "Reject",
            color = palette.danger,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}
