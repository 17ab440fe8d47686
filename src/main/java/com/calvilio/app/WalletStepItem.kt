/*
 * Shows the current wallet-flow step as a lazy list item and animates between steps. The step
 * index from stepState is the AnimatedContent target. Each shown step is handed to WalletFlowBody
 * inside a full-width ClayCard. All state holders pass straight through, so WalletFlowBody works
 * on the same state objects as the caller.
 */
package com.calvilio.app

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.WalletStepItem(
    stepState: MutableState<Int>,
    wallets: List<String>,
    p: Palette,
    isCrypto: Boolean,
    methodState: MutableState<String>,
    addressState: MutableState<String>,
    titleState: MutableState<String>,
    numberState: MutableState<String>,
    pinBufferState: MutableState<String>,
    prof: Profile,
    vm: VM,
    verifyProgressState: MutableState<Float>,
    verifyStepState: MutableState<Int>,
    verifyRemainState: MutableState<Int>
) {
    // Reading the value here subscribes this item to stepState, so a new step recomposes it and
    // starts a transition.
    val step = stepState.value
    // The spec is remembered so AnimatedContent gets the same lambda on each recomposition.
    // Incoming content fades in over 300 ms from a fifth of its width to the right, for example
    // 100 px on a 500 px card. Outgoing content fades and slides a fifth to the left in 200 ms.
    val transitionSpec =
        remember<
            AnimatedContentTransitionScope<Int>.() -> ContentTransform
        > {
            {
                (fadeIn(tween(300)) +
                        slideInHorizontally(tween(300)) { w -> w / 5 })
                    .togetherWith(
                        fadeOut(tween(200)) +
                            slideOutHorizontally(tween(200)) { w -> -w / 5 }
                    )
            }
        }
    // The body uses s rather than step, because during a transition the outgoing copy keeps its
    // old step value.
    AnimatedContent(
        targetState = step,
        transitionSpec = transitionSpec,
        label = "walletStep",
    ) { s ->
        ClayCard(Modifier.fillMaxWidth()) {
            with(WalletStepContent(
                step = s,
                wallets = wallets,
                palette = p,
                isCrypto = isCrypto,
                methodState = methodState,
                stepState = stepState,
                addressState = addressState,
                titleState = titleState,
                numberState = numberState,
                pinState = pinBufferState,
                profile = prof,
                vm = vm,
                verifyProgressState = verifyProgressState,
                verifyStepState = verifyStepState,
                verifyRemainState = verifyRemainState,
            )) { Content() }
        }
    }
    // Leaves a 10 dp gap below the card before the next list item.
    Spacer(Modifier.height(10.dp))
}
