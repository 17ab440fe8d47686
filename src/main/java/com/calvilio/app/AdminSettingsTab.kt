/*
 * The admin Settings tab: a lazy list of the settings cards (general, announcement, invite rewards,
 * welcome bonus, promotion contacts, coming-soon countdowns) and the save button. It owns the form
 * states, filled from vm.settings, and a clock tick that drives the countdown lines.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

/** Settings tab body; the form is refilled whenever vm.settings changes other than its countdown ends (e.g. after a load or save). */
@Composable
fun AdminSettingsTab(vm: VM) {
    val p = remember(vm.dark) { Palette(vm.dark) }
    // Keyed without the countdown ends, so starting a countdown keeps the form's unsaved edits.
    val s = remember(vm.settings.copy(pkrCountdownEnd = 0L, inrCountdownEnd = 0L)) { vm.settings }
    // Each form state is keyed on s, so it resets to the stored value only when s changes. For
    // example, starting a PKR countdown changes only pkrCountdownEnd; the key copy then equals the
    // old one, s stays the same, and text typed here is kept.
    val defLimit = remember(s) { mutableStateOf(trimNum(s.defaultWithdrawLimit)) }
    val rate = remember(s) { mutableStateOf(trimNum(s.rate)) }
    val profit = remember(s) { mutableStateOf(trimNum(s.profitPercent)) }
    // Integer settings are shown with toString, decimal ones through trimNum.
    val cooldown = remember(s) { mutableStateOf(s.withdrawCooldownMinutes.toString()) }
    val refreshLimit = remember(s) { mutableStateOf(s.withdrawRefreshLimit.toString()) }
    val announcement = remember(s) { mutableStateOf(s.announcement) }
    val annOn = remember(s) { mutableStateOf(s.announcementEnabled) }
    val invitePercent = remember(s) { mutableStateOf(trimNum(s.invitePercent)) }
    val inviteBonus = remember(s) { mutableStateOf(trimNum(s.inviteBonusBdt)) }
    val inviteTasks = remember(s) { mutableStateOf(s.inviteTasks.toString()) }
    val inviteDays = remember(s) { mutableStateOf(s.inviteDays.toString()) }
    val invitePercent2 = remember(s) { mutableStateOf(trimNum(s.invitePercent2)) }
    val inviteBonus2 = remember(s) { mutableStateOf(trimNum(s.inviteBonus2Bdt)) }
    val invitePercent3 = remember(s) { mutableStateOf(trimNum(s.invitePercent3)) }
    val inviteBonus3 = remember(s) { mutableStateOf(trimNum(s.inviteBonus3Bdt)) }
    val welcomeReward = remember(s) { mutableStateOf(trimNum(s.welcomeRewardBdt)) }
    val welcomeMinUsd = remember(s) { mutableStateOf(trimNum(s.welcomeMinUsd)) }
    val welcomeAmtOn = remember(s) { mutableStateOf(s.welcomeAmountEnabled) }
    val promoTelegram = remember(s) { mutableStateOf(s.promoTelegram) }
    val promoWhatsapp = remember(s) { mutableStateOf(s.promoWhatsapp) }
    val promoEmail = remember(s) { mutableStateOf(s.promoEmail) }
    val promoReward = remember(s) { mutableStateOf(trimNum(s.promoRewardPer1000Usd)) }
    val promoTgOn = remember(s) { mutableStateOf(s.promoTelegramEnabled) }
    val promoWaOn = remember(s) { mutableStateOf(s.promoWhatsappEnabled) }
    // Countdown inputs start empty and are kept while the settings change.
    val nowTick = remember { mutableStateOf(System.currentTimeMillis()) }
    val pkrDays = remember { mutableStateOf("") }
    val pkrHours = remember { mutableStateOf("") }
    val pkrMins = remember { mutableStateOf("") }
    val inrDays = remember { mutableStateOf("") }
    val inrHours = remember { mutableStateOf("") }
    val inrMins = remember { mutableStateOf("") }
    // Ticks nowTick every second for as long as this tab is composed; the loop is cancelled when
    // the tab leaves composition, for example on a switch to another tab.
    LaunchedEffect(Unit) {
        while (true) {
            nowTick.value = System.currentTimeMillis()
            delay(1000)
        }
    }
    // The body gets vm.settings rather than s, so the countdown card and the save item see the
    // newest countdown ends even when s still holds older ones.
    val body = SettingsFormListContentLambda(
        p, defLimit, rate, profit, cooldown, refreshLimit, announcement, annOn,
        invitePercent, inviteBonus, inviteTasks, inviteDays, invitePercent2, inviteBonus2, invitePercent3, inviteBonus3,
        welcomeReward, welcomeMinUsd, welcomeAmtOn, promoTelegram, promoWhatsapp, promoEmail, promoReward,
        vm.settings, vm, promoTgOn, promoWaOn, nowTick, pkrDays, pkrHours, pkrMins, inrDays, inrHours, inrMins
    )
    // This tab's own list; AdminScreen shows it in place of its shared LazyColumn.
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) { body(this) }
}

/** Settings list body: the settings cards, the countdown card, then the save button. */
fun settingsFormListContent(
    palette: Palette,
    defLimit: MutableState<String>,
    rate: MutableState<String>,
    profit: MutableState<String>,
    cooldown: MutableState<String>,
    refreshLimit: MutableState<String>,
    announcement: MutableState<String>,
    annOn: MutableState<Boolean>,
    invitePercent: MutableState<String>,
    inviteBonus: MutableState<String>,
    inviteTasks: MutableState<String>,
    inviteDays: MutableState<String>,
    invitePercent2: MutableState<String>,
    inviteBonus2: MutableState<String>,
    invitePercent3: MutableState<String>,
    inviteBonus3: MutableState<String>,
    welcomeReward: MutableState<String>,
    welcomeMinUsd: MutableState<String>,
    welcomeAmtOn: MutableState<Boolean>,
    promoTelegram: MutableState<String>,
    promoWhatsapp: MutableState<String>,
    promoEmail: MutableState<String>,
    promoReward: MutableState<String>,
    settings: Settings,
    vm: VM,
    promoTgOn: MutableState<Boolean>,
    promoWaOn: MutableState<Boolean>,
    nowTick: MutableState<Long>,
    pkrDays: MutableState<String>,
    pkrHours: MutableState<String>,
    pkrMins: MutableState<String>,
    inrDays: MutableState<String>,
    inrHours: MutableState<String>,
    inrMins: MutableState<String>,
    scope: LazyListScope
) {
    // Each settings card is its own lazy item.
    scope.item { GeneralSettingsItem(palette, defLimit, rate, profit, cooldown, refreshLimit) }
    scope.item { AdminSettingsAnnouncementItem(announcement, annOn, palette)(this) }
    scope.item {
        InviteSettingsItem(
            palette, invitePercent, inviteBonus, inviteTasks, inviteDays,
            invitePercent2, inviteBonus2, invitePercent3, inviteBonus3
        )
    }
    // WelcomeBonusItem's invoke is reached through with, the same pattern the reject labels use.
    scope.item { with(WelcomeBonusItem(palette, welcomeReward, welcomeMinUsd, welcomeAmtOn)) { invoke() } }
    scope.item {
        // The promotion card is built inline from the promo text fields and the two switch states.
        ClayCard(Modifier.fillMaxWidth()) {
            Text("Promotion Contacts", color = palette.text, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.height(12.dp))
            Field("Community Link", promoTelegram.value, { promoTelegram.value = it })
            SwitchRow("Community Link On", promoTgOn, palette)
            Field("WhatsApp Link", promoWhatsapp.value, { promoWhatsapp.value = it })
            SwitchRow("WhatsApp On", promoWaOn, palette)
            Field("Support Email", promoEmail.value, { promoEmail.value = it }, keyboardType = KeyboardType.Email)
            Spacer(Modifier.height(12.dp))
            // The backslash escapes the dollar sign, so the label reads "Reward per $1000" and is
            // not a string template.
            Field("Reward per \$1000", promoReward.value, { promoReward.value = it }, keyboardType = KeyboardType.Decimal)
        }
    }
    scope.item {
        // The countdown card gets the ticking clock and its own day, hour and minute inputs
        // besides the current settings.
        AdminCountdownItem(palette, settings, vm, nowTick, pkrDays, pkrHours, pkrMins, inrDays, inrHours, inrMins).Content(this)
    }
    scope.item {
        // The countdown inputs are not passed to the save item, so saving never reads them;
        // countdowns are started from their own card.
        AdminSettingsSaveItem(
            rate, profit, cooldown, refreshLimit, announcement, annOn, settings, defLimit,
            invitePercent, inviteBonus, inviteTasks, inviteDays, promoTelegram, promoWhatsapp, promoEmail,
            invitePercent2, invitePercent3, inviteBonus2, inviteBonus3,
            welcomeReward, welcomeAmtOn, welcomeMinUsd, promoReward, promoTgOn, promoWaOn, vm
        )
    }
}

/** A label and a switch bound to [on], for the promotion card's two flags. */
@Composable
private fun SwitchRow(label: String, on: MutableState<Boolean>, palette: Palette) =
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        // The label takes the remaining width, which pushes the switch to the end of the row.
        Text(label, Modifier.weight(1f), color = palette.text, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        // Toggling only updates the form state; nothing is stored until the save item uses it.
        Switch(on.value, { on.value = it }, colors = SwitchDefaults.colors(checkedTrackColor = palette.accent))
    }
