/*
 * Re-checks the account password through FS.auth and stores the returned idToken before resetting
 * PIN entry on the main dispatcher. Any exception, including a failed sign-in, leads to
 * pinResetWrong instead.
 */
package com.calvilio.app

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun submitPinReset(vm: VM, resetPass: MutableState<String>, showReset: MutableState<Boolean>, buffer: MutableState<String>, first: MutableState<String>, mode: MutableState<String>) {
    try {
        val result = FS.auth("signInWithPassword", vm.email, resetPass.value)
        FS.token = result.optString("idToken")
        withContext(Dispatchers.Main) { pinResetDone(vm, showReset, resetPass, buffer, first, mode) }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { pinResetWrong(vm) }
    }
}
