/*
 * Start: the Activity shows Splash, then the Auth screen, in the theme saved in the "vpay"
 * preferences. Saves both screens to target/screens/ (the README's start command runs this).
 */
package com.calvilio.app

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1400dp")
class StartApp {
    companion object {
        @BeforeClass @JvmStatic fun server() = Backend.start()
    }

    @get:Rule val app: AppRule = createAndroidComposeRule<MainActivity>()

    @Test fun splashThenAuthInTheSavedTheme() {
        app.mainClock.autoAdvance = false
        assertEquals(Screen.Splash, app.vm.screen)
        app.mainClock.advanceTimeBy(300)
        app.activity.screenshot("1-splash")
        app.mainClock.autoAdvance = true
        app.waitText("Welcome to VPAY")
        app.waitForIdle()
        app.activity.screenshot("2-auth")

        app.activity.getSharedPreferences("vpay", Context.MODE_PRIVATE).edit().putBoolean("dark", false).commit()
        app.activityRule.scenario.recreate()
        assertFalse(app.vm.dark)
    }
}
