/*
 * Callback that calls adminContentSetStatus with status Rejected and message Submission rejected
 * for the held Approval.
 */
package com.calvilio.app

internal class AdminRejectApprovedAction(
    val approval: Approval,
    val vm: VM
) : () -> Unit {
    override fun invoke() = reject()

    fun reject() = adminContentSetStatus(vm, approval, "Rejected", "Submission rejected")
}
