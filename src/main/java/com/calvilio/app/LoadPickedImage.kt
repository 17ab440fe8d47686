/*
 * Decodes an image from a content URI, scales it to 720 pixels wide, re-encodes it as JPEG at
 * quality 62 and passes it on as a base64 data URI. Success and any exception are both reported on
 * the main dispatcher, through shotAttached or imageReadFailed.
 */
package com.calvilio.app

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream

suspend fun loadPickedImage(context: Context, uri: Uri, vm: VM, shot: MutableState<String>) {
    try {
        val original = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: throw Exception("Unreadable image")
        // Scale to a fixed width, keeping the aspect ratio
        val widthPx = 720
        // A 1080x1920 source gives 1920*720/1080 = 1280; coerceAtLeast keeps very wide images from
        // getting zero height.
        val heightPx = (original.height.toFloat() * widthPx / original.width).toInt().coerceAtLeast(1)
        val scaled = Bitmap.createScaledBitmap(original, widthPx, heightPx, true)
        val out = ByteArrayOutputStream()
        scaled.compress(Bitmap.CompressFormat.JPEG, 62, out)
        val dataUri = "data:image/jpeg;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
        withContext(Dispatchers.Main) { shotAttached(vm, shot, dataUri) }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { imageReadFailed(vm) }
    }
}
