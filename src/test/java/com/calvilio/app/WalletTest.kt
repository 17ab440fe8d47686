/*
 * Job 10: connect a mobile-money wallet in steps (details check, PIN, verifying, connected) and
 * remove it again.
 */
package com.calvilio.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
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
class WalletTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = Backend.start()
    }

    @get:Rule val app: AppRule = createAndroidComposeRule<MainActivity>()

    @Test fun connectThenRemoveAWallet() {
        app.signUpAndEnter()
        app.open(Screen.Wallet)
        app.tap("Continue")
        app.type("bKash Number", "12345")
        app.type("Account Title", "Rina")
        app.waitText("Enter a valid number and account title")
        app.retype("bKash Number", "01712345678")
        app.waitText("Details look correct")
        app.tap("Continue")
        app.waitText("Enter Your PIN")
        app.pin("111111")
        app.waitText("Wrong PIN")
        app.pin("123456")
        app.waitText("Wallet Connected", 90_000)
        val saved = profileFrom(FS.get("users", app.vm.uid)!!).wallets
        assertEquals(1, saved.size)
        assertTrue(saved[0].startsWith("bKash"))
        app.tap("Remove")
        app.waitFor { profileFrom(FS.get("users", app.vm.uid)!!).wallets.isEmpty() }
    }
}
