/*
 * Picks the mode-toggle label by comparing mode to "signup", offering log-in in that case and
 * account creation otherwise, drawn in the palette's accent colour.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Label of the button that switches the auth form between sign-up and log-in. */
@Composable
internal fun RowScope.AuthTextButtonContent(
    palette: Palette,
    mode: MutableState<String>,
) {
    // Any mode value other than "signup" shows the create-account text.
    Text(
        if (mode.value == "signup") "Already have an account? Log In" else "New here? Create Account",
        color = palette.accent,
    )
}
