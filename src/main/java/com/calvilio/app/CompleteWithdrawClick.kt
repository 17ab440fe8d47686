/*
 * Click handler that sets vm.busy, then hands completeWithdraw for this withdraw to bg.
 */
package com.calvilio.app

class CompleteWithdrawClick(private val vm: VM, private val w: Withdraw) : () -> Unit {
    override fun invoke() {
        vm.busy = true
        bg { completeWithdraw(w, vm) }
    }
}
