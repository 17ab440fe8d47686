/*
 * Builds the header at the top of a lazy list item: a 10 dp spacer, then a row with a logo on the
 * left and, pushed to the right edge, a notifications button and a profile avatar. Both buttons
 * only assign vm.screen, so navigation follows whatever reads that value. The bell shows a badge
 * driven by vm.unreadCount.
 */
package com.calvilio.app

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LazyItemScope.HomeHeaderRow(palette: Palette, vm: VM, profile: Profile) {
    Spacer(Modifier.height(10.dp))
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        Logo(44)
        // The weight-1 spacer takes all leftover width, which pushes the bell and the avatar to
        // the row's end.
        Spacer(Modifier.weight(1f))
        PressBox(Modifier.size(44.dp).background(palette.card, CircleShape).border(1.dp, palette.border, CircleShape), onClick = { vm.screen = Screen.Notifications }) {
            Icon(Icons.Outlined.Notifications, null, tint = palette.text, modifier = Modifier.size(20.dp))
            // The badge is drawn only for a positive count, so zero hides it.
            if (vm.unreadCount > 0) {
                // The border uses the page background colour, drawing a ring that sets the badge
                // apart from the bell circle.
                Box(Modifier.align(Alignment.TopEnd).padding(2.dp).size(17.dp).background(Blue, CircleShape).border(2.dp, palette.bg, CircleShape), contentAlignment = Alignment.Center) {
                    // Counts above nine collapse so the text fits the 17 dp circle: for example,
                    // 12 shows 9+ and 3 shows 3.
                    Text(if (vm.unreadCount > 9) "9+" else vm.unreadCount.toString(), color = Color.White, fontSize = 9.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
        Spacer(Modifier.width(10.dp))
        PressBox(Modifier.size(44.dp), onClick = { vm.screen = Screen.Profile }) {
            Avatar(profile, 44)
        }
    }
}
