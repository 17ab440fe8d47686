/*
 * Starts a PKR or INR countdown from the admin's days/hours/minutes fields: it writes the end time
 * into the "settings"/"main" entry inside bg, then finishes in adminSettingsCountdownStarted or
 * adminSettingsCountdownFailure on the main dispatcher.
 */
package com.calvilio.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Blank or non-numeric fields count as zero. */
fun startCountdown(vm: VM, field: String, days: String, hours: String, mins: String) {
    val ms = ((days.toLongOrNull() ?: 0) * 1440 + (hours.toLongOrNull() ?: 0) * 60 + (mins.toLongOrNull() ?: 0)) * 60_000
    val end = System.currentTimeMillis() + ms
    vm.busy = true
    bg {
        try {
            FS.put("settings", "main", mapOf(field to end))
            withContext(Dispatchers.Main) { adminSettingsCountdownStarted(vm, field, end) }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { adminSettingsCountdownFailure(vm, e) }
        }
    }
}
