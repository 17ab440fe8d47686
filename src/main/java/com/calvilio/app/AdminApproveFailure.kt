/*
 * Clears the busy flag and toasts the error message, or a fallback.
 */
package com.calvilio.app

fun adminApproveFailure(vm: VM, e: Exception) {
    vm.busy = false
    vm.showToast(e.message ?: "Failed")
}
