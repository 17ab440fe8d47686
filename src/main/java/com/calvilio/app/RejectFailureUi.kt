/*
 * On the main thread after a failed rejection, only clears the busy flag.
 */
package com.calvilio.app

internal class RejectFailureUi(private val vm: VM) : Runnable {
    override fun run() {
        vm.setBusy(false)
    }
}
