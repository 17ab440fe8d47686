/*
 * Bundles thirty-one MutableState holders with a Palette, Settings and vm so that
 * settingsFormListContent can be called later through a plain one-argument function. Invoking it
 * passes every field positionally and appends the caller's argument cast to LazyListScope; the
 * result is whatever settingsFormListContent returns.
 */
package com.calvilio.app

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

internal class SettingsFormListContentLambda(
    val palette: Palette,
    val defLimit: MutableState<String>,
    val rate: MutableState<String>,
    val profit: MutableState<String>,
    val cooldown: MutableState<String>,
    val refreshLimit: MutableState<String>,
    val announcement: MutableState<String>,
    val annOn: MutableState<Boolean>,
    val invitePercent: MutableState<String>,
    val inviteBonus: MutableState<String>,
    val inviteTasks: MutableState<String>,
    val inviteDays: MutableState<String>,
    val invitePercent2: MutableState<String>,
    val inviteBonus2: MutableState<String>,
    val invitePercent3: MutableState<String>,
    val inviteBonus3: MutableState<String>,
    val welcomeReward: MutableState<String>,
    val welcomeMinUsd: MutableState<String>,
    val welcomeAmtOn: MutableState<Boolean>,
    val promoTelegram: MutableState<String>,
    val promoWhatsapp: MutableState<String>,
    val promoEmail: MutableState<String>,
    val promoReward: MutableState<String>,
    val settings: Settings,
    val vm: VM,
    val promoTgOn: MutableState<Boolean>,
    val promoWaOn: MutableState<Boolean>,
    val nowTick: MutableState<Long>,
    val pkrDays: MutableState<String>,
    val pkrHours: MutableState<String>,
    val pkrMins: MutableState<String>,
    val inrDays: MutableState<String>,
    val inrHours: MutableState<String>,
    val inrMins: MutableState<String>
) : (Any?) -> Any? {
    /**
     * The order must match settingsFormListContent exactly: defLimit through promoReward first, then
     * settings and vm, then promoTgOn through inrMins. Most state fields are MutableState<String>,
     * so a shifted or swapped argument among them still compiles and quietly hands the wrong
     * holder to a parameter.
     */
    override fun invoke(scope: Any?): Any? = settingsFormListContent(
        palette,
        defLimit,
        rate,
        profit,
        cooldown,
        refreshLimit,
        announcement,
        annOn,
        invitePercent,
        inviteBonus,
        inviteTasks,
        inviteDays,
        invitePercent2,
        inviteBonus2,
        invitePercent3,
        inviteBonus3,
        welcomeReward,
        welcomeMinUsd,
        welcomeAmtOn,
        promoTelegram,
        promoWhatsapp,
        promoEmail,
        promoReward,
        settings,
        vm,
        promoTgOn,
        promoWaOn,
        nowTick,
        pkrDays,
        pkrHours,
        pkrMins,
        inrDays,
        inrHours,
        inrMins,
        scope as LazyListScope
    )
}
