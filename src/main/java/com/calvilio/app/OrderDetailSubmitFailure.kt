/*
 * On the main thread, clears busy and shows the exception message as a toast, or a fixed fallback
 * if it is null.
 */
package com.calvilio.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun showSubmitFailure(vm: VM, e: Exception) {
    withContext(Dispatchers.Main) {
        vm.busy = false
        vm.showToast(e.message ?: "Submit failed")
    }
}
