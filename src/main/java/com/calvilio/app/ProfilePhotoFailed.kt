/*
 * Clears busy and shows the upload error, or a fallback message.
 */
package com.calvilio.app

internal class ProfilePhotoFailed(private val vm: VM, private val e: Exception) {
    suspend fun run() {
            vm.busy = false; vm.showToast(e.message ?: "Could not upload photo")
    }
}
