/*
 * Applies a successful upload by copying the profile with the new photo, clearing busy and showing
 * a toast.
 */
package com.calvilio.app

internal class ProfilePhotoSaved(private val vm: VM, private val prof: Profile, private val b64: String) {
    suspend fun run() {
            vm.profile = prof.copy(photo = b64); vm.busy = false; vm.showToast("Profile photo updated")
    }
}
