/*
 * Stores uid, email and profile, clears busy, opens Pin, then calls refreshAll.
 */
package com.calvilio.app

fun afterAuthSuccess(vm: VM, uid: String, email: String, finalProf: Profile) {
    vm.uid = uid
    vm.email = email
    vm.profile = finalProf
    vm.busy = false
    vm.screen = Screen.Pin
    refreshAll(vm)
}
