/*
 * Draws one stage of a wallet-connection flow into the caller's column: a payment method picker,
 * an account details form, a six-digit PIN pad, a verification progress screen, and a success
 * screen. Which stage appears depends on the `step` number given when the object is built. Every
 * editable value lives in a `MutableState` the caller hands in, so values typed on one stage are
 * still there on the next. Buttons move the flow by writing `stepState`. The verification states
 * are only read here, except that Cancel resets two of them.
 */
package com.calvilio.app

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Each of the states is a handle owned by the caller. `step` is a plain `Int` read once, so the
 * drawn stage changes only when a new instance is built from the updated `stepState` value.
 */
internal class WalletStepContent(
    private val step: Int,
    private val wallets: List<String>,
    private val palette: Palette,
    private val isCrypto: Boolean,
    private val methodState: MutableState<String>,
    private val stepState: MutableState<Int>,
    private val addressState: MutableState<String>,
    private val titleState: MutableState<String>,
    private val numberState: MutableState<String>,
    private val pinState: MutableState<String>,
    private val profile: Profile,
    private val vm: VM,
    private val verifyProgressState: MutableState<Float>,
    private val verifyStepState: MutableState<Int>,
    private val verifyRemainState: MutableState<Int>
) {

    /**
     * Written as a `ColumnScope` extension so its children go straight into the caller's `Column`
     * with no wrapper of their own.
     */
    @Composable
    fun ColumnScope.Content() {
    when (step) {
        1 -> {
            Text(
                if (wallets.isEmpty()) "Select Payment Method" else "Connect Another Wallet",
                color = palette.text,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(Modifier.height(12.dp))
            // `chunked(2)` sets the tiles out two per row, and an odd count leaves one tile in the
            // last row. For example, five methods give rows of 2, 2 and 1.
            for (row in WALLET_METHODS.chunked(2)) {
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
                    for (method in row) {
                        // A method counts as connected when any stored wallet decodes to a first
                        // field equal to the method name and a fifth field of "1". This expects
                        // `decodeWallet` to return at least five fields.
                        val connected = wallets.any { w ->
                            val parts = decodeWallet(w)
                            parts[0] == method.name && parts[4] == "1"
                        }
                        // Selection is matched on the method name string, the same value stored in
                        // `methodState` and used as the label on later stages.
                        val selected = methodState.value == method.name
                        PressBox(
                            Modifier
                                .weight(1f)
                                .height(118.dp)
                                .background(if (selected) palette.card2 else Color.Transparent, RoundedCornerShape(18.dp))
                                .border(1.dp, if (selected) palette.accent else palette.border.copy(alpha = 0.5f), RoundedCornerShape(18.dp))
                        , { methodState.value = method.name }) {
                            MethodTile(method, palette, connected, methodState)
                        }
                    }
                    // A weighted spacer takes the empty half of a one-tile row, so a lone tile
                    // keeps the width of its neighbours above instead of stretching across the
                    // row.
                    if (row.size == 1) Spacer(Modifier.weight(1f))
                }
                Spacer(Modifier.height(12.dp))
            }
            Spacer(Modifier.height(6.dp))
            // Step 2 reads whatever method name `methodState` holds at that moment.
            PrimaryBtn("Continue", Icons.Filled.ArrowForward, onClick = { stepState.value = 2 })
        }
        2 -> {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The logo and heading both come from the method name chosen on step 1.
                MethodLogo(methodOf(methodState.value), 44)
                Spacer(Modifier.width(12.dp))
                Column {
                    Text(methodState.value, color = palette.text, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                    Text("Enter your account details", color = palette.muted, fontSize = 12.sp)
                }
            }
            Spacer(Modifier.height(16.dp))
            if (isCrypto) {
                // The address is trimmed on every edit, so stray spaces never reach
                // `validDetails`.
                Field("${methodState.value} Address", addressState.value, { addressState.value = it.trim() })
                Spacer(Modifier.height(12.dp))
                Field("Account Title (optional)", titleState.value, { titleState.value = it })
            } else {
                // The number is stored as typed, with no trimming. Only the keyboard type is
                // narrowed.
                Field("${methodState.value} Number", numberState.value, { numberState.value = it }, keyboard = KeyboardType.Phone)
                Spacer(Modifier.height(12.dp))
                Field("Account Title", titleState.value, { titleState.value = it })
            }
            Spacer(Modifier.height(12.dp))
            // `valid` is recomputed on every recomposition from the current field states. It
            // drives both the hint row below and whether Continue is enabled.
            val valid = validDetails(isCrypto, addressState, numberState, titleState)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    if (valid) Icons.Filled.CheckCircle else Icons.Filled.Info, null,
                    Modifier.size(18.dp), if (valid) palette.accent else palette.muted
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    if (valid) "Details look correct"
                    else if (isCrypto) "Enter a valid BEP20 address starting with 0x"
                    else "Enter a valid number and account title",
                    color = if (valid) palette.accent else palette.muted, fontSize = 12.sp
                )
            }
            Spacer(Modifier.height(16.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
                OutlineBtn("Back", null, modifier = Modifier.weight(1f), onClick = { stepState.value = 1 })
                // The PIN is cleared before entering step 3, so the dots always start empty even
                // after an earlier attempt.
                PrimaryBtn("Continue", Icons.Filled.ArrowForward, enabled = valid, modifier = Modifier.weight(1f),
                    onClick = {
                        pinState.value = ""
                        stepState.value = 3
                    })
            }
        }
        3 -> Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Text("Enter Your PIN", color = palette.text, fontSize = 18.sp, fontFamily = interFont, fontWeight = FontWeight.Medium)
            Text("Confirm with your 6-digit VPAY PIN", color = palette.muted, fontSize = 12.sp)
            Spacer(Modifier.height(18.dp))
            // The filled dots equal the number of characters entered. For example, "123" fills the
            // first three of six.
            Row(horizontalArrangement = Arrangement.spacedBy(14.dp), verticalAlignment = Alignment.Top) {
                for (i in 0 until 6) {
                    val filled = i < pinState.value.length
                    Box(
                        Modifier
                            .size(14.dp)
                            .background(if (filled) palette.accent else Color.Transparent, CircleShape)
                            .border(1.5.dp, if (filled) palette.accent else palette.muted.copy(alpha = 0.55f), CircleShape)
                    )
                }
            }
            Spacer(Modifier.height(20.dp))
            // Twelve keys split into four rows of three, which puts "clear" and "back" on either
            // side of "0" in the bottom row.
            val pinKeys = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "clear", "0", "back")
            for (row in pinKeys.chunked(3)) {
                Row(horizontalArrangement = Arrangement.spacedBy(22.dp), verticalAlignment = Alignment.Top) {
                    for (k in row) {
                        // Every key, including "clear" and "back", goes through `onPinDigit`,
                        // which holds all the PIN logic.
                        PressBox(
                            Modifier
                                .size(60.dp)
                                .background(palette.card2.copy(alpha = 0.45f), CircleShape)
                            , { onPinDigit(k, profile, vm, pinState, stepState) }) {
                            PinKeyLabel(k, palette)
                        }
                    }
                }
                Spacer(Modifier.height(10.dp))
            }
            // Going back leaves `pinState` as it is. It is only reset when Continue on step 2 is
            // pressed again.
            TextButton(onClick = { stepState.value = 2 }) {
                WalletBackButtonLabel(palette)
            }
        }
        4 -> Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Radar(Icons.Filled.AccountBalanceWallet, true, displayCurr(vm))
            Spacer(Modifier.height(16.dp))
            Text("Verifying Wallet", color = palette.text, fontSize = 18.sp, fontFamily = interFont, fontWeight = FontWeight.Medium)
            Text("Please wait, this takes about 30 seconds", color = palette.muted, fontSize = 12.sp)
            Spacer(Modifier.height(18.dp))
            // The progress lambda reads `verifyProgressState` each time the bar draws, so updates
            // made elsewhere show without rebuilding this stage.
            LinearProgressIndicator(
                progress = { verifyProgressState.value },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(10.dp)
                    .clip(RoundedCornerShape(10.dp)),
                color = palette.accent, trackColor = palette.card2
            )
            Spacer(Modifier.height(18.dp))
            Box(Modifier.fillMaxWidth()) {
                // `verifyStepState` picks which of the three status lines is current.
                StatusLines(listOf("Checking Number", "Verifying Account", "Connecting Wallet"), verifyStepState.value)
            }
            Spacer(Modifier.height(14.dp))
            Text("About ${verifyRemainState.value} seconds remaining", color = palette.muted, fontSize = 12.sp)
            Spacer(Modifier.height(14.dp))
            // Cancel sets the stage index and progress back to zero before returning to the
            // details form, so a later attempt starts from an empty bar.
            OutlineBtn("Cancel", Icons.Filled.Close, onClick = {
                verifyStepState.value = 0
                verifyProgressState.value = 0f
                stepState.value = 2
            })
        }
        else -> {
            // `done` starts false and survives recomposition. The effect sets it to true once,
            // after the first composition, so the scale target jumps from 0.5 to 1 and the
            // checkmark visibly grows.
            val done = remember { mutableStateOf(false) }
            LaunchedEffect(Unit) { setDone(done, true) }
            // A damping ratio of 0.55 is below 1, so the spring overshoots past full size before
            // it settles, which gives the badge its pop.
            val pop = animateFloatAsState(
                if (isDone(done)) 1f else 0.5f,
                spring(dampingRatio = 0.55f, stiffness = 200f), label = "done"
            )
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Box(
                    Modifier
                        .size(92.dp)
                        .scale(pop.value)
                        .shadow(14.dp, CircleShape, ambientColor = palette.accent.copy(alpha = 0.45f))
                        .background(palette.accent, CircleShape),
                    contentAlignment = Alignment.Center
                ) { Icon(Icons.Filled.Check, null, Modifier.size(48.dp), palette.onAccent) }
                Spacer(Modifier.height(18.dp))
                Text("Wallet Connected", color = palette.text, fontSize = 20.sp, fontFamily = interFont, fontWeight = FontWeight.Medium)
                Text("${methodState.value} is ready for withdraw", color = palette.muted, fontSize = 13.sp)
                Spacer(Modifier.height(20.dp))
                // Leaves the flow by setting `vm.screen` to `Screen.Withdraw`.
                PrimaryBtn("Done", Icons.Filled.Check, onClick = { vm.screen = Screen.Withdraw })
                Spacer(Modifier.height(10.dp))
                // Clears only the detail fields and keeps `methodState`, so the last method is
                // still highlighted when step 1 returns. That title reads "Connect Another Wallet"
                // once `wallets` is non-empty.
                OutlineBtn("Connect Another Wallet", Icons.Filled.Add, onClick = {
                    numberState.value = ""
                    titleState.value = ""
                    addressState.value = ""
                    stepState.value = 1
                })
            }
        }
    }
    }

    // Handles a keypad press; once six digits are entered the PIN is checked (accepted when no PIN hash is stored).
    private fun onPinDigit(
        key: String,
        profile: Profile,
        vm: VM,
        pinState: MutableState<String>,
        stepState: MutableState<Int>
    ) {
        // "back" drops one character and does nothing on an empty PIN. "clear" empties the PIN.
        // Any other key is appended only while fewer than six are entered.
        if (key == "back") {
            pinState.value = pinState.value.dropLast(1)
        } else if (key == "clear") {
            pinState.value = ""
        } else if (pinState.value.length < 6) {
            pinState.value = pinState.value + key
        }
        // This check runs after every key, so the sixth digit triggers verification at once. Both
        // outcomes empty the PIN: a match moves to step 4, and a mismatch shows a toast and lets
        // the user try again.
        if (pinState.value.length == 6) {
            if (profile.pinHash.isEmpty() || verifyPin(pinState.value, profile.pinSalt, profile.pinHash)) {
                pinState.value = ""
                stepState.value = 4
            } else {
                vm.showToast("Wrong PIN")
                pinState.value = ""
            }
        }
    }

    /**
     * Reads the flag that sets the success badge's scale target.
     */
    private fun isDone(state: MutableState<Boolean>): Boolean = state.value

    /**
     * Called once from the success stage's launch effect to start the pop animation.
     */
    private fun setDone(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }
}
