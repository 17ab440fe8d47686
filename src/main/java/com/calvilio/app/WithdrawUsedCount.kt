/*
 * Saves the new withdraw used count together with the profile's amounts version; a failed write
 * only shows a toast on the main thread.
 */
package com.calvilio.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveWithdrawUsedCount(vm: VM, newUsed: Int, prof: Profile) {
    try { FS.put("users", vm.uid, mapOf("withdrawUsedCount" to newUsed, "withdrawUsedVersion" to prof.withdrawAmountsVersion)) } catch (e: Exception) {
        withContext(Dispatchers.Main) { vm.showToast(e.message ?: "Failed") }
    }
}
