/*
 * Draws one clickable banner card, 124 dp tall with 22 dp rounded corners. Both its image and its
 * target screen come from i: 0 gives banner.jpg and Rewards, and any other value gives
 * banner-creator.jpg and Promotion.
 */
package com.calvilio.app

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

@Composable
fun AnimatedContentScope.BannerCard(i: Int, vm: VM) {
    PressBox(
        Modifier.fillMaxWidth().height(124.dp).shadow(10.dp, RoundedCornerShape(22.dp)).clip(RoundedCornerShape(22.dp)),
        onClick = { vm.screen = if (i == 0) Screen.Rewards else Screen.Promotion }
    ) {
        // The image fills the whole card, so the rounded clip on the card shapes it.
        AssetImage(if (i == 0) "banner.jpg" else "banner-creator.jpg", Modifier.fillMaxSize())
    }
}
