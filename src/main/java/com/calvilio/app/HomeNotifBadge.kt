/*
 * Fills a BoxScope with a centered 21dp bell icon tinted palette.text and, when vm.notifs holds at
 * least one entry whose read flag is false, adds a 9dp circle in palette.accent at the top-end
 * corner. The unread check runs again on each composition, reading vm.notifs at that moment.
 */
package com.calvilio.app

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * BoxScope content for the home header notification bell.
 */
class HomeNotifBadge(
    private val palette: Palette,
    private val vm: VM,
) {

    @Composable
    operator fun invoke(boxScope: BoxScope) {
        // with(boxScope) puts BoxScope in scope so Modifier.align can place the bell at the center and
        // the dot at the top-end corner.
        with(boxScope) {
            Icon(
                Icons.Filled.Notifications, null, tint = palette.text,
                modifier = Modifier.align(Alignment.Center).size(21.dp))
            // Accent dot while any notification is unread
            if (vm.notifs.any { !it.read }) Box(modifier = Modifier.align(
                Alignment.TopEnd
            ).padding(9.dp).size(9.dp).background(palette.accent, CircleShape))
        }
    }
}
