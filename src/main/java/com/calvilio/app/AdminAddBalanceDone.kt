/*
 * Runs as the withContext block after a balance credit: it clears the amount field, shows a toast,
 * then calls refreshAll.
 */
package com.calvilio.app

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class AdminAddBalanceDone(
    private val vm: VM,
    private val amount: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        amount.value = ""
        vm.showToast("Balance added")
        refreshAll(vm)
    }
}
