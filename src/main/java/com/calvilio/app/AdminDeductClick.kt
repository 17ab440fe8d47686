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
        // Empty, unparseable, zero or negative text stops here with a toast.
        val v = amount.value.toDoubleOrNull()
        if (v == null || v <= 0.0) {
            vm.showToast("Enter valid amount")
            return
        }
        bg(AdminDeductTask(u, v, vm, amount))
    }
}
