/*
 * Stores the encoded screenshot in shared state and confirms with a toast.
 */
package com.calvilio.app

import androidx.compose.runtime.MutableState

fun shotAttached(vm: VM, shot: MutableState<String>, b64: String) {
    shot.value = b64
    vm.showToast("Screenshot attached")
}
