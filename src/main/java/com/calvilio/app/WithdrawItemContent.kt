/*
 * The withdraw card: the connected wallet, a search that takes the next admin-set amount, and
 * the submit that writes the Withdraw record. Exhausted amounts, a pending request, the cooldown,
 * no wallet and a low balance each stop it with their message.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Body of the withdraw card (see WithdrawItem). */
@Composable
internal fun WithdrawItemContent(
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
    // Scope tied to this composable: a search launched in it stops when the card leaves
    // composition, and its Job is kept in searchJob so Cancel can stop it sooner.
    val scope = rememberCoroutineScope()
    // Decodes every stored wallet and takes the first whose fifth field is "1". Fields 0 to 3
    // become the method, number, title and address of the record below, and a null here blocks
    // both buttons.
    val wallet = prof.wallets.map { decodeWallet(it) }.firstOrNull { it[4] == "1" }
    val suggest = vm.withdrawSuggest
    // Rounds the remaining cooldown up to whole minutes: 1 ms gives 1, 60_000 ms gives 1 and
    // 60_001 ms gives 2, so the message never says 0 while a wait remains.
    val cooldownMin = (cooldownLeft + 59_999L) / 60_000L
    // The amount the user sees (the admin's figure) is the one checked, recorded and moved.
    fun shown(stored: Double): Double = WithdrawAmountFormatter(stored).toString().toDouble()
    // The first stop that applies, for a withdraw of amount (null: no amount yet).
    fun blocked(amount: Double?): String? = when {
        // Branches are tried in order and the first match wins: with a cooldown running and a
        // request pending, only the cooldown message shows.
        cooldownLeft > 0 -> "Please wait $cooldownMin min before your next withdraw"
        pending -> "You already have a pending withdraw request"
        // Only the search passes null, so running out of amounts stops a new search but never the
        // submit of an amount already found.
        amount == null && amountsExhausted -> "No withdraw amount available now"
        wallet == null -> "Connect a wallet first"
        // Searches pass null and skip this check; the search click does its own balance check
        // against the next amount.
        amount != null && prof.balance < amount -> "Insufficient balance"
        else -> null
    }
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Radar(Icons.Filled.Payments, searching.value, displayCurr(vm))
        Spacer(Modifier.height(14.dp))
        Text(
            if (searching.value) "Finding your withdraw amount" else "Withdraw Funds",
            color = palette.text, fontSize = 20.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center
        )
        Text("Available ${bdt(prof.balance)}", color = palette.muted, fontSize = 13.sp)
        if (searching.value) {
            Spacer(Modifier.height(18.dp))
            LinearProgressIndicator(
                progress = { progress.value },
                modifier = Modifier.fillMaxWidth().height(10.dp).clip(RoundedCornerShape(10.dp)),
                color = palette.accent, trackColor = palette.card2
            )
            Spacer(Modifier.height(18.dp))
            Box(Modifier.fillMaxWidth()) {
                // step runs from 0 to 2 and picks which of the three lines is current.
                StatusLines(listOf("Checking balance", "Matching amount", "Preparing request"), step.value)
            }
            Spacer(Modifier.height(12.dp))
            Text("About ${remainSec.value} seconds remaining", color = palette.muted, fontSize = 12.sp)
            Spacer(Modifier.height(12.dp))
            // Cancelling during a delay ends the loop before withdrawSuggest is set or the used
            // count is saved, so no amount is consumed.
            OutlineBtn("Cancel", Icons.Filled.Close, onClick = {
                searchJob.value?.cancel()
                searchJob.value = null
                searching.value = false
                progress.value = 0f
                step.value = 0
            })
        }
    }
    Spacer(Modifier.height(16.dp))
    if (wallet != null) {
        val m = methodOf(wallet[0])
        Row(verticalAlignment = Alignment.CenterVertically) {
            MethodLogo(m, 36)
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(wallet[0], color = palette.text, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                // Crypto methods show the address field, the others the number field.
                Text(
                    if (m.crypto) wallet[3] else wallet[1],
                    color = palette.muted, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis
                )
            }
        }
    } else {
        Text("No wallet connected", color = palette.muted, fontSize = 13.sp)
        Spacer(Modifier.height(8.dp))
        OutlineBtn("Connect Wallet", Icons.Filled.AccountBalanceWallet, onClick = { vm.screen = Screen.Wallet })
    }
    // Formatted the same way as shown(), so the figure on screen is the one that gets submitted.
    if (suggest != null && !searching.value) {
        Spacer(Modifier.height(16.dp))
        Text("Withdraw amount", color = palette.muted, fontSize = 12.sp)
        Text(WithdrawAmountFormatter(suggest).toString(), color = palette.accent, fontSize = 28.sp, fontFamily = interFont, fontWeight = FontWeight.Medium)
    }
    // waitMsg records that the last press met a cooldown; the line hides again once the cooldown
    // runs out.
    if (waitMsg.value && cooldownLeft > 0) {
        Spacer(Modifier.height(10.dp))
        Text("Next withdraw available in $cooldownMin min", color = palette.amber, fontSize = 12.sp)
    }
    Spacer(Modifier.height(16.dp))
    // With no amount found yet the button searches; once one is held it submits.
    if (suggest == null) {
        PrimaryBtn(if (searching.value) "Searching..." else "Search Amount", Icons.Filled.Search, !searching.value, onClick = {
            val amount = adminAmounts.getOrNull(usedCount)
            val stop = blocked(null) ?: if (amount != null && prof.balance < shown(amount)) "Insufficient balance" else null
            waitMsg.value = cooldownLeft > 0
            if (stop != null || amount == null) {
                // The fallback message covers an amount index past the end of the list when no
                // stop applied.
                vm.showToast(stop ?: "No withdraw amount available now")
            } else {
                searching.value = true
                progress.value = 0f
                step.value = 0
                // 25 ticks of 200 ms take about 5 s. remainSec is (25 - i + 5) / 5, so 5 at i = 1
                // and 1 at i = 25. step is i * 3 / 25 capped at 2: 0 for i 1 to 8, 1 for 9 to 16
                // and 2 for 17 to 25.
                searchJob.value = scope.launch {
                    val ticks = 25
                    for (i in 1..ticks) {
                        remainSec.value = (ticks - i + 5) / 5
                        delay(200)
                        progress.value = i.toFloat() / ticks
                        step.value = minOf(2, i * 3 / ticks)
                    }
                    // The amount is published and the used count advanced to usedCount + 1 only
                    // after the full countdown. The count is written on the IO dispatcher before
                    // searching clears, and refreshAll reloads afterwards.
                    vm.withdrawSuggest = amount
                    vm.withdrawRefreshUsed += 1
                    withContext(Dispatchers.IO) { saveWithdrawUsedCount(vm, usedCount + 1, prof) }
                    searching.value = false
                    searchJob.value = null
                    refreshAll(vm)
                }
            }
        })
    } else {
        PrimaryBtn("Submit Withdraw", Icons.Filled.Send, !searching.value, onClick = {
            val pay = shown(suggest)
            val stop = blocked(pay)
            waitMsg.value = cooldownLeft > 0
            if (stop != null || wallet == null) {
                // Testing wallet again lets the else branch use it as non-null; blocked already
                // returns a message when it is missing.
                vm.showToast(stop ?: "Connect a wallet first")
            } else {
                // The record copies the wallet's fields 0 to 3 and stamps the current time.
                val rec = Withdraw(
                    id = uid(), uid = vm.uid, email = vm.email, name = prof.name, amount = pay,
                    method = wallet[0], number = wallet[1], title = wallet[2], address = wallet[3],
                    createdAt = System.currentTimeMillis()
                )
                // busy is raised before the background submit starts.
                vm.busy = true
                bg { submitWithdraw(rec, prof, pay, vm) }
            }
        })
    }
}
