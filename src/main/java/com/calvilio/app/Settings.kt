/*
 * Holds the app's adjustable configuration with a default for each value: rate and profit
 * percentage, withdrawal cooldown and limits, announcement text and version, referral percentages
 * and bonuses for three levels, welcome reward, promotion contacts and rewards, and countdown end
 * timestamps.
 */
package com.calvilio.app

/**
 * Settings() with no arguments gives the full default configuration, and callers can override any
 * subset by name. Because every property is var, equals and hashCode follow the current values.
 */
data class Settings(
    var rate: Double = 298.0,
    var profitPercent: Double = 2.5,
    var withdrawCooldownMinutes: Int = 30,
    var withdrawRefreshLimit: Int = 5,
    var announcement: String = "Welcome to VPAY. Search a crypto order and earn profit.",
    var announcementEnabled: Boolean = false,
    var announcementVersion: Int = 1,
    var defaultWithdrawLimit: Double = 1000.0,
    var invitePercent: Double = 1.5,               // level-1 %
    var inviteBonusBdt: Double = 700.0,
    var inviteTasks: Int = 10,
    var inviteDays: Int = 7,
    var promoTelegram: String = "",
    var promoWhatsapp: String = "",
    var promoEmail: String = "",
    // Countdown end timestamps; 0 = not started.
    var pkrCountdownEnd: Long = 0L,
    var inrCountdownEnd: Long = 0L,
    // Referral % for levels 2 and 3
    var invitePercent2: Double = 0.5,
    var invitePercent3: Double = 0.25,
    var inviteBonus2Bdt: Double = 300.0,
    var inviteBonus3Bdt: Double = 150.0,

    var welcomeRewardBdt: Double = 500.0,
    var welcomeAmountEnabled: Boolean = false,
    var welcomeMinUsd: Double = 20.0,
    // Promotion reward per $1000 balance.
    var promoRewardPer1000Usd: Double = 1.0,
    var promoTelegramEnabled: Boolean = false,
    var promoWhatsappEnabled: Boolean = false
)
