/*
 * The support chat: the chat page (address from R.string.support_url) in a WebView with
 * SupportChatWebViewClient, a loading indicator until the page has loaded, and a back arrow (and
 * system back) returning to vm.prevScreen.
 */
package com.calvilio.app

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

/** Support chat screen; leaving it goes back to the screen it was opened from. */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun SupportChatScreen(vm: VM) {
    val p = remember(vm.dark) { Palette(vm.dark) }
    val url = stringResource(R.string.support_url)
    val loading = remember { mutableStateOf(true) }
    val back = { vm.screen = vm.prevScreen }
    BackHandler { back() }
    Column(Modifier.fillMaxSize().background(p.bg).statusBarsPadding()) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = back) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = p.text) }
            Text("Customer Support", color = p.text, fontSize = 18.sp, fontWeight = FontWeight.SemiBold, fontFamily = display)
        }
        Box(Modifier.fillMaxSize()) {
            AndroidView(
                factory = { c ->
                    WebView(c).apply {
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        webViewClient = SupportChatWebViewClient(vm.profile, loading)
                        loadUrl(url)
                    }
                },
                modifier = Modifier.fillMaxSize(),
            )
            if (loading.value) CircularProgressIndicator(Modifier.align(Alignment.Center), color = p.accent)
        }
    }
}
