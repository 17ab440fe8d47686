/*
 * The Home screen: works out the welcome-bonus steps from the profile, the user's approvals and
 * Settings, and shows the home body in a lazy list: header, balance card with the hide toggle,
 * currency tabs (PKR / INR with the admin's countdown while it runs), rotating banners, the step
 * banner and the welcome-bonus steps card.
 */
package com.calvilio.app

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

/** Home screen; the steps are (title, hint, done) triples of the welcome-bonus tasks. */
@Composable
fun HomeScreen(vm: VM) {
    val p = remember(vm.dark) { Palette(vm.dark) }
    val prof = vm.profile ?: Profile(uid = vm.uid, email = vm.email)
    val s = vm.settings
    val myBuys = vm.approvals.filter { it.uid == vm.uid && it.status == "Approved" }
    val steps = buildList {
        add(Triple("Connect a wallet", "Add a payment method in My Wallet", prof.wallets.isNotEmpty()))
        add(Triple("Complete a Buy order", "Search an order and submit your proof", prof.buyCount > 0 || myBuys.isNotEmpty()))
        if (s.welcomeAmountEnabled) add(
            Triple(
                "Buy order above $${trimNum(s.welcomeMinUsd)}",
                "Complete one Buy order above $${trimNum(s.welcomeMinUsd)}",
                myBuys.any { it.usd >= s.welcomeMinUsd }
            )
        )
    }
    val doneCount = steps.count { it.third }
    val hideBalance = remember { mutableStateOf(false) }
    val body = HomeListContentLambda(p, vm, prof, hideBalance, prof.balance, prof.reserved, doneCount, steps)
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp)) { body(this) }
}

/** Home list body: header, balance card, currency tabs, banners, step banner, steps card. */
fun homeListContent(
    palette: Palette,
    vm: VM,
    profile: Profile,
    hideBalance: MutableState<Boolean>,
    balance: Double,
    reserved: Double,
    doneCount: Int,
    steps: List<Triple<String, String, Boolean>>,
    scope: LazyListScope
) {
    scope.item { HomeHeaderRow(palette, vm, profile) }
    scope.item {
        Spacer(Modifier.height(16.dp))
        Column(
            Modifier.fillMaxWidth()
                .background(Brush.linearGradient(listOf(Blue, palette.teal)), RoundedCornerShape(22.dp))
                .padding(18.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Total Balance", color = Color.White.copy(alpha = 0.85f), fontSize = 13.sp, modifier = Modifier.weight(1f))
                PressBox(
                    Modifier.size(32.dp).background(Color.White.copy(alpha = 0.15f), CircleShape),
                    onClick = { hideBalance.value = !hideBalance.value }
                ) { BalanceVisibilityIcon(hideBalance) }
            }
            Text(
                if (hideBalance.value) "৳ ****" else bdt(balance),
                color = Color.White, fontSize = 30.sp, fontFamily = interFont, fontWeight = FontWeight.Medium
            )
            Spacer(Modifier.height(4.dp))
            Text(
                "Reserved " + if (hideBalance.value) "****" else bdt(reserved),
                color = Color.White.copy(alpha = 0.8f), fontSize = 12.sp
            )
            Spacer(Modifier.height(14.dp))
            CurrencyTabs(vm)
        }
        Spacer(Modifier.height(14.dp))
    }
    scope.item {
        val bannerIdx = remember { mutableStateOf(0) }
        LaunchedEffect(Unit) { bannerRotation(bannerIdx) }
        AnimatedContent(bannerIdx.value, transitionSpec = { fadeIn() togetherWith fadeOut() }, label = "homeBanner") {
            BannerCard(it, vm)
        }
        Spacer(Modifier.height(14.dp))
    }
    scope.item {
        HomeScreenStepIndicatorItem(vm, palette)
        Spacer(Modifier.height(14.dp))
    }
    scope.item { HomeScreenStepsItem(doneCount, steps, palette, profile, vm) }
}

/** Currency tabs of the balance card; PKR and INR show the admin's countdown while it runs. */
@Composable
private fun CurrencyTabs(vm: VM) {
    val s = vm.settings
    val now = remember { mutableStateOf(System.currentTimeMillis()) }
    // Ticks once a second only while a countdown runs.
    LaunchedEffect(s.pkrCountdownEnd, s.inrCountdownEnd) {
        now.value = System.currentTimeMillis()
        while (maxOf(s.pkrCountdownEnd, s.inrCountdownEnd) > now.value) {
            delay(1000)
            now.value = System.currentTimeMillis()
        }
    }
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        listOf("BDT", "USDT", "PKR", "INR").forEach { k ->
            val end = when (k) {
                "PKR" -> s.pkrCountdownEnd
                "INR" -> s.inrCountdownEnd
                else -> 0L
            }
            val label = if (end > now.value) "$k ${formatCountdown(end - now.value)}" else k
            val on = displayCurr(vm) == k
            PressBox(
                Modifier.weight(1f).height(30.dp)
                    .background(if (on) Color.White else Color.White.copy(alpha = 0.15f), RoundedCornerShape(10.dp)),
                onClick = { setDisplayCurrency(vm, k) }
            ) { CurrencyTabLabel(vm, k, label) }
        }
    }
}
