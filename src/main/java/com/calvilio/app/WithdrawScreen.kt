/*
 * The Withdraw screen: works out the admin-set amounts, the used count, the pending request and
 * the cooldown from the profile and settings, and shows the withdraw card in a lazy list.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.Job

/** Withdraw screen; the amount list is used in order, one amount per search. */
@Composable
fun WithdrawScreen(vm: VM) {
    val p = remember(vm.dark) { Palette(vm.dark) }
    val prof = vm.profile ?: Profile(uid = vm.uid, email = vm.email)
    val adminAmounts = prof.withdrawAmounts.split(",").mapNotNull { it.trim().toDoubleOrNull() }.filter { it > 0 }
    // The used count belongs to the amount list it was saved against.
    val usedCount = if (prof.withdrawUsedVersion == prof.withdrawAmountsVersion) prof.withdrawUsedCount else 0
    val amountsExhausted = usedCount >= adminAmounts.size
    val pending = vm.withdraws.any { it.uid == vm.uid && it.status == "Pending" }
    val cooldownEnd = prof.lastWithdrawAt + vm.settings.withdrawCooldownMinutes * 60_000L
    val cooldownLeft = maxOf(0L, cooldownEnd - System.currentTimeMillis())
    val searching = remember { mutableStateOf(false) }
    val progress = remember { mutableStateOf(0f) }
    val step = remember { mutableStateOf(0) }
    val remainSec = remember { mutableStateOf(0) }
    val searchJob = remember { mutableStateOf<Job?>(null) }
    val waitMsg = remember { mutableStateOf(false) }
    val body = WithdrawListContentLambda(
        vm, p, amountsExhausted, prof, pending, cooldownLeft, adminAmounts, usedCount,
        searching, progress, step, remainSec, searchJob, waitMsg
    )
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp)) { body(this) }
}

/** Withdraw list body: header, then the withdraw card. */
fun withdrawListContent(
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
    waitMsg: MutableState<Boolean>,
    scope: LazyListScope
) {
    scope.item {
        Column {
            Text("Withdraw", color = palette.text, fontSize = 22.sp, fontFamily = interFont, fontWeight = FontWeight.Medium)
            Text("Balance ${bdt(prof.balance)} • Reserved ${bdt(prof.reserved)}", color = palette.muted, fontSize = 13.sp)
            Spacer(Modifier.height(14.dp))
        }
    }
    scope.item {
        WithdrawItem(
            vm, palette, amountsExhausted, prof, pending, cooldownLeft, adminAmounts, usedCount,
            searching, progress, step, remainSec, searchJob, waitMsg
        )
    }
}
