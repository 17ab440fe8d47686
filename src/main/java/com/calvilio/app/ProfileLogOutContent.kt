/*
 * Draws the content of a log-out control: an exit icon, then "Log Out" text, both in the palette's
 * danger color and centered in the enclosing Box.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
// ── Logout ───────────────────────────────────────────────────────────────────
internal fun BoxScope.ProfileLogOutContent(p: Palette) {
    // Declared on BoxScope so Modifier.align is available; it centers the whole row in the
    // caller's Box, while Arrangement.Start only orders icon and text.
    Row(
        modifier = Modifier.align (Alignment.Center),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The null content description marks the icon as decorative, so accessibility reads only
        // the text.
        Icon(
            Icons.AutoMirrored.Filled.ExitToApp, null,
            modifier = Modifier.size(20.dp),
            tint = p.danger
        )
        Spacer(Modifier.width(8.dp))
        Text(
            "Log Out",
            color = p.danger,
            fontWeight = FontWeight.SemiBold
        )
    }
}
