/*
 * Wraps the admin invite settings in a full-width card, passing eight caller-owned string states
 * through unchanged.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@Composable
fun LazyItemScope.InviteSettingsItem(
    palette: Palette,
    invitePercent: MutableState<String>,
    inviteBonus: MutableState<String>,
    inviteTasks: MutableState<String>,
    inviteDays: MutableState<String>,
    invitePercent2: MutableState<String>,
    inviteBonus2: MutableState<String>,
    invitePercent3: MutableState<String>,
    inviteBonus3: MutableState<String>
) {
    ClayCard(modifier = Modifier.fillMaxWidth()) {
        // The arguments are positional, so their order must match the parameter order of
        // AdminSettingsInviteContent.
        with(
            AdminSettingsInviteContent(
                palette, invitePercent, inviteBonus, inviteTasks, inviteDays,
                invitePercent2, inviteBonus2, invitePercent3, inviteBonus3
            )
        ) { Content() }
    }
}
