/*
 * Places the levels content in a full-width ClayCard as a lazy list item. The possibly null
 * profile and the level counts pass through to RewardsLevelsCardContent unchanged.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class RewardsLevelsItem(
    private val palette: Palette,
    private val vm: VM,
    private val profile: Profile?,
    private val levelCounts: List<Int>,
) {
    @Composable
    fun LazyItemScope.Item() {
        ClayCard(
            Modifier.fillMaxWidth(),
        ) { RewardsLevelsCardContent(palette, vm, profile, levelCounts).run { Content() } }
    }
}
