/*
 * Renders a row of two equally weighted stat cards, one with the count of approved non-content
 * approvals and one with the summed user balance formatted by bdt, followed by an 8dp spacer.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Payments
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class AdminDashboardItem(private val vm: VM) {

    @Composable
    fun LazyItemScope.Content() {
        Row(horizontalArrangement = Arrangement.spacedBy(14.dp), verticalAlignment = Alignment.Top) {
            // Counts only entries whose status is exactly "Approved" and whose type is not
            // "content"; for example, three approved entries with one of type content give 2.
            val ok = vm.approvals.count { it.status == "Approved" && it.type != "content" }
            StatCard(Icons.Filled.CheckCircle, "Approved Orders", "$ok", Modifier.weight(1f))
            StatCard(Icons.Filled.Payments, "Total Balance", bdt(vm.users.sumOf { it.balance }), Modifier.weight(1f))
        }
        Spacer(Modifier.height(8.dp))
    }
}
