/*
 * Clears busy and withdraw suggestion state, then opens the withdraw records and reloads
 * everything.
 */
package com.calvilio.app

internal fun onWithdrawSubmitted(vm: VM) {
    vm.busy = false
    vm.withdrawSuggest = null
    vm.withdrawRefreshUsed = 0
    vm.showToast("Withdraw request submitted")
    vm.historyTab = "withdraw"
    vm.screen = Screen.Records
    refreshAll(vm)
}
