/*
 * Small labels of the auth form: the tab captions, the picked country code box and the rows of the
 * country menu.
 */
package com.calvilio.app

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight

/** Caption of one login/signup tab; the selected tab is drawn on the accent colour. */
@Composable
fun AuthTabLabel(k: String, palette: Palette, label: String, tab: MutableState<String>) {
    Text(label, color = if (tab.value == k) palette.onAccent else palette.muted, fontWeight = FontWeight.SemiBold)
}

/** Shows the flag label of the picked dial code, followed by the code. */
@Composable
fun CountryBoxContent(countries: List<Triple<String, String, Boolean>>, palette: Palette, code: MutableState<String>) {
    val label = countries.firstOrNull { it.second == code.value }?.first ?: ""
    Text("$label ${code.value} ▾", color = palette.text)
}

/** One country row; a country that can't be picked (restricted, while signing up) says so. */
@Composable
fun CountryItemLabel(label: String, dialCode: String, enabled: Boolean, palette: Palette, restricted: Boolean, mode: MutableState<String>) {
    Text(label + " " + dialCode + if (enabled) "" else " (not available)", color = if (enabled) palette.text else palette.muted)
}
