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
    operator fun invoke(p1: LazyItemScope, p2: Int) {
        // p2 indexes items directly, so it must be in range; the LazyItemScope p1 is unused.
        val approval = items[p2]
        ClayCard(modifier = Modifier.fillMaxWidth()) {
            ApprovalCard(approval, palette, vm)
        }
    }
}
