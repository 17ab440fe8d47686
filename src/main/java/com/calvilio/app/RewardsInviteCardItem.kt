/*
 * Places the invite-link content in a full-width ClayCard as a lazy list item. A new
 * RewardsInviteCardContent is built on each composition, and its Content runs in the card's scope.
 */
package com.calvilio.app

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class RewardsInviteCardItem(
    private val palette: Palette,
    private val link: String,
    private val ctx: Context,
    private val vm: VM,
) {
    @Composable
    fun LazyItemScope.Item() {
        ClayCard(
            Modifier.fillMaxWidth(),
        ) { RewardsInviteCardContent(palette, link, ctx, vm).run { Content() } }
    }
}
