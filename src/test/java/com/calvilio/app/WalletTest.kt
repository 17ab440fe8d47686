/*
 * Connect a mobile-money wallet in steps (details check, PIN, verifying, connected) and
 * remove it again. Then withdraw the admin-set amount to that wallet and wait out the cooldown.
 */
package com.calvilio.app

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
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

    @Test fun withdrawMovesTheAdminsAmountToReservedThenCoolsDown() {
        val email = app.signUpAndEnter()
        val me = app.vm.uid
        // Newest user, so the admin's users tab lists it first.
        FS.put("users", me, mapOf("balance" to 200.0, "createdAt" to System.currentTimeMillis() + 1_000_000_000L + System.nanoTime() / 1000,
            "wallets" to listOf(encodeWallet("bKash", "01712345678", "Rina", "", true))))
        app.signOut()
        app.adminTab("Users")
        app.waitText(email)
        app.onAllNodes(hasSetTextAction() and hasText("Withdraw Amounts ৳ (comma separated)"))[0].performTextReplacement("300, 600")
        app.tap("Save Withdraw Amounts")
        app.waitText("2 withdraw amounts saved")
        app.signOut()
        app.logIn(email)
        app.open(Screen.Withdraw)
        app.tap("Search Amount")
        app.waitText("Insufficient balance")
        FS.put("users", me, mapOf("balance" to 1000.0))
        app.runOnIdle { refreshAll(app.vm) }
        app.waitFor { app.vm.profile?.balance == 1000.0 }
        app.tap("Search Amount")
        app.waitText("Submit Withdraw", 30_000)
        app.onNodeWithText("300").assertExists()
        app.waitFor { app.vm.profile?.withdrawUsedCount == 1 }
        // Credited by the admin while the screen was open: the withdraw keeps that credit.
        FS.put("users", me, mapOf("balance" to 1100.0))
        app.tap("Submit Withdraw")
        app.waitText("Withdraw request submitted")
        val saved = profileFrom(FS.get("users", me)!!)
        assertEquals(800.0, saved.balance, 0.001)
        assertEquals(300.0, saved.reserved, 0.001)
        assertTrue(FS.list("withdraws").any { it.optString("uid") == me && it.optDouble("amount") == 300.0 && it.optString("status") == "Pending" })
        app.waitFor { app.vm.screen == Screen.Records && (app.vm.profile?.lastWithdrawAt ?: 0L) > 0L }
        app.open(Screen.Withdraw)
        app.tap("Search Amount")
        app.waitText("before your next withdraw")
        app.signOut()
        app.adminTab("Withdraws")
        app.waitText("${bdt(300.0)} • ")
    }
}
