/*
 * Each invocation calls adminContentSetStatus with Approved and its confirmation message for the
 * captured Approval.
 */
package com.calvilio.app

internal class AdminApproveAction(
    val approval: Approval,
    val vm: VM
) : () -> Unit {
    override fun invoke() = approve()

    fun approve() = adminContentSetStatus(vm, approval, "Approved", "Submission approved")
}
