/*
 * Parses the entered amount and hands an AdminDeductTask to bg.
 */
package com.calvilio.app

import androidx.compose.runtime.MutableState

internal class AdminDeductClick(
    private val amount: MutableState<String>,
    private val u: Profile,
    private val vm: VM
) : () -> Unit {
    override fun invoke() {
        // Empty or unparseable text becomes 0.0 and is still submitted.
        val v = amount.value.toDoubleOrNull() ?: 0.0
        bg(AdminDeductTask(u, v, vm, amount))
    }
}
