/*
 * Run on the main dispatcher after a delete succeeds: toast first, then refreshAll.
 */
package com.calvilio.app

internal class RefreshAfterDelete(val vm: VM) {
    suspend operator fun invoke() { vm.showToast("Order deleted"); refreshAll(vm) }
}
