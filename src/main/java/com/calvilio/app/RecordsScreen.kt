/*
 * The Records screen: the same tabs as HistoryScreen (buys, withdrawals, balance records), opened
 * from Profile and after a withdraw request (which selects the "withdraw" tab).
 */
package com.calvilio.app

import androidx.compose.runtime.Composable

/** Records screen; the tab shown is vm.historyTab. */
@Composable
fun RecordsScreen(vm: VM) {
    HistoryTabsBody(vm, "Records", "Your account records")
}
