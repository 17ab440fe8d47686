/*
 * Suspend block run when a status change fails: it clears the busy flag and toasts the exception's
 * message.
 */
package com.calvilio.app

import kotlinx.coroutines.CoroutineScope

/** Finishes a failed status change: clears the busy flag and shows the error message. */
internal class AdminContentSetStatusFailure(
        private val vm: VM,
        private val e: Exception,
) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
                vm.setBusy(false)
                // Falls back to "Failed" when the exception has no message.
                vm.showToast(e.message ?: "Failed")
        }
}
