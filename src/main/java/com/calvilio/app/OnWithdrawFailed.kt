/*
 * Clears busy and toasts the exception's message, or a fallback when it is null.
 */
package com.calvilio.app

internal fun onWithdrawFailed(vm: VM, e: Exception) {
    vm.busy = false
    vm.showToast(e.message ?: "Submit failed")
}
