/*
 * The PIN screen shown after each sign-in: a new account creates a 6-digit PIN (typed twice), an
 * account with a PIN enters it, and "Forgot PIN?" resets it with the account password
 * (submitPinReset). The PIN is kept on the profile only as a salted hash (hashPin).
 */
package com.calvilio.app

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** PIN screen (Screen.Pin); mode is "create", "confirm" or "enter". */
@Composable
fun PinScreen(vm: VM, palette: Palette) {
    val mode = remember { mutableStateOf(if (vm.profile?.pinHash.isNullOrEmpty()) "create" else "enter") }
    val buffer = remember { mutableStateOf("") }
    val first = remember { mutableStateOf("") }
    val showReset = remember { mutableStateOf(false) }
    val resetPass = remember { mutableStateOf("") }
    val error = remember { mutableStateOf("") }
    val body = PinListContentLambda(vm, palette, mode, buffer, first, showReset, resetPass, error)
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(20.dp), horizontalAlignment = Alignment.CenterHorizontally) { body(this) }
}

/** The PIN screen's one list item: title, six dots, the key pad and the reset form. */
internal fun pinListContent(
    vm: VM, palette: Palette, mode: MutableState<String>, buffer: MutableState<String>, first: MutableState<String>,
    showReset: MutableState<Boolean>, resetPass: MutableState<String>, error: MutableState<String>, scope: LazyListScope,
) = scope.item {
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(48.dp))
        Logo(64)
        Spacer(Modifier.height(18.dp))
        val title = when (mode.value) { "create" -> "Create Your PIN"; "confirm" -> "Confirm Your PIN"; else -> "Enter Your PIN" }
        Text(title, color = palette.text, fontSize = 20.sp, fontWeight = FontWeight.Medium)
        Text("Your 6-digit VPAY PIN", color = palette.muted, fontSize = 12.sp)
        Spacer(Modifier.height(20.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(14.dp)) {
            for (i in 0 until 6) {
                val filled = i < buffer.value.length
                Box(
                    Modifier.size(14.dp).background(if (filled) palette.accent else Color.Transparent, CircleShape)
                        .border(1.5.dp, if (filled) palette.accent else palette.muted.copy(alpha = 0.55f), CircleShape)
                )
            }
        }
        Spacer(Modifier.height(10.dp))
        Text(error.value, color = palette.danger, fontSize = 12.sp)
        Spacer(Modifier.height(10.dp))
        for (row in listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "clear", "0", "back").chunked(3)) {
            Row(horizontalArrangement = Arrangement.spacedBy(22.dp)) {
                for (k in row) {
                    PressBox(Modifier.size(64.dp).background(palette.card2.copy(alpha = 0.45f), CircleShape), { pinKey(vm, k, mode, buffer, first, error) }) {
                        PinKeyLabel(k, palette)
                    }
                }
            }
            Spacer(Modifier.height(10.dp))
        }
        if (mode.value == "enter") TextButton(onClick = { showReset.value = !showReset.value }) { Text("Forgot PIN?", color = palette.accent) }
        if (showReset.value) {
            ClayCard(Modifier.fillMaxWidth()) {
                Text("Reset PIN with your account password", color = palette.text, fontSize = 13.sp)
                Spacer(Modifier.height(10.dp))
                Field("Password", resetPass.value, { resetPass.value = it }, secret = true)
                Spacer(Modifier.height(12.dp))
                PrimaryBtn("Reset PIN") {
                    vm.setBusy(true)
                    bg { submitPinReset(vm, resetPass, showReset, buffer, first, mode) }
                }
            }
        }
    }
}

/** One key press: edits the buffer and, at six digits, moves the create / confirm / enter step on. */
private fun pinKey(vm: VM, k: String, mode: MutableState<String>, buffer: MutableState<String>, first: MutableState<String>, error: MutableState<String>) {
    when (k) {
        "clear" -> buffer.value = ""
        "back" -> buffer.value = buffer.value.dropLast(1)
        else -> if (buffer.value.length < 6) buffer.value += k
    }
    if (buffer.value.length < 6) return
    val pin = buffer.value
    buffer.value = ""
    val prof = vm.profile ?: return
    when (mode.value) {
        "create" -> { first.value = pin; mode.value = "confirm"; error.value = "" }
        "confirm" -> if (pin != first.value) {
            first.value = ""; mode.value = "create"; error.value = "PINs do not match"
        } else {
            val salt = uid()
            val hash = hashPin(pin, salt)
            vm.setBusy(true)
            bg {
                try {
                    FS.put("users", prof.uid, mapOf("pinHash" to hash, "pinSalt" to salt))
                    withContext(Dispatchers.Main) {
                        vm.profile = prof.copy(pinHash = hash, pinSalt = salt); vm.setBusy(false); vm.screen = Screen.Home
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) { vm.setBusy(false); vm.showToast(e.message ?: "Failed") }
                }
            }
        }
        else -> if (verifyPin(pin, prof.pinSalt, prof.pinHash)) { error.value = ""; vm.screen = Screen.Home } else vm.showToast("Wrong PIN")
    }
}
