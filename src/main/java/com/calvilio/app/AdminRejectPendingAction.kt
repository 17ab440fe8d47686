/*
 * A no-argument callback that passes the Approval, the status Rejected and a confirmation message
 * to adminContentSetStatus.
 */
package com.calvilio.app

internal class AdminRejectPendingAction(
    val approval: Approval,
    val vm: VM
) : () -> Unit {
    override fun invoke() = reject()

    fun reject() = adminContentSetStatus(vm, approval, "Rejected", "Submission rejected")
}
