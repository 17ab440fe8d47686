/*
 * Empties the amount field, shows a confirmation toast, then calls refreshAll.
 */
package com.calvilio.app

import androidx.compose.runtime.MutableState

internal suspend fun adminUsersBalanceAdded(vm: VM, amount: MutableState<String>) {
    amount.value = ""
    vm.showToast("Balance added")
    refreshAll(vm)
}
