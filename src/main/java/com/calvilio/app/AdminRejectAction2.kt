/*
 * Callback that calls adminContentSetStatus with status Rejected and message Submission rejected
 * for the held Approval.
 */
package com.calvilio.app

internal class AdminRejectAction2(
    val c: Approval,
    val vm: VM
) : () -> Unit {
    override fun invoke() = reject()

    fun reject() = adminContentSetStatus(vm, c, "Rejected", "Submission rejected")
}
