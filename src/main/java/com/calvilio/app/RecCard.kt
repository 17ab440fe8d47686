/*
 * The body of one record (a balance change) in History / Records: title, note, the signed amount
 * (teal in, red out), an optional status and the time.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** One record inside its ClayCard (HistoryRecItem). */
@Composable
fun RecCard(rec: Rec, palette: Palette) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(rec.title, color = palette.text, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            if (rec.body.isNotEmpty()) Text(rec.body, color = palette.muted, fontSize = 12.sp)
            Text(historyTime(rec.createdAt), color = palette.muted, fontSize = 11.sp)
        }
        Spacer(Modifier.width(8.dp))
        Column(horizontalAlignment = Alignment.End) {
            Text(
                (if (rec.amount > 0) "+" else "-") + bdt(kotlin.math.abs(rec.amount)),
                color = if (rec.amount > 0) palette.teal else palette.danger,
                fontSize = 15.sp, fontWeight = FontWeight.Bold,
            )
            if (rec.status.isNotEmpty()) {
                Spacer(Modifier.height(4.dp))
                StatusPill(rec.status)
            }
        }
    }
}
