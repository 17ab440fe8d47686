/*
 * Builds the profile settings card, a rounded, shadowed column of IOSRow entries separated by
 * indented dividers. The currency and theme rows embed ProfileCurrencyContent and
 * ProfileDarkModeSwitch as their content. The support row changes vm.prevScreen and vm.screen. The
 * admin row and its divider appear only when vm.isAdmin is true. All state it reads and
 * writes goes through the shared VM.
 */
package com.calvilio.app

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AdminPanelSettings
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.material.icons.filled.SupportAgent
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun ProfileSettingsItem(p: Palette, vm: VM, ctx: Context) {
    // Shadow, background and border use the same 22.dp rounded shape so all three follow one
    // outline; the border is the palette border at 60% alpha.
    Column(modifier = Modifier
        .shadow(8.dp, RoundedCornerShape(22.dp))
        .background(p.card, RoundedCornerShape(22.dp))
        .border(1.dp, p.border.copy(alpha = 0.6f), RoundedCornerShape(22.dp))
        .padding(vertical = 4.dp)) {
        IOSRow(
            Icons.Filled.Language,
            Color(0xFF10B981),
            "Currency",
            content = ({ ProfileCurrencyContent(p, vm)})
        ){}
        HorizontalDivider(
            modifier = Modifier.padding(start = 62.dp),
            color = p.border.copy(alpha = 0.5f)
        )

        // Icon and title are picked from vm.dark on each composition, while the embedded switch is
        // what writes vm.dark.
        IOSRow(
            if (vm.dark) Icons.Filled.DarkMode else Icons.Filled.LightMode,
            Color(0xFF334155),
            if (vm.dark) "Dark Mode" else "Light Mode",
            content = ({ ProfileDarkModeSwitch(vm, ctx, p) })
        ){}
        HorizontalDivider(
            modifier = Modifier.padding(start = 62.dp),
            color = p.border.copy(alpha = 0.5f)
        )

        // ── Customer Support (all users) ──
        IOSRow(
            Icons.Filled.SupportAgent,
            p.amber,
            "Customer Support",
            "Chat with our support team"
        ) {
            // Profile is stored in vm.prevScreen together with the move to SupportChat; the admin
            // row below sets only vm.screen and leaves prevScreen as it was.
            vm.prevScreen = Screen.Profile
            vm.screen = Screen.SupportChat
        }

        // ── Admin Panel (only for admin) ──
        if (vm.isAdmin) {
            // The divider is inside the admin check, so non-admins see no stray divider under the
            // support row.
            HorizontalDivider(
                modifier = Modifier.padding(start = 62.dp),
                color = p.border.copy(alpha = 0.5f)
            )
            IOSRow(Icons.Filled.AdminPanelSettings, Color(0xFF65A30D), "Admin Panel",) {
                vm.screen = Screen.Admin
            }
        }
    }
}
