/*
 * Renders a muted "Back" text label in interFont, for use inside a Row's content.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.WalletBackButtonLabel(p: Palette) {
    Text(
        "Back",
        fontFamily = interFont,
        color = p.muted,
    )
}
