/*
 * Builds the content of one wallet entry in a lazy list. It is a full-width ClayCard that hands
 * the palette, wallet list, profile, view model and all shared form states to
 * WalletItemCardContent.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

internal class WalletItemContent(
    private val p: Palette,
    private val wallets: List<String>,
    private val prof: Profile,
    private val vm: VM,
    private val method: MutableState<String>,
    private val number: MutableState<String>,
    private val address: MutableState<String>,
    private val title: MutableState<String>,
    private val pinBuffer: MutableState<String>,
    private val step: MutableState<Int>,
    private val removingIdx: MutableState<Int>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope
    ) {
        ClayCard(modifier = Modifier.fillMaxWidth()) {
            // Each MutableState is forwarded as the same object, so writes made inside the card
            // reach every other reader of that state.
            WalletItemCardContent(
                p = p,
                wallets = wallets,
                prof = prof,
                vm = vm,
                method = method,
                number = number,
                address = address,
                title = title,
                pinBuffer = pinBuffer,
                step = step,
                removingIdx = removingIdx
            )
        }
    }
}
