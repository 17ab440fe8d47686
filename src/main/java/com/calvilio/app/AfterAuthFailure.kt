/*
 * Clears the busy flag and toasts the login error, or a fallback.
 */
package com.calvilio.app

fun afterAuthFailure(vm: VM, e: Exception) {
    vm.busy = false
    vm.showToast(e.message ?: "Login failed")
}
