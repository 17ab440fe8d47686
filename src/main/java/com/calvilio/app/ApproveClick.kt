/*
 * Click handler that passes vm and the approval straight to adminApprove, without setting busy
 * here.
 */
package com.calvilio.app

internal class ApproveClick(private val vm: VM, private val approval: Approval) : () -> Unit {
    override fun invoke() {
        adminApprove(vm, approval)
    }
}
