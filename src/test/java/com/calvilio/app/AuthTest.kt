/*
 * Sign up (email and WhatsApp), the form's checks, log in, and the PIN (create, enter on
 * the next sign-in, reset with the account password).
 */
package com.calvilio.app

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class AuthTest {
    companion object {
        /**
         * Starts the shared backend once before the class; each sign-up uses a fresh email.
         */
        @BeforeClass @JvmStatic fun server() = Backend.start()
    }

    @get:Rule val app: AppRule = createAndroidComposeRule<MainActivity>()

    /**
     * signUpAndEnter creates PIN 123456, which must verify against the stored salt and hash; the
     * referral code must be six characters long.
     */
    @Test fun signUpByEmailCreatesTheProfileAndPin() {
        val email = app.signUpAndEnter(name = "Rina Akter")
        val p = profileFrom(FS.get("users", app.vm.uid)!!)
        assertEquals(email, p.email)
        assertEquals("Rina Akter", p.name)
        assertEquals(6, p.referralCode.length)
        assertTrue(verifyPin("123456", p.pinSalt, p.pinHash))
    }

    @Test fun signUpFormChecksEachField() {
        // The form starts on the WhatsApp number, so Create Account with nothing typed gives the
        // number error.
        app.waitText("Welcome to VPAY")
        app.tap("Create Account")
        app.waitText("Enter a valid WhatsApp number")
        app.tap("🇧🇩 Bangladesh +880 ▾")
        app.waitText("🇮🇳 India +91 (not available)")
        app.tap("🇧🇩 Bangladesh +880")
        app.tap("Already have an account? Log In")
        // The country picked on the log-in side stays when returning to sign-up, so India is then
        // refused.
        app.tap("🇧🇩 Bangladesh +880 ▾")
        app.tap("🇮🇳 India +91")
        app.tap("New here? Create Account")
        app.tap("Create Account")
        app.waitText("Only Bangladesh (+880) is available right now")
        app.tap("Email")
        // type appends: the second entry completes the first into a valid email, which moves the
        // error on to the name. Likewise "abc" then "def" makes the six-character "abcdef", and
        // the confirmation "abcdeX" differs from it.
        app.type("Email", "rina.example")
        app.tap("Create Account")
        app.waitText("Enter a valid email")
        app.type("Email", "@x.example")
        app.tap("Create Account")
        app.waitText("Please enter your name")
        app.type("Full Name", "Rina")
        app.type("Password", "abc")
        app.tap("Create Account")
        app.waitText("Password must be at least 6 characters")
        app.type("Password", "def")
        app.type("Confirm Password", "abcdeX")
        app.tap("Create Account")
        app.waitText("Passwords do not match")
    }

    @Test fun whatsappSignUpThenLoginWithPinAndReset() {
        app.waitText("Welcome to VPAY")
        app.type("Full Name", "Karim")
        // nanoTime modulo 100000000, padded to eight characters with 1s, gives a fresh number,
        // which is typed after "01" into the second text field.
        val digits = (System.nanoTime() % 100000000).toString().padStart(8, '1')
        app.type("Password", "secret1")
        app.type("Confirm Password", "secret1")
        app.onAllNodes(hasSetTextAction())[1].performTextInput("01$digits")
        app.tap("Create Account")
        app.waitText("Create Your PIN")
        // The account email and the stored WhatsApp number are both built from 880 followed by the
        // number without its leading 0.
        assertEquals("8801$digits@vpay.local", app.vm.email)
        assertEquals("+8801$digits", profileFrom(FS.get("users", app.vm.uid)!!).whatsapp)
        // Differing PINs are refused, and the pair is then entered again, matching.
        app.pin("246810"); app.pin("246811")
        app.waitText("PINs do not match")
        app.pin("246810"); app.pin("246810")
        app.waitFor { app.vm.screen == Screen.Home }

        // log in again: wrong password, then the right one and the PIN
        app.runOnIdle { app.vm.uid = ""; app.vm.profile = null; app.vm.screen = Screen.Auth }
        app.tap("Already have an account? Log In")
        app.tap("Email")
        app.type("Email", "8801$digits@vpay.local")
        app.type("Password", "wrong11")
        app.tap("Log In")
        app.waitText("Wrong email or password")
        app.retype("Password", "secret1")
        app.tap("Log In")
        app.waitText("Enter Your PIN")
        app.pin("111111")
        app.waitText("Wrong PIN")
        // Forgot PIN needs the account password: a wrong one is refused, and the right one leads
        // back to PIN creation, after which the new PIN 135790 must verify against the stored
        // hash.
        app.tap("Forgot PIN?")
        app.type("Password", "wrong11")
        app.tap("Reset PIN")
        app.waitText("Wrong password")
        app.retype("Password", "secret1")
        app.tap("Reset PIN")
        app.waitText("Create Your PIN")
        app.pin("135790"); app.pin("135790")
        app.waitFor { app.vm.screen == Screen.Home }
        val p = profileFrom(FS.get("users", app.vm.uid)!!)
        assertTrue(verifyPin("135790", p.pinSalt, p.pinHash))
    }
}
