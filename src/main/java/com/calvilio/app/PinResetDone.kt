/*
 * Closes the reset dialog, clears the password, buffer and first fields, clears busy, and sets
 * mode to "create" so a new PIN is entered.
 */
package com.calvilio.app

import androidx.compose.runtime.MutableState

fun pinResetDone(vm: VM, showReset: MutableState<Boolean>, resetPass: MutableState<String>, buffer: MutableState<String>, first: MutableState<String>, mode: MutableState<String>) {
    vm.busy = false; showReset.value = false; resetPass.value = ""; buffer.value = ""; first.value = ""; mode.value = "create"; vm.showToast("Set your new PIN")
}
