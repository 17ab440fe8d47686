/*
 * Clears the busy flag and shows a wrong-password toast.
 */
package com.calvilio.app

fun pinResetWrong(vm: VM) {
    vm.busy = false; vm.showToast("Wrong password")
}
