/*
 * Click handler that marks vm busy, then passes the rejection to bg. AdminRejectRun clears busy
 * afterwards.
 */
package com.calvilio.app

internal class RejectClick(private val vm: VM, private val approval: Approval) : () -> Unit {
    override fun invoke() {
        vm.setBusy(true)
        bg { AdminRejectRun(approval, vm).run() }
    }
}
