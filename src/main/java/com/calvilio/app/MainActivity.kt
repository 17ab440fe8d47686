/*
 * The app's entry: MainActivity restores the saved theme, points FS at the backend and shows the
 * root composable, which picks Splash, Auth, PIN or Admin itself and hands every other screen to
 * AppMainContent.
 */
package com.calvilio.app

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

class MainActivity : ComponentActivity() {
    internal val vm = VM()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.dark = getSharedPreferences("vpay", Context.MODE_PRIVATE).getBoolean("dark", true)
        FS.base = getString(R.string.backend_url)
        setContent { VPayRoot(vm) }
    }
}

/** Root: Splash, Auth, PIN and Admin draw here; every other screen goes to AppMainContent. */
@Composable
fun VPayRoot(vm: VM) {
    val palette = remember(vm.dark) { Palette(vm.dark) }
    CompositionLocalProvider(LocalPalette provides palette) {
        when (vm.screen) {
            Screen.Admin -> AdminScreen(vm)
            Screen.Splash, Screen.Auth, Screen.Pin -> Box(Modifier.fillMaxSize().background(palette.bg)) {
                when (vm.screen) {
                    Screen.Splash -> Splash(vm, palette)
                    Screen.Auth -> AuthScreen(vm, palette)
                    else -> PinScreen(vm, palette)
                }
                if (vm.busy) {
                    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.35f)), contentAlignment = Alignment.Center) { IOSSpinner() }
                }
                AnimatedVisibility(
                    visible = vm.toast.isNotEmpty(),
                    modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 96.dp),
                    enter = fadeIn() + slideInVertically { it / 2 },
                    exit = fadeOut(),
                ) { SheetContent(palette, vm) }
            }
            else -> AppMainContent(vm, palette)
        }
    }
}

/** The logo and the app name; moves on to the Auth screen by itself. */
@Composable
fun Splash(vm: VM, palette: Palette) {
    LaunchedEffect(Unit) { delay(1500); vm.screen = Screen.Auth }
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Logo(96)
        Spacer(Modifier.height(16.dp))
        Text("VPAY", color = palette.text, fontSize = 28.sp, fontWeight = FontWeight.ExtraBold, fontFamily = display)
    }
}
