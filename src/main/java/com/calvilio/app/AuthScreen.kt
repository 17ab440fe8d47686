/*
 * The sign-up / log-in screen: owns the form states and lays out AuthScreenItemContent in a lazy
 * list through AuthListContentLambda.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Dial codes of the number field: label, code, and whether sign-up is closed there. */
val AUTH_COUNTRIES = listOf(
    Triple("🇧🇩 Bangladesh", "+880", false),
    Triple("🇮🇳 India", "+91", true),
    Triple("🇵🇰 Pakistan", "+92", true),
)

/** Auth screen (Screen.Auth); success moves on to the PIN screen (afterAuthSuccess). */
@Composable
fun AuthScreen(vm: VM, palette: Palette) {
    val tab = remember { mutableStateOf("whatsapp") }
    val mode = remember { mutableStateOf("signup") }
    val name = remember { mutableStateOf("") }
    val codeOpen = remember { mutableStateOf(false) }
    val code = remember { mutableStateOf("+880") }
    val number = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    val pass = remember { mutableStateOf("") }
    val pass2 = remember { mutableStateOf("") }
    val ref = remember { mutableStateOf("") }
    val currency = remember { mutableStateOf("BDT") }
    val body = AuthListContentLambda(palette, tab, vm, mode, name, codeOpen, AUTH_COUNTRIES, code, number, email, pass, pass2, ref, currency)
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(horizontal = 20.dp)) { body(this) }
}

/** The auth screen's one list item. */
internal fun authListContent(
    palette: Palette, tab: MutableState<String>, vm: VM, mode: MutableState<String>, name: MutableState<String>,
    codeOpen: MutableState<Boolean>, countries: List<Triple<String, String, Boolean>>, code: MutableState<String>,
    number: MutableState<String>, email: MutableState<String>, pass: MutableState<String>, pass2: MutableState<String>,
    ref: MutableState<String>, currency: MutableState<String>, scope: LazyListScope,
) = scope.item {
    AuthScreenItemContent(palette, tab, vm, mode, name, codeOpen, countries, code, number, email, pass, pass2, ref, currency)
}
