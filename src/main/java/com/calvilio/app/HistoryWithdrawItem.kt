/*
 * Draws the Withdraw at a list index as a WithdrawCard in a full-width ClayCard, with palette and
 * vm.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * HistoryScreen list item: a full-width card for one withdrawal.
 */
class HistoryWithdrawItem(
    private val items: List<Withdraw>,
    private val palette: Palette,
    private val vm: VM,
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val wd = items[index]
        ClayCard(modifier = Modifier.fillMaxWidth()) {
            // WithdrawCard takes palette before the withdrawal, unlike RecCard and ApprovalCard,
            // which take the item first.
            WithdrawCard(palette, wd, vm)
        }
    }
}
