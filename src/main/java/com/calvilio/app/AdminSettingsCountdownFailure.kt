/*
 * Clears the busy flag and toasts the exception message, else "Failed".
 */
package com.calvilio.app

internal suspend fun adminSettingsCountdownFailure(vm: VM, e: Exception) {
    vm.busy = false
    vm.showToast(e.message ?: "Failed")
}
