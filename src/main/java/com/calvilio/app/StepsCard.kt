/*
 * The Home welcome-bonus card: progress over the tasks, each task with its tick, and the reward.
 * When every task is done and the bonus is not yet claimed, the reward (Settings.welcomeRewardBdt)
 * is added to the balance once, the profile is marked welcomeClaimed, and welcomeBonusCredited
 * follows.
 */
package com.calvilio.app

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Welcome-bonus tasks card; [steps] are (title, hint, done) and [doneCount] of them are done. */
@Composable
fun stepsCard(doneCount: Int, steps: List<Triple<String, String, Boolean>>, palette: Palette, profile: Profile, vm: VM) {
    val reward = vm.settings.welcomeRewardBdt
    val allDone = steps.isNotEmpty() && doneCount >= steps.size
    // Credit once: only for a loaded profile that has not claimed the bonus yet.
    LaunchedEffect(allDone, profile.welcomeClaimed, profile.uid) {
        if (allDone && !profile.welcomeClaimed && profile.uid.isNotEmpty() && vm.profile != null) {
            creditWelcomeBonus(vm, profile, reward)
        }
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text("Welcome Bonus", color = palette.text, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Text(
                if (profile.welcomeClaimed) "Bonus credited" else "Complete the tasks to get ${bdt(reward)}",
                color = palette.muted, fontSize = 12.sp
            )
        }
        Text("$doneCount/${steps.size}", color = palette.accent, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
    Spacer(Modifier.height(10.dp))
    LinearProgressIndicator(
        progress = { if (steps.isEmpty()) 0f else doneCount.toFloat() / steps.size },
        modifier = Modifier.fillMaxWidth().height(8.dp).clip(RoundedCornerShape(8.dp)),
        color = palette.accent, trackColor = palette.card2
    )
    Spacer(Modifier.height(12.dp))
    steps.forEach { (title, hint, done) ->
        Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            if (done) Icon(Icons.Filled.CheckCircle, null, tint = palette.accent, modifier = Modifier.size(22.dp))
            else Box(Modifier.size(22.dp).border(1.5.dp, palette.border, CircleShape))
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(title, color = palette.text, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                Text(hint, color = palette.muted, fontSize = 11.sp)
            }
        }
    }
}

/** Adds [reward] to the balance and marks the bonus claimed, then welcomeBonusCredited on main. */
private suspend fun creditWelcomeBonus(vm: VM, profile: Profile, reward: Double) {
    try {
        withContext(Dispatchers.IO) {
            val fresh = FS.get("users", profile.uid)?.let(::profileFrom) ?: return@withContext false
            if (fresh.welcomeClaimed) return@withContext false
            FS.put("users", profile.uid, mapOf("balance" to fresh.balance + reward, "welcomeClaimed" to true))
            true
        }.let { credited -> if (credited) welcomeBonusCredited(vm) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        vm.showToast(e.message ?: "Failed")
    }
}
