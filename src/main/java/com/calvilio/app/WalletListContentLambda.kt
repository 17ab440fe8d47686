/*
 * Defers a call to walletListContent: the constructor keeps a list, a Palette, a Profile, a
 * Boolean and ten state holders, and invoke passes them on together with the LazyListScope it
 * receives.
 */
package com.calvilio.app

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

internal class WalletListContentLambda(
    val wallets: List<String>,
    val removingIdx: MutableState<Int>,
    val palette: Palette,
    val profile: Profile,
    val vm: VM,
    val method: MutableState<String>,
    val number: MutableState<String>,
    val address: MutableState<String>,
    val title: MutableState<String>,
    val pinBuffer: MutableState<String>,
    val step: MutableState<Int>,
    val isCrypto: Boolean,
    val verifyProgress: MutableState<Float>,
    val verifyStep: MutableState<Int>,
    val verifyRemain: MutableState<Int>
) : (Any?) -> Any? {
    /**
     * Here wallets and removingIdx come before palette, unlike the other wrappers, so the order follows
     * this callee's parameters rather than a shared pattern.
     */
    override fun invoke(scope: Any?): Any? = walletListContent(
        wallets,
        removingIdx,
        palette,
        profile,
        vm,
        method,
        number,
        address,
        title,
        pinBuffer,
        step,
        isCrypto,
        verifyProgress,
        verifyStep,
        verifyRemain,
        scope as LazyListScope
    )
}
