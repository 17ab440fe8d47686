/*
 * Draws one lazy-list entry for the admin announcement settings: a titled row with a switch, and
 * below it a message field. The switch and the field read and write two MutableState values passed
 * in by the caller, so any change made here reaches every other place that reads them.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Keeps no state of its own. The caller owns both MutableState values, and this item only reads
 * and writes them.
 */
internal class AdminSettingsAnnouncementItem(
    private val announcement: MutableState<String>,
    private val annOn: MutableState<Boolean>,
    private val palette: Palette
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        ClayCard(Modifier.fillMaxWidth()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The weight of 1f gives the text column whatever width the switch leaves, which
                // keeps the switch at the end of the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        "Announcement Popup",
                        color = palette.text,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    Text("Shown as popup to users", color = palette.muted, fontSize = 12.sp)
                }
                // Reading annOn.value during composition subscribes this item to the value, so
                // writing a new value here redraws the switch in its new position.
                Switch(
                    checked = annOn.value,
                    onCheckedChange = { annOn.value = it },
                    colors = SwitchDefaults.colors(checkedTrackColor = palette.accent)
                )
            }
            Spacer(Modifier.height(12.dp))
            // The message is saved whether or not the switch is on. Turning the popup off does not
            // clear it.
            Field(
                "Announcement Message",
                announcement.value,
                { announcement.value = it }
            )
        }
    }
}
