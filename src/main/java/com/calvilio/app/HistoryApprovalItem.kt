/*
 * Draws the Approval at a given list index as an ApprovalCard in a full-width ClayCard, passing
 * palette and vm through.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * HistoryScreen list item: a full-width card for one approval.
 */
class HistoryApprovalItem(
    private val items: List<Approval>,
    private val palette: Palette,
    private val vm: VM,
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // index must lie within items; itemScope is unused.
        val approval = items[index]
        ClayCard(modifier = Modifier.fillMaxWidth()) {
            ApprovalCard(approval, palette, vm)
        }
    }
}
