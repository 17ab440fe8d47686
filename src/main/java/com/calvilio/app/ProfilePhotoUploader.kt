/*
 * Turns a picked image into a small profile photo. It crops the image to a centered square, scales
 * it to 320×320 and compresses it as JPEG, lowering the quality step by step. The result is
 * wrapped as a base64 data URI and written to the user's FS record. Then ProfilePhotoSaved or
 * ProfilePhotoFailed runs on the main dispatcher.
 */
package com.calvilio.app

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ProfilePhotoUploader(private val ctx: Context, private val uri: Uri, private val vm: VM, private val prof: Profile) {
    suspend fun run() {
            try {
                val src = ctx.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: throw Exception("Could not read image")
                // center-crop square, then shrink
                val s = minOf(src.width, src.height)
                // The offsets split the extra length evenly between both sides: a 1200×800 image
                // gives s=800, an x offset of 200 and a y offset of 0.
                val cropped = Bitmap.createBitmap(src, (src.width - s) / 2, (src.height - s) / 2, s, s)
                val scaled = Bitmap.createScaledBitmap(cropped, 320, 320, true)
                // lower the JPEG quality until the bytes fit or the quality gets too low
                var q = 78
                var data: ByteArray
                do {
                    val bos = ByteArrayOutputStream(); scaled.compress(Bitmap.CompressFormat.JPEG, q, bos)
                    data = bos.toByteArray()
                    q -= 14
                } while (data.size > 90_000 && q >= 30)
                val b64 = "data:image/jpeg;base64," + Base64.encodeToString(data, Base64.NO_WRAP)
                FS.put("users", vm.uid, mapOf("photo" to b64))
                withContext(Dispatchers.Main) { ProfilePhotoSaved(vm, prof, b64).run() }
            } catch (e: Exception) { withContext(Dispatchers.Main) { ProfilePhotoFailed(vm, e).run() } }
    }
}
