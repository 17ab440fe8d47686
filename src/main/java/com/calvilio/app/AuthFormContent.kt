/*
 * Renders a login or signup form and validates and submits it; the caller owns every value,
 * passing each as MutableState. The mode value toggles the signup-only fields and the account
 * call, and the tab value picks WhatsApp number entry or email entry. Tapping the primary button
 * checks the input locally, then calls the view model's signup or login and turns any returned
 * error code into a toast.
 */
package com.calvilio.app

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Each MutableState is only read or assigned here, so the parent keeps the form contents across
 * recompositions and sees each edit right away.
 */
class AuthFormContent(private val palette: Palette, private val vm: VM, private val mode: MutableState<String>, private val name: MutableState<String>, private val tab: MutableState<String>, private val codeOpen: MutableState<Boolean>, private val countries: List<Triple<String, String, Boolean>>, private val code: MutableState<String>, private val number: MutableState<String>, private val email: MutableState<String>, private val pass: MutableState<String>, private val pass2: MutableState<String>, private val referral: MutableState<String>, private val currency: MutableState<String>) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Any mode other than "signup" is treated as login.
        if (mode.value == "signup") {
            Field("Full Name", name.value, { name.value = it })
            Spacer(Modifier.height(12.dp))
        }

        if (tab.value == "whatsapp") {
            Text("WhatsApp Number", color = palette.muted, fontSize = 12.sp)
            Spacer(Modifier.height(6.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box {
                    // Tapping the country box only sets codeOpen to true; the menu below is shown
                    // while that flag holds.
                    PressBox(
                        Modifier.height(56.dp).background(palette.card, RoundedCornerShape(16.dp)).border(1.dp, palette.border, RoundedCornerShape(16.dp)).padding(horizontal = 12.dp),
                        onClick = { codeOpen.value = true }
                    ) { CountryBoxContent(countries, palette, code) }
                    DropdownMenu(expanded = codeOpen.value, onDismissRequest = { codeOpen.value = false }) {
                        // The menu content receives codeOpen and mode as well, so it can set the
                        // picked code and close itself.
                        with(CountryDropdownContent(countries, mode, palette, code, codeOpen)) { invoke() }
                    }
                }
                Spacer(Modifier.width(10.dp))
                OutlinedTextField(
                    value = number.value, onValueChange = { number.value = it.filter { c -> c.isDigit() } },
                    modifier = Modifier.weight(1f),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone), singleLine = true, shape = RoundedCornerShape(16.dp),
                    colors = OutlinedTextFieldDefaults.colors(focusedTextColor = palette.text, unfocusedTextColor = palette.text, focusedBorderColor = palette.accent, unfocusedBorderColor = palette.border)
                )
            }
        } else {
            Field("Email", email.value, { email.value = it }, keyboard = KeyboardType.Email)
        }

        Spacer(Modifier.height(12.dp))
        Field("Password", pass.value, { pass.value = it }, secret = true)

        if (mode.value == "signup") {
            Spacer(Modifier.height(12.dp))
            Field("Confirm Password", pass2.value, { pass2.value = it }, secret = true)
            Spacer(Modifier.height(12.dp))
            Field("Referral Code (optional)", referral.value, { referral.value = it })
        }

        Spacer(Modifier.height(14.dp))
        Text("Currency", color = palette.muted, fontSize = 12.sp)
        Spacer(Modifier.height(6.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
            for ((c, label) in listOf("USDT" to "🇺🇸 USD / USDT", "BDT" to "🇧🇩 ৳ Taka")) {
                PressBox(
                    Modifier.weight(1f).height(48.dp).background(if (currency.value == c) palette.accent else palette.card2, RoundedCornerShape(14.dp)),
                    onClick = { currency.value = c }
                ) { with(PressBoxLabel(c, palette, label, currency)) { invoke() } }
            }
        }

        Spacer(Modifier.height(18.dp))
        PrimaryBtn(if (mode.value == "signup") "Create Account" else "Log In") {
            // validate the input, then sign up or log in in the background
            var em = ""
            var waDigits = ""
            if (tab.value == "whatsapp") {
                // The +880 limit applies only to signup; login accepts whatever code is selected.
                if (mode.value == "signup" && code.value != "+880") { vm.showToast("Only Bangladesh (+880) is available right now"); return@PrimaryBtn }
                val digits = number.value.trimStart('0')
                if (digits.length < 7) { vm.showToast("Enter a valid WhatsApp number"); return@PrimaryBtn }
                waDigits = code.value + digits
                em = "${waDigits.removePrefix("+")}@vpay.local"
            } else {
                em = email.value.trim().lowercase()
                // The only email check is for an "@" character; the address is trimmed and
                // lowercased first, so differently cased entries map to the same account.
                if (!em.contains("@")) { vm.showToast("Enter a valid email"); return@PrimaryBtn }
            }
            // Name and password rules run only on signup, so login sends any password, including
            // an empty one.
            if (mode.value == "signup") {
                if (name.value.isBlank()) { vm.showToast("Please enter your name"); return@PrimaryBtn }
                if (pass.value.length < 6) { vm.showToast("Password must be at least 6 characters"); return@PrimaryBtn }
                if (pass.value != pass2.value) { vm.showToast("Passwords do not match"); return@PrimaryBtn }
            }
            // Busy is set before the call is queued and cleared only at the end of the block.
            vm.setBusy(true)
            bg {
                // mode and the other fields are read when this block runs, not when the button was
                // tapped. waDigits is passed as null for an email signup. The result is an error
                // string, or null on success.
                val err = if (mode.value == "signup") vm.signup(name.value, em, pass.value, referral.value, currency.value, if (waDigits.isNotEmpty()) waDigits else null)
                          else vm.login(em, pass.value)
                if (err != null) when (err) {
                    "exists" -> vm.showToast("This email is already registered")
                    "reinit" -> vm.showToast("Account exists but old settings not found. Reinstall the app to try again.")
                    "stale" -> vm.showToast("This account has no data. Delete it in Supabase Authentication → Users, then sign up again.")
                    "invalid_credentials" -> vm.showToast("Wrong email or password")
                    else -> vm.showToast(if (err.length > 120) err.substring(0, 120) else err)
                }
                // This runs after either branch, so the busy state is cleared on success and on
                // every handled error.
                vm.setBusy(false)
            }
        }
    }
}
