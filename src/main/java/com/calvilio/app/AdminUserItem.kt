/*
 * Renders one user row in a ClayCard and passes remembered per-user state to AdminUsersColumnContent.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** One user row: initialises all per-user state (withdraw limit, balance input, displayed amounts). */
@Composable
internal fun LazyItemScope.AdminUserItem(users: List<Profile>, p: Palette, vm: VM, i: Int) {
    val u = users[i]
    // Resets when uid or limit changes, and toInt truncates, so 1500.9 shows as "1500".
    val wLim = remember(u.uid, u.withdrawLimit) { mutableStateOf(u.withdrawLimit.toInt().toString()) }
    // Keyed only on uid, so typed text survives data refreshes of the same user.
    val balAmt = remember(u.uid) { mutableStateOf("") }
    // Rebuilt only when uid or withdrawAmountsVersion changes. For "100, x,250" the x is dropped
    // and 100.0 and 250.0 are formatted.
    val currentWAmts = remember(u.uid, u.withdrawAmountsVersion) {
        mutableStateOf(u.withdrawAmounts.split(",").mapNotNull { it.trim().toDoubleOrNull() }.joinToString(", ", transform = WithdrawAmountFormatter))
    }
    ClayCard(Modifier.fillMaxWidth()) {
        AdminUsersColumnContent(currentWAmts, p, u, vm, wLim, balAmt)(this)
    }
}
