/*
 * Renders a save button inside a lazy list. On click, it turns the admin form's text and toggle
 * states into a new Settings and writes it to the "settings"/"main" entry inside bg. It then sets
 * that Settings on the view model and refreshes. vm.busy is raised before the write and lowered on
 * the main dispatcher after either success or failure.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Save
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Form states are read only inside the click handler, so the saved values are those in the form at
 * the moment of the click.
 */
@Composable
fun LazyItemScope.AdminSettingsSaveItem(
    rate: MutableState<String>,
    profit: MutableState<String>,
    cooldown: MutableState<String>,
    refreshLimit: MutableState<String>,
    announcement: MutableState<String>,
    annOn: MutableState<Boolean>,
    settings: Settings,
    defLimit: MutableState<String>,
    invitePercent: MutableState<String>,
    inviteBonus: MutableState<String>,
    inviteTasks: MutableState<String>,
    inviteDays: MutableState<String>,
    promoTelegram: MutableState<String>,
    promoWhatsapp: MutableState<String>,
    promoEmail: MutableState<String>,
    invitePercent2: MutableState<String>,
    invitePercent3: MutableState<String>,
    inviteBonus2: MutableState<String>,
    inviteBonus3: MutableState<String>,
    welcomeReward: MutableState<String>,
    welcomeAmtOn: MutableState<Boolean>,
    welcomeMinUsd: MutableState<String>,
    promoReward: MutableState<String>,
    promoTgOn: MutableState<Boolean>,
    promoWaOn: MutableState<Boolean>,
    vm: VM
) {
    // Each click bumps announcementVersion by one over the passed-in settings and carries both
    // countdown end times over unchanged. A rate field holding "abc" saves 298.0.
    PrimaryBtn("Save Settings", Icons.Filled.Save) {
        // Unparsable inputs fall back to the default values
        val newSettings = Settings(
            rate.value.toDoubleOrNull() ?: 298.0,
            profit.value.toDoubleOrNull() ?: 2.5,
            cooldown.value.toIntOrNull() ?: 30,
            refreshLimit.value.toIntOrNull() ?: 5,
            announcement.value,
            annOn.value,
            settings.announcementVersion + 1,
            defLimit.value.toDoubleOrNull() ?: 1000.0,
            invitePercent.value.toDoubleOrNull() ?: 1.5,
            inviteBonus.value.toDoubleOrNull() ?: 700.0,
            inviteTasks.value.toIntOrNull() ?: 10,
            inviteDays.value.toIntOrNull() ?: 7,
            promoTelegram.value.trim(),
            promoWhatsapp.value.trim(),
            promoEmail.value.trim(),
            settings.pkrCountdownEnd,
            settings.inrCountdownEnd,
            invitePercent2.value.toDoubleOrNull() ?: 0.5,
            invitePercent3.value.toDoubleOrNull() ?: 0.25,
            inviteBonus2.value.toDoubleOrNull() ?: 300.0,
            inviteBonus3.value.toDoubleOrNull() ?: 150.0,
            welcomeReward.value.toDoubleOrNull() ?: 500.0,
            welcomeAmtOn.value,
            welcomeMinUsd.value.toDoubleOrNull() ?: 20.0,
            promoReward.value.toDoubleOrNull() ?: 1.0,
            promoTgOn.value,
            promoWaOn.value
        )
        vm.busy = true
        bg {
            try {
                // A failed write jumps to the catch block, so vm.settings keeps its old value.
                FS.put("settings", "main", settingsMap(newSettings))
                withContext(Dispatchers.Main) {
                    vm.busy = false
                    vm.settings = newSettings
                    // Cleared together with the version bump so the saved announcement counts as
                    // not yet shown.
                    vm.announcementShown = false
                    vm.showToast("Settings saved")
                    // Runs last, after vm.settings already holds newSettings.
                    refreshAll(vm)
                }
            } catch (e: Exception) {
                // An exception without a message shows the generic "Failed" toast.
                withContext(Dispatchers.Main) {
                    vm.busy = false
                    vm.showToast(e.message ?: "Failed")
                }
            }
        }
    }
    Spacer(Modifier.height(12.dp))
}
