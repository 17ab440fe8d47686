/*
 * Clears the busy flag and toasts readable text for the first matching code in the exception
 * message. It falls back to the raw message, or to a generic text when that is null.
 */
package com.calvilio.app

suspend fun showAuthError(vm: VM, e: Exception) {
    vm.setBusy(false)
    val message: String = when {
        e.message?.contains("EMAIL_EXISTS") == true -> "Account already exists. Please log in."
        e.message?.contains("INVALID") == true -> "Wrong email or password"
        e.message?.contains("NOT_FOUND") == true -> "Account not found. Please sign up first."
        else -> e.message ?: "Something went wrong"
    }
    vm.showToast(message)
}
