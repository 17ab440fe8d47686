/*
 * The admin panel - dashboard, buy approvals, orders, users, withdraws and settings -
 * driven as the admin (admin@vpay.example) would, with data set up and checked through FS.
 */
package com.calvilio.app

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Runs under Robolectric on the JVM with a 400 by 1400 dp screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class AdminTest {
    companion object {
        /**
         * One backend serves every test in the class, so rows are keyed with System.nanoTime to
         * keep them apart from other tests' data.
         */
        @BeforeClass @JvmStatic fun server() = Backend.start()
    }

    @get:Rule val app: AppRule = createAndroidComposeRule<MainActivity>()

    /**
     * About 11.6 days ahead. createdAt values built on it outrank real rows, so the test's records
     * are listed first, and a larger offset is listed earlier (far + 2 above far + 1).
     */
    private val far = System.currentTimeMillis() + 1_000_000_000L

    /** Another user, shown first in the users list; returns its uid. */
    private fun user(balance: Double = 100.0, reserved: Double = 0.0): String {
        // The id is reused in the email and the display name. createdAt grows with nanoTime, so
        // the newest user heads the list.
        val id = "u" + System.nanoTime()
        FS.put("users", id, mapOf("uid" to id, "email" to "$id@test.example", "name" to "User $id",
            "balance" to balance, "reserved" to reserved, "createdAt" to far + System.nanoTime() / 1000))
        return id
    }

    /**
     * Reads the stored user back; the !! fails the test if the row is gone.
     */
    private fun profile(id: String) = profileFrom(FS.get("users", id)!!)
    /**
     * True once any notification for id carries exactly that title.
     */
    private fun notified(id: String, title: String) = FS.list("notifs").any { it.optString("uid") == id && it.optString("title") == title }

    /** Runs [action] with the backend unreachable and waits for its error toast. */
    private fun offline(action: () -> Unit) {
        // Points the client at a port where connections are refused, runs action and waits for the
        // refused toast. The finally restores the base, so the retry that follows reaches the
        // backend even if the wait times out.
        val base = FS.base
        FS.base = "http://127.0.0.1:9"
        try { action(); app.waitFor { "refused" in app.vm.toast } } finally { FS.base = base }
    }

    @Test fun dashboardShowsTheCounts() {
        app.adminTab("Dashboard")
        listOf("Total Users", "Orders Stock", "Pending Buy", "Withdraw Requests", "Approved Orders", "Total Balance").forEach { app.waitText(it) }
    }

    /**
     * a is newer, so its buttons come first: approving it adds total 500 to balance 100 for 600
     * and counts one buy. Waiting for the view model to show a as approved keeps the next Reject
     * tap off a, and rejecting b then leaves 600.
     */
    @Test fun approvalsApproveCreditsAndRejectNotifies() {
        val u = user()
        val a = "a" + System.nanoTime(); val b = "b" + System.nanoTime()
        FS.put("approvals", a, mapOf("uid" to u, "name" to "Buyer A", "usd" to 5.0, "total" to 500.0, "status" to "Pending", "type" to "buy", "createdAt" to far + 2))
        FS.put("approvals", b, mapOf("uid" to u, "name" to "Buyer B", "usd" to 3.0, "total" to 300.0, "status" to "Pending", "type" to "buy", "createdAt" to far + 1))
        app.adminTab("Approvals")
        app.waitText("Buyer A")
        app.tap("Approve")
        app.waitFor { FS.get("approvals", a)!!.optString("status") == "Approved" && notified(u, "Order Approved") }
        assertEquals(600.0, profile(u).balance, 0.001)
        assertEquals(1, profile(u).buyCount)
        app.waitFor { app.vm.approvals.any { it.id == a && it.status == "Approved" } }
        app.tap("Reject")
        app.waitFor { FS.get("approvals", b)!!.optString("status") == "Rejected" && notified(u, "Order Rejected") }
        assertEquals(600.0, profile(u).balance, 0.001)
    }

    /**
     * r is newer (far + 4), so Open Link and Reject act on it first, and the started intent must
     * carry r's link. Once r leaves pending, Approve and then Mark Paid act on c, which ends
     * Completed and shows Paid.
     */
    @Test fun contentOpenRejectApproveThenMarkPaid() {
        val u = user()
        val c = "k" + System.nanoTime(); val r = "j" + System.nanoTime()
        FS.put("approvals", c, mapOf("uid" to u, "name" to "Creator", "type" to "content", "platform" to "YouTube",
            "link" to "https://video.example/$c", "status" to "Pending", "createdAt" to far + 3))
        FS.put("approvals", r, mapOf("uid" to u, "name" to "Creator", "type" to "content", "platform" to "TikTok",
            "link" to "https://video.example/$r", "status" to "Pending", "createdAt" to far + 4))
        app.adminTab("Content")
        app.waitText("https://video.example/$r")
        app.tap("Open Link")
        assertEquals("https://video.example/$r", shadowOf(app.activity).nextStartedActivity.dataString)
        app.tap("Reject")
        app.waitFor { FS.get("approvals", r)!!.optString("status") == "Rejected" }
        app.waitFor { app.vm.approvals.any { it.id == r && it.status == "Rejected" } }
        app.tap("Approve")
        app.waitFor { FS.get("approvals", c)!!.optString("status") == "Approved" }
        app.tap("Mark Paid")
        app.waitFor { FS.get("approvals", c)!!.optString("status") == "Completed" }
        app.waitText("Paid")
    }

    @Test fun ordersAddToggleDeleteAndBulkAdd() {
        app.adminTab("Orders")
        // Zero is refused. The second node labelled Add Order is the button, and 98765 is an
        // amount unlikely to appear elsewhere, so it is used to find the new order.
        app.type("Amount (USDT)", "0")
        app.tap("Add Order", 1)
        app.waitText("Enter valid amount")
        app.retype("Amount (USDT)", "98765")
        app.tap("Add Order", 1)
        app.waitFor { FS.list("orders").any { it.optDouble("usd") == 98765.0 } }
        val id = FS.list("orders").first { it.optDouble("usd") == 98765.0 }.getString("id")
        app.waitText("98765 USDT")
        app.tap("Disable")
        app.waitFor { FS.get("orders", id)!!.optString("status") == "Disabled" }
        app.waitText("Enable")
        app.tap("Delete")
        app.waitFor { FS.get("orders", id) == null }
        assertNull(FS.get("orders", id))
        val address = "TBulk" + System.nanoTime()
        // The second BEP20 address field belongs to the bulk form. Min 10 over max 5 is refused;
        // with max 20, all three orders must fall in 10..20 and be Active.
        app.onAllNodes(hasSetTextAction() and hasText("Wallet Address (BEP20)"))[1].performTextReplacement(address)
        app.type("Count", "3")
        app.type("Min (USDT)", "10")
        app.type("Max (USDT)", "5")
        app.tap("Add Random Orders")
        app.waitText("Enter valid amounts")
        app.retype("Max (USDT)", "20")
        app.tap("Add Random Orders")
        app.waitText("3 orders added")
        val bulk = FS.list("orders").filter { it.optString("address") == address }
        assertEquals(3, bulk.size)
        assertTrue(bulk.all { it.optDouble("usd") in 10.0..20.0 && it.optString("status") == "Active" })
    }

    @Test fun usersSetLimitAddAndDeductBalance() {
        val u = user(balance = 100.0)
        app.adminTab("Users")
        app.waitText("User $u")
        // A non-number limit is refused before 2500 is saved. Index 0 is the newest user, the one
        // made here.
        app.onAllNodes(hasSetTextAction() and hasText("Withdraw Limit"))[0].performTextReplacement("lots")
        app.tap("Set")
        app.waitText("Enter valid limit")
        app.onAllNodes(hasSetTextAction() and hasText("Withdraw Limit"))[0].performTextReplacement("2500")
        app.tap("Set")
        app.waitFor { profile(u).withdrawLimit == 2500.0 }
        // A negative amount is refused and leaves the balance at 100.
        app.onAllNodes(hasSetTextAction() and hasText("Balance Amount"))[0].performTextInput("-5")
        app.tap("Deduct")
        app.waitText("Enter valid amount")
        assertEquals(100.0, profile(u).balance, 0.001)
        // Credited elsewhere after the list was loaded: Add builds on the stored 150.
        FS.put("users", u, mapOf("balance" to 150.0))
        app.onAllNodes(hasSetTextAction() and hasText("Balance Amount"))[0].performTextReplacement("40")
        // The offline Add must not apply. The retry adds 40 to the stored 150 for 190, and the
        // loaded list must then show 190 too.
        offline { app.tap("Add") }
        app.tap("Add")
        app.waitFor { profile(u).balance == 190.0 && notified(u, "Balance Added") }
        app.waitFor { app.vm.users.first { it.uid == u }.balance == 190.0 }
        app.onAllNodes(hasSetTextAction() and hasText("Balance Amount"))[0].performTextReplacement("200")
        // Deducting 200 from 190 leaves 0, while the notification records the full -200.
        offline { app.tap("Deduct") }
        app.tap("Deduct")
        app.waitFor { notified(u, "Balance Deducted") }
        assertEquals(0.0, profile(u).balance, 0.001)
        assertTrue(FS.list("notifs").any { it.optString("uid") == u && it.optString("title") == "Balance Deducted" && it.optDouble("amount") == -200.0 })
    }

    /**
     * Completing c (30) cuts reserved from 50 to 20 and adds 30 to totalWithdraw. Rejecting r (20)
     * returns it: balance 100 + 20 = 120 and reserved 20 - 20 = 0. Each button is first tried
     * offline, so a failed call must leave the retry able to succeed.
     */
    @Test fun withdrawsCompleteAndReject() {
        val u = user(balance = 100.0, reserved = 50.0)
        val c = "c" + System.nanoTime(); val r = "r" + System.nanoTime()
        FS.put("withdraws", c, mapOf("uid" to u, "name" to "W $u", "amount" to 30.0, "status" to "Pending", "createdAt" to far + 2))
        FS.put("withdraws", r, mapOf("uid" to u, "name" to "W $u", "amount" to 20.0, "status" to "Pending", "createdAt" to far + 1))
        app.adminTab("Withdraws")
        app.waitText("W $u")
        offline { app.tap("Complete") }
        app.tap("Complete")
        app.waitFor { FS.get("withdraws", c)!!.optString("status") == "Completed" && notified(u, "Withdraw Completed") }
        assertEquals(20.0, profile(u).reserved, 0.001)
        assertEquals(30.0, profile(u).totalWithdraw, 0.001)
        app.waitFor { app.vm.withdraws.none { it.id == c && it.status == "Pending" } }
        offline { app.tap("Reject") }
        app.tap("Reject")
        app.waitFor { FS.get("withdraws", r)!!.optString("status") == "Rejected" && notified(u, "Withdraw Rejected") }
        assertEquals(120.0, profile(u).balance, 0.001)
        assertEquals(0.0, profile(u).reserved, 0.001)
    }

    /**
     * The unsaved Dollar Rate edit of 301 must still be in its field after a countdown starts, and
     * must be saved along with the later edits.
     */
    @Test fun settingsKeepEditsAcrossACountdownAndReachThePromotionScreen() {
        app.adminTab("Settings")
        app.retype("Dollar Rate", "301")
        app.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Start PKR Countdown"))
        app.onAllNodes(hasSetTextAction() and hasText("Days"))[0].performTextInput("1")
        app.tap("Start PKR Countdown")
        app.waitText("Countdown started")
        app.waitFor { app.vm.settings.pkrCountdownEnd > System.currentTimeMillis() }
        app.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Dollar Rate"))
        // Matches the Dollar Rate field only if its text now includes 301.
        app.onNode(hasSetTextAction() and hasText("Dollar Rate") and hasText("301")).assertExists()
        val link = "https://chat.example/c" + System.nanoTime()
        app.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Community Link On"))
        app.type("Community Link", link)
        app.type("Support Email", "help@vpay.example")
        // The switch has no text of its own, so the toggleable whose centre lies within 40 px
        // vertically of the label's centre is taken as the one on its row.
        val y = app.onNodeWithText("Community Link On").fetchSemanticsNode().boundsInRoot.center.y
        val switches = app.onAllNodes(isToggleable())
        switches[switches.fetchSemanticsNodes().indexOfFirst { kotlin.math.abs(it.boundsInRoot.center.y - y) < 40f }].performClick()
        app.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Save Settings"))
        app.tap("Save Settings")
        app.waitText("Settings saved")
        // Reads the main settings row back: rate, support email, community link and its switch,
        // and a countdown end still in the future.
        val saved = settingsFrom(FS.get("settings", "main")!!)
        assertEquals(301.0, saved.rate, 0.001)
        assertEquals("help@vpay.example", saved.promoEmail)
        assertEquals(link, saved.promoTelegram)
        assertTrue(saved.promoTelegramEnabled && saved.pkrCountdownEnd > System.currentTimeMillis())
        // A fresh user checks the settings from the user side: Contact by Email must start a
        // mailto intent to the saved email, and Community Team must open the saved link.
        app.signOut()
        app.signUpAndEnter()
        app.open(Screen.Promotion)
        app.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Contact by Email"))
        app.waitText("help@vpay.example")
        app.tap("Contact by Email")
        assertEquals("mailto:help@vpay.example", shadowOf(app.activity).nextStartedActivity.dataString)
        app.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Community Team"))
        app.tap("Community Team")
        assertEquals(link, shadowOf(app.activity).nextStartedActivity.dataString)
    }
}
