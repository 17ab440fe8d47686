/*
 * Test support: drives MainActivity the way a user does (tap a text, type into a labelled field,
 * wait for a text), signs a fresh user up through the Auth and PIN screens, and saves screenshots.
 */
package com.calvilio.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.rules.ActivityScenarioRule
import java.io.File

typealias AppRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

val AppRule.vm: VM get() = activity.vm

/** Waits until [t] (a substring) is on screen. */
fun AppRule.waitText(t: String, ms: Long = 15_000) =
    waitUntil(ms) { onAllNodesWithText(t, substring = true).fetchSemanticsNodes().isNotEmpty() }

/** Waits until [cond] holds. */
fun AppRule.waitFor(ms: Long = 15_000, cond: () -> Boolean) = waitUntil(ms, cond)

/** Taps the [i]th node showing exactly [t]. */
fun AppRule.tap(t: String, i: Int = 0) {
    waitText(t)
    val node = onAllNodesWithText(t)[i]
    runCatching { node.performScrollTo() }
    node.performClick()
}

/** Types [value] into the text field labelled [label]. */
fun AppRule.type(label: String, value: String) {
    val node = onNode(hasSetTextAction() and hasText(label))
    runCatching { node.performScrollTo() }
    node.performTextInput(value)
}

/** Replaces the text of the field labelled [label] with [value]. */
fun AppRule.retype(label: String, value: String) = onNode(hasSetTextAction() and hasText(label)).performTextReplacement(value)

/** Presses the PIN pad keys of [pin]. */
fun AppRule.pin(pin: String) = pin.forEach { tap(it.toString()) }

/** Signs a new user up by email and creates PIN 123456; returns when Home shows. */
fun AppRule.signUpAndEnter(email: String = Backend.email(), name: String = "Rina", pass: String = "secret1"): String {
    waitText("Welcome to VPAY")
    tap("Email")
    type("Full Name", name)
    type("Email", email)
    type("Password", pass)
    type("Confirm Password", pass)
    tap("Create Account")
    waitText("Create Your PIN")
    pin("123456")
    waitText("Confirm Your PIN")
    pin("123456")
    waitFor { vm.screen == Screen.Home }
    return email
}

/** Opens [screen] as the app's own navigation does, and waits for it. */
fun AppRule.open(screen: Screen) { runOnIdle { vm.screen = screen }; waitForIdle() }

/** Saves what the activity shows to target/screens/[name].png. */
fun ComponentActivity.screenshot(name: String) {
    val v = window.decorView
    val bmp = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
    v.draw(Canvas(bmp))
    File("target/screens").mkdirs()
    File("target/screens/$name.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
