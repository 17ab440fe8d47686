/*
 * Change callback that copies each typed string, unparsed, into the withdraw amounts state.
 */
package com.calvilio.app

import androidx.compose.runtime.MutableState

internal class AdminUsersWithdrawAmountsInput(
    private val wAmounts: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        wAmounts.value = text
    }
}
