/*
 * The plain settings-style pages reached from Profile (change password, bind bank, ...): the
 * screen's title, a short line and a way back to Profile.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** "ChangeWithdrawPassword" -> "Change Withdraw Password". */
internal fun screenTitle(sc: Screen): String = sc.name.replace(Regex("([a-z])([A-Z])"), "$1 $2")

/** A page with a back arrow, [title] and one [line] in a card. */
@Composable
internal fun PlainPage(vm: VM, title: String, line: String) {
    val p = Palette(vm.dark)
    CompositionLocalProvider(LocalPalette provides p) {
        Column(Modifier.fillMaxSize().statusBarsPadding().padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = { vm.screen = Screen.Profile }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = p.text)
                }
                Text(title, color = p.text, fontSize = 20.sp, fontWeight = FontWeight.SemiBold, fontFamily = display)
            }
            Spacer(Modifier.height(16.dp))
            ClayCard(Modifier.fillMaxWidth()) { Text(line, color = p.muted, fontSize = 14.sp) }
        }
    }
}

/** Profile sub page for [sc]. */
@Composable
fun ProfileSubScreen(sc: Screen, vm: VM) {
    PlainPage(vm, screenTitle(sc), "This option is not available yet.")
}
