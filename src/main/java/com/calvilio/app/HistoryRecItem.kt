/*
 * Draws the Rec at a given list index as a RecCard in a full-width ClayCard using palette.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * HistoryScreen list item: a full-width card for one record.
 */
class HistoryRecItem(
    private val items: List<Rec>,
    private val palette: Palette,
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // index must be within items; itemScope goes unused.
        val rec = items[index]
        ClayCard(modifier = Modifier.fillMaxWidth()) { RecCard(rec, palette) }
    }
}
