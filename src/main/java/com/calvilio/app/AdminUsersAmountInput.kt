/*
 * Change callback that copies each typed string, unparsed, into the amount state.
 */
package com.calvilio.app

import androidx.compose.runtime.MutableState

internal class AdminUsersAmountInput(private val amount: MutableState<String>) :
    (String) -> Unit {
    override fun invoke(text: String) {
        amount.value = text
    }
}
