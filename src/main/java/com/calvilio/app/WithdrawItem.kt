/*
 * Wraps WithdrawItemContent in a full-width ClayCard and puts a 10 dp gap below it, passing every
 * argument through unchanged.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Job

// Withdraw card item of the WithdrawScreen list, followed by a spacer
@Composable
fun LazyItemScope.WithdrawItem(
    vm: VM,
    palette: Palette,
    amountsExhausted: Boolean,
    prof: Profile,
    pending: Boolean,
    cooldownLeft: Long,
    adminAmounts: List<Double>,
    usedCount: Int,
    searching: MutableState<Boolean>,
    progress: MutableState<Float>,
    step: MutableState<Int>,
    remainSec: MutableState<Int>,
    searchJob: MutableState<Job?>,
    waitMsg: MutableState<Boolean>
) {
    ClayCard(Modifier.fillMaxWidth()) {
        // The MutableState holders go in as the same objects, so whatever the content writes to
        // searching, progress, step, remainSec, searchJob or waitMsg is seen by the caller that
        // owns them.
        WithdrawItemContent(vm, palette, amountsExhausted, prof, pending, cooldownLeft, adminAmounts, usedCount, searching, progress, step, remainSec, searchJob, waitMsg)
    }
    // The gap is part of this item rather than placed between items, so the last card also gets
    // it.
    Spacer(Modifier.height(10.dp))
}
