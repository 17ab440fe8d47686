/*
 * Reloads all view-model data through refreshAll, for use after a wallet is saved.
 */
package com.calvilio.app

internal fun refreshAfterWalletSave(vm: VM) {
    refreshAll(vm)
}
