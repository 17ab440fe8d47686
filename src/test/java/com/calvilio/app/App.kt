/*
 * Test support: drives MainActivity the way a user does (tap a text, type into a labelled field,
 * wait for a text), signs a fresh user up through the Auth and PIN screens, answers the image picker and saves screenshots.
 */
package com.calvilio.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.rules.ActivityScenarioRule
import java.io.File
import org.robolectric.Shadows.shadowOf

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

/** Logs [email] in and enters PIN 123456; returns when Home shows. */
fun AppRule.logIn(email: String, pass: String = "secret1") {
    waitText("Welcome to VPAY")
    tap("Already have an account? Log In")
    tap("Email")
    type("Email", email)
    type("Password", pass)
    tap("Log In")
    waitText("Enter Your PIN")
    pin("123456")
    waitFor { vm.screen == Screen.Home }
}

const val ADMIN = "admin@vpay.example"

/** Enters as the admin (signed up the first time the stub server sees it), then opens [tab] of the admin panel. */
fun AppRule.adminTab(tab: String) {
    if (FS.list("users").none { it.optString("email") == ADMIN }) signUpAndEnter(ADMIN) else logIn(ADMIN)
    open(Screen.Admin)
    waitText("Admin Panel")
    tap(tab)
}

/** Signs out with the Profile page's button. */
fun AppRule.signOut() {
    open(Screen.Profile)
    onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Sign out securely"))
    tap("Sign out securely")
    waitFor { vm.screen == Screen.Auth }
}

/** Taps [button], then answers the image picker that it opens with [file]. */
fun AppRule.pick(button: String, file: File) {
    tap(button)
    shadowOf(activity).run { receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file))) }
}

/** [bmp] written to a temporary PNG file. */
fun png(bmp: Bitmap): File = File.createTempFile("pick", ".png").apply { outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) } }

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
