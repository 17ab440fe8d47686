/*
 * A no-argument callback that passes the Approval, the status Rejected and a confirmation message
 * to adminContentSetStatus.
 */
package com.calvilio.app

internal class AdminRejectAction(
    val c: Approval,
    val vm: VM
) : () -> Unit {
    override fun invoke() = reject()

    fun reject() = adminContentSetStatus(vm, c, "Rejected", "Submission rejected")
}
