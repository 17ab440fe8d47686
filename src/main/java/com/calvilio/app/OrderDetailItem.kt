/*
 * Adds one lazy-list entry that wraps the proof-submission form in a ClayCard, passing every
 * argument through unchanged.
 */
package com.calvilio.app

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun LazyListScope.OrderDetailItem(
    p: Palette, picker: ManagedActivityResultLauncher<String, Uri?>, vm: VM,
    order: Order, base: Double, profit: Double,
    hash: MutableState<String>, shot: MutableState<String>
) {
    // The card and the 10dp spacer after it share one item, so they scroll together as a unit.
    item {
        ClayCard(Modifier.fillMaxWidth()) {
            OrderDetailProofCard(p, picker, vm, order, base, profit, hash, shot)
        }
        Spacer(Modifier.height(10.dp))
    }
}
