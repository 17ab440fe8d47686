/*
 * Shows the given profile's ProfileAvatar at size 44, always marked online; the BoxScope argument
 * goes unused.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * BoxScope content for the home header avatar.
 */
class HomeAvatar(
    private val profile: Profile,
) {

    @Composable
    operator fun invoke(boxScope: BoxScope) {
        ProfileAvatar(
            user = profile,
            size = 44, isOnline = true,
        )
    }
}
