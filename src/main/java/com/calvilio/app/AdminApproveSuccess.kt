/*
 * Clears busy, toasts the approval, then calls refreshAll with the same VM.
 */
package com.calvilio.app

fun adminApproveSuccess(vm: VM) {
    vm.busy = false
    vm.showToast("Order approved")
    refreshAll(vm)
}
