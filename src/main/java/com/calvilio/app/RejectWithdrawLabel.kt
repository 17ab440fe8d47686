/*
 * Draws a centered semibold "Reject" caption in the palette's danger color inside a box the caller
 * supplies.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

class RejectWithdrawLabel(private val palette: Palette) {
    @Composable
    fun Content(boxScope: BoxScope) {
        // Modifier.align is a BoxScope member, so it is only usable inside this scope.
        with(boxScope) {
            Text("Reject", Modifier.align(Alignment.Center), color = palette.danger, fontWeight = FontWeight.SemiBold)
        }
    }
}
