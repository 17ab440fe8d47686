/*
 * Invoking it calls adminContentSetStatus for the held Approval with status Completed and the
 * message Marked as paid.
 */
package com.calvilio.app

internal class AdminMarkPaidAction(
    val approval: Approval,
    val vm: VM
) : () -> Unit {
    override fun invoke() = markPaid()

    fun markPaid() = adminContentSetStatus(vm, approval, "Completed", "Marked as paid")
}
