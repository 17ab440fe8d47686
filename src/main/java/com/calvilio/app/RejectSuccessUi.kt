/*
 * On the main thread after a rejection, clears busy, shows a toast, then calls refreshAll.
 */
package com.calvilio.app

internal class RejectSuccessUi(private val vm: VM) : Runnable {
    override fun run() {
        vm.setBusy(false)
        vm.showToast("Order rejected")
        refreshAll(vm)
    }
}
