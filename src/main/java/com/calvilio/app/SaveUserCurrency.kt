/*
 * Puts a single currency field for user u into "users" through FS.put; a failure is toasted.
 */
package com.calvilio.app

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveUserCurrency(vm: VM, u: String, currency: MutableState<String>) {
    try {
        FS.put("users", u, mapOf("currency" to currency.value))
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { vm.showToast(e.message ?: "Failed") }
    }
}
