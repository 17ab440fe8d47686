/*
 * Parses comma-separated withdraw amounts and writes an encoded form to the profile's user record
 * in the background. The busy flag is raised before the write and cleared on both the success and
 * failure paths.
 */
package com.calvilio.app

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AdminUsersWithdrawAction(
    private val vm: VM,
    private val wAmounts: MutableState<String>,
    private val profile: Profile
) : () -> Unit {
    override fun invoke() {
        // Example: "10, x, -2, 22" keeps [10.0, 22.0]; unparsable and non-positive entries are
        // dropped without notice.
        val amounts = wAmounts.value
            .split(",")
            .mapNotNull { it.trim().toDoubleOrNull() }
            .filter { it > 0 }
        // Each amount is divided by 0.44 and rounded to the nearest whole number, so 22.0 becomes
        // "50.0" and 10.0 becomes "23.0".
        val encoded = amounts.joinToString(",") { Math.rint(it / 0.44).toString() }
        // One timestamp fills both version fields, and the used count is reset to zero with them.
        val version = System.currentTimeMillis()
        vm.busy = true
        bg {
            try {
                FS.put(
                    "users",
                    profile.uid,
                    mapOf(
                        "withdrawAmounts" to encoded,
                        "withdrawAmountsVersion" to version,
                        "withdrawUsedCount" to 0,
                        "withdrawUsedVersion" to version
                    )
                )
                withContext(Dispatchers.Main) {
                    vm.busy = false
                    vm.showToast(
                        if (amounts.isEmpty()) {
                            "Withdraw amounts cleared"
                        } else {
                            "${amounts.size} withdraw amounts saved"
                        }
                    )
                    refreshAll(vm)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    vm.busy = false
                    vm.showToast(e.message ?: "Failed")
                }
            }
        }
    }
}
