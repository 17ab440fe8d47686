/*
 * Puts the steps card inside a full-width ClayCard by passing all of its inputs straight to
 * stepsCard. An 8 dp gap follows so the next list item does not touch the card.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.HomeScreenStepsItem(
    doneCount: Int,
    steps: List<Triple<String, String, Boolean>>,
    palette: Palette,
    profile: Profile,
    vm: VM
) {
    ClayCard(Modifier.fillMaxWidth()) {
        stepsCard(doneCount, steps, palette, profile, vm)
    }
    Spacer(Modifier.height(8.dp))
}
