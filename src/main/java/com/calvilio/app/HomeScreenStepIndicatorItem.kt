/*
 * Shows an animated banner with a row of two page dots below it, both driven by one remembered
 * step index. A launched effect passes that index holder to autoAdvanceSteps. Each change of the
 * index slides and fades the banner and moves the highlight to the matching dot.
 */
package com.calvilio.app

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.HomeScreenStepIndicatorItem(vm: VM, palette: Palette) {
    // Current step index, starting at 0. The banner animation and the dots both read it, so one
    // write updates both.
    val selected = remember { mutableStateOf(0) }

    // Keyed on Unit, so this starts once when the item enters composition and is cancelled when it
    // leaves. It is not restarted on recomposition.
    LaunchedEffect(Unit) {
        autoAdvanceSteps(selected)
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AnimatedContent(
            targetState = selected.value,
            transitionSpec = {
                fadeIn(tween(450)) + slideInHorizontally(tween(450)) { it / 3 } togetherWith
                        (fadeOut(tween(300)) + slideOutHorizontally(tween(300)) { -it / 3 })
            },
            label = "banner"
        ) {
            stepBanner(vm, it)
        }
        Spacer(Modifier.height(8.dp))

        // dots
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The dot count is fixed at two, so an index outside 0..1 highlights no dot.
            repeat(STEP_COUNT) { i ->
                val isSel = i == selected.value
                Box(
                    modifier = Modifier
                        .height(7.dp)
                        .width(if (isSel) 20.dp else 7.dp)
                        .background(
                            if (isSel) palette.accent else palette.muted.copy(alpha = 0.4f),
                            RoundedCornerShape(10.dp)
                        )
                )
                if (i == 0) Spacer(Modifier.width(6.dp))
            }
        }
    }
}
