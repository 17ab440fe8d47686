/*
 * Change callback that copies each typed string, unparsed, into the limit state.
 */
package com.calvilio.app

import androidx.compose.runtime.MutableState

internal class AdminUsersLimitInput(private val limit: MutableState<String>) :
    (String) -> Unit {
    override fun invoke(text: String) {
        limit.value = text
    }
}
