/*
 * Reports an unreadable picked image to the user with a toast.
 */
package com.calvilio.app

fun imageReadFailed(vm: VM) {
    vm.showToast("Could not read image")
}
