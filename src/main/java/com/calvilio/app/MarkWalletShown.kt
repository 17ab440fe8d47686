/*
 * Sets the shared Boolean state to true, so Compose recomposes anything reading it.
 */
package com.calvilio.app

import androidx.compose.runtime.MutableState

internal fun markWalletShown(shown: MutableState<Boolean>) {
    shown.value = true
}
