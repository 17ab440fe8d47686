/*
 * The currency choice inside the profile's Currency row: the currency the app shows, opening a
 * menu of the supported currencies; picking one sets the display currency.
 */
package com.calvilio.app

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The display currencies offered in the profile. */
private val PROFILE_CURRENCIES = listOf(
    CurrOpt("BDT", "🇧🇩", "Bangladeshi Taka", "৳"),
    CurrOpt("USDT", "🇺🇸", "US Dollar / USDT", "$"),
    CurrOpt("PKR", "🇵🇰", "Pakistani Rupee", "₨"),
    CurrOpt("INR", "🇮🇳", "Indian Rupee", "₹"),
)

/** Current display currency with a drop-down to change it. */
@Composable
internal fun ProfileCurrencyContent(p: Palette, vm: VM) {
    var open by remember { mutableStateOf(false) }
    val cur = displayCurr(vm)
    val opt = PROFILE_CURRENCIES.firstOrNull { it.code == cur }
    Box {
        Row(
            Modifier.background(p.card2, RoundedCornerShape(12.dp)).clickable { open = true }.padding(horizontal = 10.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(if (opt != null) "${opt.flag} ${opt.code}" else cur, color = p.text, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
            Icon(Icons.Filled.KeyboardArrowDown, null, tint = p.muted)
        }
        DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
            PROFILE_CURRENCIES.forEach { c ->
                DropdownMenuItem(
                    text = { Text("${c.flag} ${c.code} · ${c.label}" + if (c.soon) " (soon)" else "") },
                    enabled = !c.soon,
                    onClick = { open = false; setDisplayCurrency(vm, c.code); vm.toast("Currency set to ${c.code}", "success") },
                )
            }
        }
    }
}
