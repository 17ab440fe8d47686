/*
 * Rewards (invite link, referral levels), team progress, promotion, profile settings
 * and the support chat, each driven through the screens as a user would.
 */
package com.calvilio.app

import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.Base64
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.click
import androidx.compose.ui.unit.dp
import androidx.compose.ui.geometry.Offset
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class SocialTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = Backend.start()
    }

    @get:Rule val app: AppRule = createAndroidComposeRule<MainActivity>()

    private fun member(name: String, referredBy: String, code: String, buys: Int, createdAt: Long) {
        val id = "m" + System.nanoTime()
        FS.put("users", id, mapOf("uid" to id, "email" to "$id@test.example", "name" to name, "referredBy" to referredBy,
            "referralCode" to code, "buyCount" to buys, "createdAt" to createdAt))
    }

    @Test fun rewardsCountLevelsAndTeamShowsEachMembersState() {
        app.signUpAndEnter()
        val code = "R" + System.nanoTime()
        FS.put("users", app.vm.uid, mapOf("referralCode" to code))
        val now = System.currentTimeMillis()
        member("Quinn", code, code + "Q", 10, now)
        member("Ezra", code + "Q", "", 0, now - 30L * 86_400_000L)
        member("Ines", code, "", 1, now)
        app.runOnIdle { refreshAll(app.vm) }
        app.waitFor { app.vm.profile?.referralCode == code }
        app.open(Screen.Rewards)
        app.waitText(code)
        app.tap("Copy Link")
        app.waitText("Link copied")
        val clip = app.activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip.contains(code))
        app.tap("Share")
        assertTrue(shadowOf(app.activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))
        app.waitText("Members")
        app.tap("Team Progress")
        app.waitText("Quinn")
        listOf("Qualified", "Expired", "In Progress").forEach { app.waitText(it) }
    }

    @Test fun promotionChecksTheLinkThenStartsTheCooldown() {
        app.signUpAndEnter()
        app.open(Screen.Promotion)
        app.type("YouTube Link", "not a link")
        app.tap("Submit Content Link")
        app.waitText("Enter a valid content link")
        app.retype("YouTube Link", "https://video.example/v/1")
        app.tap("Submit Content Link")
        app.waitText("Wait For Next Submission")
        app.waitText("My Submissions")
        assertTrue(FS.list("approvals").any { it.optString("uid") == app.vm.uid && it.optString("type") == "content" && it.optString("link") == "https://video.example/v/1" })
    }

    @Test fun profileSwitchesThemeAndCurrencyThenSignsOut() {
        app.signUpAndEnter()
        app.tap("Profile")
        app.waitFor { app.vm.screen == Screen.Profile }
        app.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Customer Support"))
        assertEquals(0, app.onAllNodes(hasText("Admin Panel")).fetchSemanticsNodes().size)
        val dark = app.vm.dark
        app.onNode(isToggleable()).performClick()
        app.waitFor { app.vm.dark != dark }
        assertEquals(!dark, app.activity.getSharedPreferences("vpay", Context.MODE_PRIVATE).getBoolean("dark", dark))
        app.tap("🇧🇩 BDT")
        app.tap("🇺🇸 USDT · US Dollar / USDT")
        app.waitText("Currency set to USDT")
        assertEquals("USDT", displayCurr(app.vm))
        app.tap("Sign out securely")
        app.waitFor { app.vm.screen == Screen.Auth }
        assertFalse(app.vm.uid.isNotEmpty())
    }

    private fun View.webView(): WebView? = this as? WebView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    // Native graphics, so that a file that is no image fails to decode as it does on a device.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun profilePhotoIsReadCroppedAndSaved() {
        app.signUpAndEnter(name = "Rina Photo")
        app.tap("Profile")
        app.waitFor { app.vm.screen == Screen.Profile }
        app.pick("RP", File.createTempFile("note", ".txt").apply { writeText("not an image") })
        app.waitText("Could not read image")
        // 1200 x 800, green in the middle 800 x 800 and red at both sides: the centered square is all green.
        val image = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED); Canvas(this).drawRect(200f, 0f, 1000f, 800f, Paint().apply { color = Color.GREEN }) }
        app.pick("RP", png(image))
        app.waitText("Profile photo updated")
        val jpeg = Base64.decode(FS.get("users", app.vm.uid)!!.optString("photo").substringAfter("data:image/jpeg;base64,"), Base64.DEFAULT)
        val photo = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
        assertEquals(320 to 320, photo.width to photo.height)
        listOf(2, 317).map { photo.getPixel(it, 160) }.forEach { assertTrue(Color.green(it) > 200 && Color.red(it) < 60) }
        assertEquals(0, app.onAllNodes(hasText("RP")).fetchSemanticsNodes().size)
    }

    @Test fun supportChatHandsTheUserToThePageAndGoesBack() {
        app.signUpAndEnter(name = "Rina Das")
        app.tap("Profile")
        app.waitFor { app.vm.screen == Screen.Profile }
        // The round support button: 58 dp, 18 dp from the right and 104 dp from the bottom.
        app.onRoot().performTouchInput { with(density) { click(Offset(width - 47.dp.toPx(), height - 133.dp.toPx())) } }
        app.waitText("Customer Support")
        app.waitFor { app.activity.window.decorView.webView() != null }
        val web = app.activity.window.decorView.webView()!!
        val shadow = shadowOf(web)
        assertEquals(app.activity.getString(R.string.support_url), shadow.lastLoadedUrl)
        app.runOnIdle { shadow.webViewClient.onPageFinished(web, shadow.lastLoadedUrl) }
        assertTrue(shadow.lastEvaluatedJavascript.contains("\"Rina Das\"") && shadow.lastEvaluatedJavascript.contains(app.vm.email))
        app.onNode(androidx.compose.ui.test.hasContentDescription("Back")).performClick()
        app.waitFor { app.vm.screen == Screen.Profile }
    }
}
