/*
 * Called on the main dispatcher once a status write succeeds, to refreshAll.
 */
package com.calvilio.app

internal class RefreshAfterStatusChange(val vm: VM) {
    suspend operator fun invoke() { refreshAll(vm) }
}
