/*
 * Home (balance, hide toggle, countdown tab, steps, announcement, banners), searching an order,
 * submitting an order's proof, the History / Records tabs and the notifications list.
 */
package com.calvilio.app

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import android.util.Base64
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class ShopTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = Backend.start()
    }

    @get:Rule val app: AppRule = createAndroidComposeRule<MainActivity>()

    private fun refresh() = app.runOnIdle { refreshAll(app.vm) }

    /** An Active order in stock; returns its id. */
    private fun putOrder(usd: Double = 20.0): String = uid().also {
        FS.put("orders", it, mapOf("coin" to "USDT", "network" to "TRC20", "usd" to usd, "address" to "TAddr$it",
            "quantity" to 5, "fulfilled" to 0, "status" to "Active", "createdAt" to System.currentTimeMillis()))
    }

    @Test fun homeShowsBalanceCountdownStepsAnnouncementAndBanners() {
        app.signUpAndEnter()
        FS.put("users", app.vm.uid, mapOf("balance" to 1250.0))
        FS.put("settings", "main", mapOf("announcementEnabled" to true, "announcement" to "Server upgrade tonight",
            "pkrCountdownEnd" to System.currentTimeMillis() + 2 * 3600_000L))
        try {
            refresh()
            app.waitText("Server upgrade tonight")
            app.tap("关闭")
            app.waitFor { app.vm.announcementShown }
            // "PKR 0": the PKR tab shows the countdown ("PKR 02:00:00" or just under)
            listOf("৳1250", "PKR 0", "Welcome Bonus", "Step 1 · Search an order").forEach { app.waitText(it) }
            // the eye toggle: the tappable box on the "Total Balance" line
            val tb = app.onNodeWithText("Total Balance").fetchSemanticsNode().boundsInRoot
            val eye = app.onAllNodes(hasClickAction()).fetchSemanticsNodes()
                .first { it.boundsInRoot.left >= tb.right - 1 && it.boundsInRoot.top <= tb.center.y && it.boundsInRoot.bottom >= tb.center.y }
            app.onNode(SemanticsMatcher("eye toggle") { it.id == eye.id }).performClick()
            app.waitText("৳ ****")
            app.tap("INR")
            app.waitFor { app.vm.displayCurrency == "INR" }
            // The banner is the 124 dp tall tappable card: Rewards first, Promotion after a turn of the rotation.
            val banner = { val h = with(app.density) { 124.dp.toPx() }; val id = app.onAllNodes(hasClickAction()).fetchSemanticsNodes().first { kotlin.math.abs(it.size.height - h) < 2 }.id; app.onNode(SemanticsMatcher("banner") { it.id == id }).performClick() }
            banner()
            app.waitFor { app.vm.screen == Screen.Rewards }
            app.open(Screen.Home)
            app.mainClock.advanceTimeBy(4_500)
            app.waitText("Step 2 · Submit your proof")
            banner()
            app.waitFor { app.vm.screen == Screen.Promotion }
        } finally {
            FS.put("settings", "main", mapOf("announcementEnabled" to false, "pkrCountdownEnd" to 0L))
        }
    }

    @Test fun searchFindsAnOrderAndCanBeCancelled() {
        app.signUpAndEnter()
        putOrder()
        refresh()
        app.waitFor { app.vm.orders.isNotEmpty() }
        app.open(Screen.Search)
        app.tap("Select Currency")
        app.tap("🇺🇸 USDT · US Dollar / USDT")
        app.waitFor { app.vm.searchCurrency == "USDT" && app.vm.displayCurrency == "USDT" }
        app.tap("Search Order")
        listOf("Searching for your order", "Checking stock").forEach { app.waitText(it) }
        app.tap("Cancel Search")
        app.waitText("Search Crypto Order")
        assertEquals(Screen.Search, app.vm.screen)
        app.tap("Search Order")
        // the search ticks on main-looper delays: let the looper's clock run through them
        repeat(60) { if (app.vm.screen != Screen.OrderDetail) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); app.waitForIdle() } }
        assertEquals(Screen.OrderDetail, app.vm.screen)
        assertEquals("Active", app.vm.currentOrder!!.status)
        app.waitText("Submit Proof")
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun orderDetailSubmitsAPendingApproval() {
        app.signUpAndEnter(name = "Rina Akter")
        val id = putOrder(20.0)
        refresh()
        app.waitFor { app.vm.orders.any { it.id == id } }
        app.runOnIdle { app.vm.currentOrder = app.vm.orders.first { it.id == id }; app.vm.screen = Screen.OrderDetail }
        listOf("20 USDT", "TAddr$id").forEach { app.waitText(it) }
        val hash = "tx${System.nanoTime()}"
        app.type("Transaction Hash / ID", "tx1")
        app.tap("Submit Order")
        app.waitText("Enter transaction hash")
        app.retype("Transaction Hash / ID", hash)
        app.pick("Attach Screenshot", png(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)))
        app.waitText("Screenshot attached")
        app.tap("Submit Order")
        app.waitText("Order submitted")
        val a = approvalFrom(FS.list("approvals").first { it.optString("hash") == hash })
        val shot = Base64.decode(a.screenshot.substringAfter("data:image/jpeg;base64,"), Base64.DEFAULT)
        assertEquals(720 to 1280, BitmapFactory.decodeByteArray(shot, 0, shot.size).let { it.width to it.height })
        assertEquals(listOf("Pending", app.vm.uid, id, "Rina Akter"), listOf(a.status, a.uid, a.orderId, a.name))
        assertEquals(20.0 * app.vm.settings.rate * (1 + app.vm.settings.profitPercent / 100), a.total, 0.001)
        app.waitFor { app.vm.approvals.any { it.hash == hash } }
        app.tap("Submit Order")
        app.waitText("This hash is already submitted")
        assertEquals(1, FS.list("approvals").count { it.optString("hash") == hash })
    }

    @Test fun historyShowsBuysWithdrawalsAndRecords() {
        app.signUpAndEnter()
        val me = app.vm.uid
        val now = System.currentTimeMillis()
        FS.put("approvals", uid(), mapOf("uid" to me, "coin" to "USDT", "network" to "BEP20", "usd" to 25.0,
            "total" to 7636.25, "hash" to "hash777", "status" to "Approved", "type" to "buy", "createdAt" to now))
        FS.put("withdraws", uid(), mapOf("uid" to me, "amount" to 500.0, "currency" to "BDT", "method" to "bKash",
            "number" to "01711000000", "status" to "Rejected", "reason" to "Wrong number", "createdAt" to now))
        FS.put("notifs", uid(), mapOf("uid" to me, "title" to "Bonus added", "body" to "Welcome", "amount" to 300.0, "createdAt" to now))
        refresh()
        app.waitFor { app.vm.withdraws.isNotEmpty() && app.vm.notifs.isNotEmpty() }
        app.open(Screen.History)
        listOf("Buy USDT (BEP20)", "25 USD", "৳7636.25").forEach { app.waitText(it) }
        app.tap("Withdraw")
        app.waitFor { app.vm.historyTab == "withdraw" }
        listOf("Withdraw 500 BDT", "Reason: Wrong number").forEach { app.waitText(it) }
        app.tap("Records")
        listOf("Bonus added", "+৳300").forEach { app.waitText(it) }
    }

    @Test fun notificationsNewestFirstAndUnreadCountClears() {
        app.signUpAndEnter()
        val me = app.vm.uid
        val (old, fresh) = uid() to uid()
        FS.put("notifs", old, mapOf("uid" to me, "title" to "Old news", "createdAt" to 1_000L))
        FS.put("notifs", fresh, mapOf("uid" to me, "title" to "Fresh news", "createdAt" to 9_000_000L))
        FS.put("notifs", uid(), mapOf("uid" to "someone-else", "title" to "Not mine", "createdAt" to 5_000L))
        refresh()
        app.waitFor { app.vm.unreadCount == 2 } // the Home bell's badge count
        app.open(Screen.Notifications)
        app.waitText("Old news")
        val top = { t: String -> app.onNodeWithText(t).fetchSemanticsNode().boundsInRoot.top }
        assertTrue(top("Fresh news") < top("Old news"))
        assertTrue(app.onAllNodes(hasText("Not mine")).fetchSemanticsNodes().isEmpty())
        app.waitFor { app.vm.unreadCount == 0 }
        app.waitFor { FS.get("notifs", old)!!.optBoolean("read") && FS.get("notifs", fresh)!!.optBoolean("read") }
    }
}
