/*
 * Reports a failed wallet save to the user with a fixed toast.
 */
package com.calvilio.app

internal fun showWalletSaveFailure(vm: VM) {
    vm.showToast("Could not save wallet")
}
