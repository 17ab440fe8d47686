/*
 * Lays out the auth screen body inside a lazy list item: a heading, a two-way tab selector, a card
 * holding AuthFormContent, and a mode toggle button. Every piece of form state arrives as a
 * caller-owned MutableState. This composable writes only tab and mode itself and passes the rest
 * to AuthFormContent. Tab holds the keys "whatsapp" or "email". Mode flips between "signup" and
 * "login".
 */
package com.calvilio.app

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.Triple

/** Body of the auth screen: header, WhatsApp/Email tab switch, form card and mode toggle. */
@Composable
internal fun LazyItemScope.AuthScreenItemContent(
    palette: Palette,
    tab: MutableState<String>,
    vm: VM,
    mode: MutableState<String>,
    name: MutableState<String>,
    codeOpen: MutableState<Boolean>,
    countries: List<Triple<String, String, Boolean>>,
    code: MutableState<String>,
    number: MutableState<String>,
    email: MutableState<String>,
    pass: MutableState<String>,
    pass2: MutableState<String>,
    ref: MutableState<String>,
    currency: MutableState<String>,
) {
    Spacer(Modifier.height(56.dp))
    Text("Welcome to VPAY", color = palette.text, fontSize = 24.sp, fontWeight = FontWeight.Medium)
    Text("Search crypto orders and earn profit", color = palette.muted, fontSize = 13.sp)
    Spacer(Modifier.height(22.dp))

    Row(
        Modifier.fillMaxWidth().background(palette.card, RoundedCornerShape(18.dp)).padding(5.dp),
    ) {
        // Each pair maps a stored tab key to its shown label. The selected key gets the accent
        // background and the other stays transparent. Clicking writes that key into tab.
        listOf("whatsapp" to "WhatsApp", "email" to "Email").forEach { (k, label) ->
            PressBox(
                Modifier.weight(1f).height(44.dp)
                    .background(
                        if (tab.value == k) palette.accent else Color.Transparent,
                        RoundedCornerShape(14.dp),
                    ),
                onClick = { tab.value = k },
            ) { AuthTabLabel(k, palette, label, tab) }
        }
    }

    Spacer(Modifier.height(16.dp))
    ClayCard(Modifier.fillMaxWidth()) {
        // Arguments are positional and many share the type MutableState<String>, so swapping two
        // would still compile while wiring fields to the wrong inputs.
        with(AuthFormContent(
            palette, vm, mode, name, tab, codeOpen, countries, code, number,
            email, pass, pass2, ref, currency,
        )) { invoke() }
    }
    Spacer(Modifier.height(16.dp))
    // Only "signup" becomes "login"; "login" or any unexpected value becomes "signup".
    TextButton(
        onClick = { mode.value = if (mode.value == "signup") "login" else "signup" },
        content = { AuthTextButtonContent(palette, mode) },
    )
    Spacer(Modifier.height(30.dp))
}
