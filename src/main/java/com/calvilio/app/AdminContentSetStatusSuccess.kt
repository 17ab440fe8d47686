/*
 * Suspend block run when a status change succeeds: it resets the busy flag, shows the given toast
 * text and then calls refreshAll on vm.
 */
package com.calvilio.app

import kotlinx.coroutines.CoroutineScope

/** Finishes a successful status change: clears the busy flag, shows the toast and reloads all data. */
internal class AdminContentSetStatusSuccess(
        private val vm: VM,
        private val toast: String,
) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
                vm.setBusy(false)
                vm.showToast(toast)
                refreshAll(vm)
        }
}
