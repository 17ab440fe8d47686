/*
 * Clears vm.busy, shows a fixed "100 orders added" toast and calls refreshAll.
 */
package com.calvilio.app

internal fun hundredOrdersAdded(vm: VM) {
  vm.busy = false
  vm.showToast("100 orders added")
  refreshAll(vm)
}
