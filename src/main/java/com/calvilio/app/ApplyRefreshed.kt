/*
 * Copies one round of loaded data into the shared VM; vm.isAdmin and vm.uid must already be set,
 * because they decide which rows are kept.
 */
package com.calvilio.app

/**
 * Apply a set of freshly loaded lists to [vm]: orders and settings as-is,
 * approvals and withdrawals filtered to the current user unless admin,
 * notifications filtered to the current user and newest first, plus the
 * profile and, for the admin, the user list.
 */
fun applyRefreshed(
    vm: VM,
    orders: List<Order>,
    settings: Settings,
    approvalsAll: List<Approval>,
    withdrawsAll: List<Withdraw>,
    notifsAll: List<Notif>,
    profile: Profile?,
    users: List<Profile>,
) {
    vm.orders = orders
    vm.settings = settings

    // Approvals / withdrawals: the admin sees all of them; a normal user
    // sees only the ones they themselves submitted.
    vm.approvals = if (vm.isAdmin) approvalsAll else approvalsAll.filter { it.uid == vm.uid }
    vm.withdraws = if (vm.isAdmin) withdrawsAll else withdrawsAll.filter { it.uid == vm.uid }

    // Notifications are filtered by uid even for the admin, unlike the two lists above.
    vm.notifs = notifsAll.filter { it.uid == vm.uid }.sortedByDescending { it.createdAt }

    // A null profile leaves the previous profile and display currency untouched.
    if (profile != null) {
        vm.profile = profile
        // Only fills an unset display currency, so a currency the user already chose is never
        // overwritten.
        if (vm.displayCurrency.isEmpty() && profile.currency.isNotEmpty()) {
            vm.displayCurrency = profile.currency
        }
    }
    // For non-admins the passed list is ignored and vm.users keeps its previous value.
    if (vm.isAdmin) vm.users = users
}
