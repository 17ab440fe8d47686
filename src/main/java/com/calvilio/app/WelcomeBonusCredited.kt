/*
 * Toasts the credited welcome bonus, then calls refreshAll with the same VM.
 */
package com.calvilio.app

fun welcomeBonusCredited(vm: VM) {
    vm.showToast("Welcome Bonus credited")
    refreshAll(vm)
}
