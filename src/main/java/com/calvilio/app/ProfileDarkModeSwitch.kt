/*
 * Shows a Switch that is the inverse of vm.dark; each toggle flips vm.dark and saves it as the
 * "dark" boolean in the private "vpay" preferences via apply(), which updates memory at once and
 * writes to disk in the background.
 */
package com.calvilio.app

import android.content.Context
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun ProfileDarkModeSwitch(vm: VM, ctx: Context, p: Palette) {
    // The switch is "on" while the light theme is active
    Switch(
        checked = !vm.dark,
        onCheckedChange = { checked ->
            vm.dark = !checked
            ctx.getSharedPreferences("vpay", Context.MODE_PRIVATE).edit()
                .putBoolean("dark", vm.dark).apply()
        },
        colors = SwitchDefaults.colors(
            checkedThumbColor = Color.White,
            checkedTrackColor = p.accent,
            uncheckedTrackColor = p.card2
        )
    )
}
