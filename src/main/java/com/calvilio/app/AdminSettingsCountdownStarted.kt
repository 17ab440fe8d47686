/*
 * Stores a countdown end locally; any field other than "pkrCountdownEnd" updates inrCountdownEnd.
 */
package com.calvilio.app

suspend fun adminSettingsCountdownStarted(vm: VM, field: String, end: Long) {
    vm.busy = false
    vm.settings = if (field == "pkrCountdownEnd")
        vm.settings.copy(pkrCountdownEnd = end)
    else
        vm.settings.copy(inrCountdownEnd = end)
    vm.showToast("Countdown started")
    refreshAll(vm)
}
