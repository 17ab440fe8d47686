/*
 * Renders the admin orders card as one full-width lazy-list item inside a ClayCard.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

internal class AdminOrdersItem(
    val palette: Palette,
    val bulkCountDelegate: MutableState<String>,
    val bulkMinDelegate: MutableState<String>,
    val bulkMaxDelegate: MutableState<String>,
    val vm: VM,
    val addressDelegate: MutableState<String>,
) {
    @Composable operator fun invoke(itemScope: LazyItemScope) {
        // Every constructor value passes unchanged to AdminOrdersCard, so any writes it makes to
        // the four MutableState holders reach whoever created this item.
        ClayCard(Modifier.fillMaxWidth()) { AdminOrdersCard(palette, bulkCountDelegate, bulkMinDelegate, bulkMaxDelegate, vm, addressDelegate) }
    }
}
