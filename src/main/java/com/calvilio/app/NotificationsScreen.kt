/*
 * The Notifications screen: the signed-in user's notifications, newest first. Opening it marks the
 * unread ones read (at once in the VM, then on the backend), so the Home badge clears.
 */
package com.calvilio.app

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Notifications screen. */
@Composable
fun NotificationsScreen(vm: VM) {
    val p = remember(vm.dark) { Palette(vm.dark) }
    LaunchedEffect(Unit) { markNotifsRead(vm) }
    val notifs = vm.notifs.sortedWith(NotifCreatedAtDescending())
    CompositionLocalProvider(LocalPalette provides p) {
        LazyColumn(
            Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item {
                Column {
                    Text("Notifications", color = p.text, fontSize = 22.sp, fontFamily = interFont, fontWeight = FontWeight.Medium)
                    Text("Updates on your account", color = p.muted, fontSize = 13.sp)
                }
            }
            if (notifs.isEmpty()) {
                item {
                    Text(
                        "No notifications yet", Modifier.fillMaxWidth().padding(top = 32.dp),
                        color = p.muted, fontSize = 14.sp, textAlign = TextAlign.Center,
                    )
                }
            }
            items(notifs, key = { it.id }) { n -> ClayCard(Modifier.fillMaxWidth()) { NotifRow(n, p) } }
            item { Spacer(Modifier.height(90.dp)) }
        }
    }
}

/** Icon, title, text, time and, for a balance change, the signed amount. */
@Composable
private fun NotifRow(n: Notif, p: Palette) {
    Row(verticalAlignment = Alignment.Top) {
        Box(Modifier.size(40.dp).background(p.accent.copy(alpha = 0.14f), CircleShape), contentAlignment = Alignment.Center) {
            Icon(Icons.Filled.Notifications, null, tint = p.accent, modifier = Modifier.size(20.dp))
        }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(n.title, color = p.text, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            if (n.body.isNotEmpty()) Text(n.body, color = p.muted, fontSize = 13.sp)
            Text(historyTime(n.createdAt), color = p.muted, fontSize = 11.sp)
        }
        if (n.amount != 0.0) {
            Spacer(Modifier.width(8.dp))
            Text(
                (if (n.amount > 0) "+" else "-") + bdt(kotlin.math.abs(n.amount)),
                color = if (n.amount > 0) p.teal else p.danger, fontSize = 14.sp, fontWeight = FontWeight.Bold,
            )
        }
    }
}

/** Marks the user's unread notifications read in the VM, then writes read = true for each. */
private fun markNotifsRead(vm: VM) {
    val unread = vm.notifs.filter { !it.read }.map { it.id }
    if (unread.isEmpty()) return
    vm.notifs = vm.notifs.map { if (it.read) it else it.copy(read = true) }
    bg {
        try {
            unread.forEach { FS.put("notifs", it, mapOf("read" to true)) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
