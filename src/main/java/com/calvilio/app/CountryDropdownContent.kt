/*
 * Renders one dropdown item per country triple of label, dial code and restricted flag. Picking an
 * enabled item writes its dial code into the shared code state and closes the menu by setting
 * codeOpen to false.
 */
package com.calvilio.app

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class CountryDropdownContent(
    private val countries: List<Triple<String, String, Boolean>>,
    private val mode: MutableState<String>,
    private val palette: Palette,
    private val code: MutableState<String>,
    private val codeOpen: MutableState<Boolean>
) {
    @Composable
    operator fun ColumnScope.invoke() {
        countries.forEach { (label, dialCode, restricted) ->
            // Restricted countries can only be picked when logging in.
            val enabled = mode.value == "login" || !restricted
            DropdownMenuItem(
                text = { CountryItemLabel(label, dialCode, enabled, palette, restricted, mode) },
                onClick = remember(enabled, dialCode) {
                    {
                        if(enabled) {
                            code.value = dialCode
                            codeOpen.value = false
                        }
                    }
                },
                enabled = enabled
            )
        }
    }
}
