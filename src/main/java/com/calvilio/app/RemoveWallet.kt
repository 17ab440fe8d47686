/*
 * Waits 1.1 seconds, then persists the wallet list without the entry at idx. It then resets
 * removingIdx to -1 and shows a "Wallet removed" toast.
 */
package com.calvilio.app

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun removeWallet(
    wallets: List<String>,
    vm: VM,
    idx: Int,
    prof: Profile,
    removingIdx: MutableState<Int>
) {
    delay(1100)
    val nw = wallets.filterIndexed { i, _ -> i != idx }
    walletScreenPersist(vm, prof, nw)
    removingIdx.value = -1
    vm.showToast("Wallet removed")
}
