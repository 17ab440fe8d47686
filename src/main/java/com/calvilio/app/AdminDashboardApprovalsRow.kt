/*
 * Draws a lazy-list item with two stat cards: pending approvals that are not of type content, and
 * pending withdraw requests, both counted from vm each time it composes.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.HourglassTop
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Dashboard row with pending non-content approvals and pending withdraw requests. */
internal class AdminDashboardApprovalsRow(
        private val vm: VM,
) : @Composable (LazyItemScope) -> Unit {
        @Composable
        override fun invoke(scope: LazyItemScope) {
            // Equal weights give each card half of the width that is left after the 14dp gap.
            Row(horizontalArrangement = Arrangement.spacedBy(14.dp)) {
                StatCard(
                    Icons.Filled.HourglassTop,
                    "Pending Buy",
                    vm.approvals.count {
                        // An approval counts only if its status is exactly "Pending" and its type
                        // is anything other than "content". For example, Pending/buy counts, but
                        // Pending/content and Approved/buy do not.
                        it.status == "Pending" && it.type != "content"
                    }
                        .toString(),
                    Modifier.weight(1f)
                )
                // Withdraw requests are filtered on status alone, with no type check.
                StatCard(
                    Icons.Filled.AccountBalanceWallet,
                    "Withdraw Requests",
                    vm.withdraws.count { it.status == "Pending" }.toString(),
                    Modifier.weight(1f)
                )
            }
        }
}
