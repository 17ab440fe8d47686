/*
 * Immutable payment-method entry: name, colour, asset, letter and crypto flag.
 */
package com.calvilio.app

import androidx.compose.ui.graphics.Color

data class WalletMethod(
    val name: String,
    val color: Color,
    val asset: String,
    val letter: String,
    val crypto: Boolean,
)
