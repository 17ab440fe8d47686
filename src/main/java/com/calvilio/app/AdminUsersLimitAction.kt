/*
 * Validates the typed withdraw limit and, in the background, writes it to the profile's user
 * record, then toasts and calls refreshAll on the main thread.
 */
package com.calvilio.app

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AdminUsersLimitAction(
    private val vm: VM,
    private val limit: MutableState<String>,
    private val profile: Profile
) : () -> Unit {
    override fun invoke() {
        val value = limit.value.toDoubleOrNull()
        // Text such as "abc" or "-5" stops here with a toast; "0" passes as a valid limit.
        if (value == null || value < 0.0) {
            vm.showToast("Enter valid limit")
            return
        }
        bg {
            try {
                FS.put("users", profile.uid, mapOf("withdrawLimit" to value))
                withContext(Dispatchers.Main) {
                    vm.showToast("Limit updated")
                    refreshAll(vm)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { vm.showToast(e.message ?: "Failed") }
            }
        }
    }
}
