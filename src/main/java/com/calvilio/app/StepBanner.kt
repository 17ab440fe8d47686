/*
 * The Home step banner: two pages explaining how the app works (search an order, then submit
 * the payment proof and earn), each opening the screen it names, and the loop that moves the
 * banner to its next page every few seconds.
 */
package com.calvilio.app

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

/** Number of step banner pages (the indicator draws two dots). */
internal const val STEP_COUNT = 2

/** One page of the step banner; [step] 0 is "search an order", 1 is "submit proof". Tapping opens Search. */
@Composable
fun stepBanner(vm: VM, step: Int = 0) {
    val p = Palette(vm.dark)
    val first = step % STEP_COUNT == 0
    PressBox(
        Modifier.fillMaxWidth().background(p.card, RoundedCornerShape(18.dp)).padding(14.dp),
        onClick = { vm.screen = Screen.Search }
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(40.dp).background(p.accent, CircleShape), contentAlignment = Alignment.Center) {
                Icon(if (first) Icons.Filled.Search else Icons.Filled.Send, null, tint = p.onAccent, modifier = Modifier.size(20.dp))
            }
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(if (first) "Step 1 · Search an order" else "Step 2 · Submit your proof", color = p.text, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                Text(
                    if (first) "Pick a currency and let the system find an order from stock."
                    else "Pay the order, attach the transaction hash and screenshot, then earn your profit.",
                    color = p.muted, fontSize = 12.sp
                )
            }
            Icon(Icons.Filled.ChevronRight, null, tint = p.muted)
        }
    }
}

/** Moves [selected] to the next step banner page every 3.5 s until the caller is cancelled. */
suspend fun autoAdvanceSteps(selected: MutableState<Int>) {
    while (true) {
        delay(3500)
        selected.value = (selected.value + 1) % STEP_COUNT
    }
}
