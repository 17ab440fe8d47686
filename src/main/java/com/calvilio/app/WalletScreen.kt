/*
 * The Wallet screen: a lazy list with the connect-a-wallet steps and the card of saved wallets.
 * It owns the wallet form states, runs the verifying step (progress, then save) and persists the
 * profile's wallet list.
 */
package com.calvilio.app

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Wallet screen: steps 1 method, 2 details, 3 PIN, 4 verifying, 5 connected. */
@Composable
fun WalletScreen(vm: VM) {
    // The Palette is rebuilt only when the dark setting changes.
    val p = remember(vm.dark) { Palette(vm.dark) }
    // Before the profile has loaded, this fallback carries only the uid and email.
    val prof = vm.profile ?: Profile(uid = vm.uid, email = vm.email)
    // This holds -1 when no removal is running, or the index of the wallet being removed.
    val removingIdx = remember { mutableStateOf(-1) }
    // The form states live across recompositions and are shared by the step items, the wallet card
    // and runWalletVerify. The form starts on the first method at step 1.
    val method = remember { mutableStateOf(WALLET_METHODS[0].name) }
    val number = remember { mutableStateOf("") }
    val address = remember { mutableStateOf("") }
    val title = remember { mutableStateOf("") }
    val pinBuffer = remember { mutableStateOf("") }
    val step = remember { mutableStateOf(1) }
    val verifyProgress = remember { mutableStateOf(0f) }
    val verifyStep = remember { mutableStateOf(0) }
    // The countdown starts at the full duration; runWalletVerify sets it again each time step 4
    // begins.
    val verifyRemain = remember { mutableStateOf(VERIFY_SECONDS) }
    val shown = remember { mutableStateOf(false) }
    // This runs once on the first composition; shown drives the fade below.
    LaunchedEffect(Unit) { markWalletShown(shown) }
    // Step 4 runs the verification; leaving step 4 (Cancel) cancels it.
    LaunchedEffect(step.value) {
        // Because the effect is keyed on the step, entering step 4 again relaunches it, and the
        // verification restarts from zero.
        if (step.value == 4) runWalletVerify(vm, method, number, title, address, step, verifyProgress, verifyStep, verifyRemain)
    }
    // The list fades from 0 to 1 over 300 ms once shown becomes true.
    val fade = animateFloatAsState(if (shown.value) 1f else 0f, tween(300), label = "walletFade")
    // The body is rebuilt on each recomposition, so it carries the current wallets and the crypto
    // flag of the selected method.
    val body = WalletListContentLambda(
        prof.wallets, removingIdx, p, prof, vm, method, number, address, title, pinBuffer, step,
        methodOf(method.value).crypto, verifyProgress, verifyStep, verifyRemain
    )
    LazyColumn(Modifier.fillMaxSize().alpha(fade.value), contentPadding = PaddingValues(16.dp)) { body(this) }
}

/** Wallet list body: header, the current step card, then the saved wallets card. */
fun walletListContent(
    wallets: List<String>,
    removingIdx: MutableState<Int>,
    palette: Palette,
    profile: Profile,
    vm: VM,
    method: MutableState<String>,
    number: MutableState<String>,
    address: MutableState<String>,
    title: MutableState<String>,
    pinBuffer: MutableState<String>,
    step: MutableState<Int>,
    isCrypto: Boolean,
    verifyProgress: MutableState<Float>,
    verifyStep: MutableState<Int>,
    verifyRemain: MutableState<Int>,
    scope: LazyListScope
) {
    scope.item {
        Column {
            Text("My Wallet", color = palette.text, fontSize = 22.sp, fontFamily = interFont, fontWeight = FontWeight.Medium)
            Text("Connect a payment method to withdraw", color = palette.muted, fontSize = 13.sp)
            Spacer(Modifier.height(14.dp))
        }
    }
    scope.item {
        WalletStepItem(
            step, wallets, palette, isCrypto, method, address, title, number, pinBuffer,
            profile, vm, verifyProgress, verifyStep, verifyRemain
        )
    }
    // The saved-wallets card is added only when at least one wallet exists.
    if (wallets.isNotEmpty()) {
        scope.item { WalletItemContent(palette, wallets, profile, vm, method, number, address, title, pinBuffer, step, removingIdx)(this) }
    }
}

/**
 * At 500 ms per tick, 30 seconds gives 60 ticks.
 */
private const val VERIFY_SECONDS = 30

/** Runs the verifying progress, then saves the wallet as connected and shows step 5. */
private suspend fun runWalletVerify(
    vm: VM,
    method: MutableState<String>,
    number: MutableState<String>,
    title: MutableState<String>,
    address: MutableState<String>,
    step: MutableState<Int>,
    verifyProgress: MutableState<Float>,
    verifyStep: MutableState<Int>,
    verifyRemain: MutableState<Int>
) {
    val ticks = VERIFY_SECONDS * 2
    verifyProgress.value = 0f
    verifyStep.value = 0
    verifyRemain.value = VERIFY_SECONDS
    // With 60 ticks, verifyStep is 0 for ticks 1–19, 1 for ticks 20–39 and 2 from tick 40. The
    // countdown goes (60-1+1)/2=30 at tick 1 and (60-60+1)/2=0 at tick 60, so it runs from 30 down
    // to 0.
    for (i in 1..ticks) {
        delay(500)
        verifyProgress.value = i.toFloat() / ticks
        verifyStep.value = minOf(2, i * 3 / ticks)
        verifyRemain.value = (ticks - i + 1) / 2
    }
    // Stage 3 marks the saving phase after the progress bar is full.
    verifyStep.value = 3
    // The profile is read after the wait, so any wallet changes made during verification are kept.
    val prof = vm.profile ?: Profile(uid = vm.uid, email = vm.email)
    val crypto = methodOf(method.value).crypto
    val entry = encodeWallet(
        method.value,
        if (crypto) "" else number.value,
        title.value,
        if (crypto) address.value else "",
        true
    )
    // Any wallet with the same method name is replaced, so each method holds at most one entry,
    // and the new one goes at the end.
    val list = prof.wallets.filter { decodeWallet(it)[0] != method.value } + entry
    // On failure the form returns to the details step so the user can retry.
    if (walletScreenPersist(vm, prof, list)) step.value = 5 else step.value = 2
    // These resets run only when the save finishes; a cancelled run leaves them for the next start
    // to reset.
    verifyProgress.value = 0f
    verifyStep.value = 0
}

/** Writes the profile's wallet list; refreshes on success, toasts on failure. Returns success. */
suspend fun walletScreenPersist(vm: VM, prof: Profile, wallets: List<String>): Boolean =
    try {
        // The write sends only the wallets field, and it runs on the IO dispatcher.
        withContext(Dispatchers.IO) { FS.put("users", vm.uid, mapOf("wallets" to wallets)) }
        // The local profile is updated at once, so the list shows the change without waiting for
        // the refresh.
        vm.profile = prof.copy(wallets = wallets)
        refreshAfterWalletSave(vm)
        true
    } catch (e: CancellationException) {
        // A cancellation is rethrown so that leaving step 4 during the write does not toast a
        // failure or move to step 2.
        throw e
    } catch (e: Exception) {
        showWalletSaveFailure(vm)
        false
    }
