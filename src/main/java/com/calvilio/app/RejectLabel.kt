/*
 * Draws the Reject text, centered and semibold, in the palette's danger color. As a BoxScope
 * extension, Content needs a BoxScope receiver, such as the content lambda of a Box.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

internal class RejectLabel(private val palette: Palette) {
    @Composable
    fun BoxScope.Content() {
        Text("Reject", modifier = Modifier.align(Alignment.Center), color = palette.danger, fontWeight = FontWeight.SemiBold)
    }
}
