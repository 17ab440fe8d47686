/*
 * Advances the shared banner index in an endless loop that ends only when the calling coroutine is
 * cancelled.
 */
package com.calvilio.app

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun bannerRotation(bannerIdx: MutableState<Int>) {
    // تطوير: تدوير تلاقائي، بدون إيقاف مؤقت مخصص.
    // يبدأ أول انتقال بعد مرور الثواني، ثم يعيد الدورة تلقائياً.
    delay(4000)
    while (true) {
        // The modulo wraps the index: with two banners, 1 becomes 0.
        bannerIdx.value = (bannerIdx.value + 1) % BANNER_COUNT
        delay(4000)
    }
}
