/*
 * Renders the word Reject in semibold, coloured with palette.danger and centred within its
 * enclosing Box.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

internal class AdminRejectApprovedLabel(val palette: Palette) {
    /**
     * Because the receiver is BoxScope, Modifier.align is available here and the caller must
     * supply Box content scope to invoke it.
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
