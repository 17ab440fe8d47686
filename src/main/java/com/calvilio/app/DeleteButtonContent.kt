/*
 * Draws the delete button's label, a danger-coloured trash icon followed by "Delete" text, centred
 * in the enclosing box.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class DeleteButtonContent(val palette: Palette) {
    /**
     * Takes a BoxScope because Modifier.align for boxes is only reachable inside that scope, and
     * the with block supplies it.
     */
    @Composable operator fun invoke(boxScope: BoxScope) {
        Row(modifier = with(boxScope) { Modifier.align(Alignment.Center) }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // A null content description marks the icon as decorative for accessibility services,
            // since the text beside it already says Delete.
            Icon(Icons.Filled.Delete, null, Modifier.size(19.dp), palette.danger)
            Spacer(Modifier.width(7.dp))
            Text("Delete", color = palette.danger, fontWeight = FontWeight.SemiBold)
        }
    }
}
