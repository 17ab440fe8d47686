/*
 * The payment methods a wallet can be connected to, the stored wallet encoding, the details check
 * of the wallet form, and the method logo and tile drawn by the wallet steps.
 */
package com.calvilio.app

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Methods offered on the first wallet step; the asset is empty, MethodLogo draws a placeholder. */
val WALLET_METHODS: List<WalletMethod> = listOf(
    WalletMethod("bKash", Color(0xFFE2136E), "", "b", false),
    WalletMethod("Nagad", Color(0xFFF6921E), "", "N", false),
    WalletMethod("Rocket", Color(0xFF8C3494), "", "R", false),
    WalletMethod("Upay", Color(0xFF0D47A1), "", "U", false),
    WalletMethod("USDT", Color(0xFF26A17B), "", "T", true),
    WalletMethod("BNB", Color(0xFFF3BA2F), "", "B", true),
)

/** The method with this name, or the first method for an unknown name. */
fun methodOf(name: String): WalletMethod = WALLET_METHODS.firstOrNull { it.name == name } ?: WALLET_METHODS[0]

/** Builds a stored wallet entry: method|number|title|address|connected. */
fun encodeWallet(method: String, number: String, title: String, address: String, connected: Boolean): String =
    listOf(method, number, title, address, if (connected) "1" else "0")
        .joinToString("|") { it.replace("|", " ").trim() }

/** Splits a stored wallet entry into its five parts (method, number, title, address, "1" when connected). */
fun decodeWallet(w: String): List<String> {
    val parts = w.split("|")
    return List(5) { i -> parts.getOrElse(i) { "" } }
}

/** Crypto: a BEP20 address (0x and 40 hex digits); otherwise a 10-15 digit number and a title. */
fun validDetails(
    isCrypto: Boolean,
    address: MutableState<String>,
    number: MutableState<String>,
    title: MutableState<String>
): Boolean =
    if (isCrypto) Regex("^0x[0-9a-fA-F]{40}$").matches(address.value.trim())
    else Regex("^\\+?[0-9]{10,15}$").matches(number.value.filter { it != ' ' && it != '-' }) &&
        title.value.isNotBlank()

/** Placeholder logo: a circle in the method's colour with its letter. */
@Composable
fun MethodLogo(method: WalletMethod, size: Int) {
    Box(
        Modifier.size(size.dp).background(method.color, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Text(method.letter, color = Color.White, fontSize = (size * 0.42f).sp, fontWeight = FontWeight.Bold)
    }
}

/** One method in the step-1 grid: logo, name and a "Connected" line when already connected. */
@Composable
fun MethodTile(method: WalletMethod, palette: Palette, connected: Boolean, methodState: MutableState<String>) {
    Column(
        Modifier.fillMaxSize().padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        MethodLogo(method, 44)
        Spacer(Modifier.height(8.dp))
        Text(
            method.name,
            color = if (methodState.value == method.name) palette.accent else palette.text,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            if (connected) "Connected" else if (method.crypto) "BEP20" else "Mobile wallet",
            color = if (connected) palette.accent else palette.muted,
            fontSize = 11.sp
        )
    }
}
