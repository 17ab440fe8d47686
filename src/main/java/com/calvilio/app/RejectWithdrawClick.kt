/*
 * Click handler that sets vm.busy, then hands rejectWithdraw for this withdraw to bg.
 */
package com.calvilio.app

class RejectWithdrawClick(private val vm: VM, private val w: Withdraw) : () -> Unit {
    override fun invoke() {
        vm.busy = true
        bg { rejectWithdraw(w, vm) }
    }
}
