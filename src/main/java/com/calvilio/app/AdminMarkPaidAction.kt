/*
 * Invoking it calls adminContentSetStatus for the held Approval with status Completed and the
 * message Marked as paid.
 */
package com.calvilio.app

internal class AdminMarkPaidAction(
    val c: Approval,
    val vm: VM
) : () -> Unit {
    override fun invoke() = markPaid()

    fun markPaid() = adminContentSetStatus(vm, c, "Completed", "Marked as paid")
}
