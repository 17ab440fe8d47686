/*
 * Draws a lazy-list item with two stat cards side by side, filled from vm's users and orders lists
 * each time it composes.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material.icons.filled.People
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Dashboard row with the user count and the number of active orders. */
internal class AdminDashboardUsersOrdersRow(
        private val vm: VM,
) : @Composable (LazyItemScope) -> Unit {
        @Composable
        override fun invoke(scope: LazyItemScope) {
            // The cards sit 14dp apart, and each has weight 1f, so they split the remaining width
            // evenly.
            Row(horizontalArrangement = Arrangement.spacedBy(14.dp)) {
                // Shows the size of vm.users as text, so 12 users gives "12".
                StatCard(
                    Icons.Filled.People,
                    "Total Users",
                    vm.users.size.toString(),
                    Modifier.weight(1f)
                )
                // Counts only orders whose status equals "Active" exactly, so the match is
                // case-sensitive. For example, statuses Active, Done and Active give "2".
                StatCard(
                    Icons.Filled.Inventory2,
                    "Orders Stock",
                    vm.orders.count { it.status == "Active" }.toString(),
                    Modifier.weight(1f)
                )
            }
        }
}
