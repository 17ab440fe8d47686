/*
 * Parses the entered amount and hands an AdminAddBalanceTask to bg.
 */
package com.calvilio.app

import androidx.compose.runtime.MutableState

internal class AdminAddBalanceClick(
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
        bg(AdminAddBalanceTask(u, v, vm, amount))
    }
}
