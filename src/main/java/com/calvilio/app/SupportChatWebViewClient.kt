/*
 * A WebView client that clears the loading flag when a page finishes and then hands the profile's
 * name and email to the Tawk chat widget through injected JavaScript.
 */
package com.calvilio.app

import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.runtime.MutableState

import org.json.JSONObject

class SupportChatWebViewClient(
    private val prof: Profile?,
    private val loading: MutableState<Boolean>
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, pageUrl: String?) {
        loading.value = false
        // A missing profile yields an empty name, and apostrophes are stripped.
        val safeName = (prof?.name ?: "").replace("'", "")
        val email = prof?.email.orEmpty()
        // Addresses containing "@vpay.local" are sent as an empty string instead of the real
        // value.
        val safeEmail = if (email.contains("@vpay.local")) "" else email.replace("'", "")
        // Values are emitted as quoted JS string literals so user text cannot break out of them
        view?.evaluateJavascript(
            "try{if(window.Tawk_API&&Tawk_API.setAttributes)Tawk_API.setAttributes({name:${JSONObject.quote(safeName)},email:${JSONObject.quote(safeEmail)}},function(){});}catch(err){}",
            null
        )
    }
}
