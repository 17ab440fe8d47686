/*
 * Builds the app's models from backend JSON records (a missing field keeps the model's default),
 * and turns Settings back into the map the backend stores.
 */
package com.calvilio.app

import org.json.JSONObject

private fun JSONObject.str(k: String, d: String) = if (isNull(k)) d else optString(k, d)
private fun JSONObject.strs(k: String): List<String> =
    optJSONArray(k)?.let { a -> List(a.length()) { a.optString(it) } } ?: emptyList()

/** A user record; its uid falls back to the record id. */
fun profileFrom(o: JSONObject): Profile = Profile().run {
    Profile(
        o.str("uid", "").ifEmpty { o.str("id", "") }, o.str("email", email), o.str("name", name),
        o.str("whatsapp", whatsapp), o.optDouble("balance", balance), o.optDouble("reserved", reserved),
        o.optDouble("totalBuy", totalBuy), o.optInt("buyCount", buyCount), o.optDouble("totalWithdraw", totalWithdraw),
        o.optDouble("withdrawLimit", withdrawLimit), o.optLong("lastWithdrawAt", lastWithdrawAt),
        o.str("currency", currency), o.str("referralCode", referralCode), o.str("referredBy", referredBy),
        o.str("walletAddress", walletAddress), o.str("payMethod", payMethod), o.str("payNumber", payNumber),
        o.str("payTitle", payTitle), o.str("pinHash", pinHash), o.str("pinSalt", pinSalt),
        o.optDouble("commissionEarned", commissionEarned), o.optDouble("bonusEarned", bonusEarned),
        o.strs("inviteBonusPaidFor"), o.optLong("createdAt", createdAt), o.str("photo", photo), o.strs("wallets"),
        o.optDouble("maxBuyUsd", maxBuyUsd), o.optBoolean("welcomeClaimed", welcomeClaimed),
        o.optDouble("commissionL1", commissionL1), o.optDouble("commissionL2", commissionL2),
        o.optDouble("commissionL3", commissionL3), o.optDouble("bonusL1", bonusL1), o.optDouble("bonusL2", bonusL2),
        o.optDouble("bonusL3", bonusL3), o.str("withdrawAmounts", withdrawAmounts),
        o.optLong("withdrawAmountsVersion", withdrawAmountsVersion), o.optInt("withdrawUsedCount", withdrawUsedCount),
        o.optLong("withdrawUsedVersion", withdrawUsedVersion)
    )
}

fun orderFrom(o: JSONObject): Order = Order().run {
    Order(o.str("id", id), o.str("coin", coin), o.str("network", network), o.optDouble("usd", usd),
        o.str("address", address), o.optInt("quantity", quantity), o.optInt("fulfilled", fulfilled),
        o.str("status", status), o.optLong("createdAt", createdAt))
}

fun approvalFrom(o: JSONObject): Approval = Approval().run {
    Approval(o.str("id", id), o.str("uid", uid), o.str("email", email), o.str("name", name),
        o.str("orderId", orderId), o.str("coin", coin), o.str("network", network), o.optDouble("usd", usd),
        o.optDouble("pkr", pkr), o.optDouble("profit", profit), o.optDouble("total", total),
        o.str("address", address), o.str("hash", hash), o.str("screenshot", screenshot), o.str("status", status),
        o.str("reason", reason), o.optLong("createdAt", createdAt), o.str("type", type),
        o.str("platform", platform), o.str("link", link), o.str("amount", amount))
}

fun withdrawFrom(o: JSONObject): Withdraw = Withdraw().run {
    Withdraw(o.str("id", id), o.str("uid", uid), o.str("email", email), o.str("name", name),
        o.optDouble("amount", amount), o.str("currency", currency), o.str("method", method),
        o.str("number", number), o.str("title", title), o.str("address", address), o.str("status", status),
        o.str("reason", reason), o.optLong("createdAt", createdAt))
}

fun notifFrom(o: JSONObject): Notif =
    Notif(o.str("id", ""), o.str("uid", ""), o.str("title", ""), o.str("body", ""), o.optDouble("amount", 0.0),
        o.optInt("type", 0), o.optBoolean("read", false), o.optLong("createdAt", 0L))

fun recFrom(o: JSONObject): Rec =
    Rec(o.str("id", ""), o.str("title", ""), o.optDouble("amount", 0.0), o.str("body", ""),
        o.str("status", ""), o.optLong("createdAt", 0L))

/** The "settings"/"main" record; settingsMap is its inverse. */
fun settingsFrom(o: JSONObject): Settings {
    return Settings().run {
        Settings(o.optDouble("rate", rate), o.optDouble("profitPercent", profitPercent),
            o.optInt("withdrawCooldownMinutes", withdrawCooldownMinutes), o.optInt("withdrawRefreshLimit", withdrawRefreshLimit),
            o.str("announcement", announcement), o.optBoolean("announcementEnabled", announcementEnabled),
            o.optInt("announcementVersion", announcementVersion), o.optDouble("defaultWithdrawLimit", defaultWithdrawLimit),
            o.optDouble("invitePercent", invitePercent), o.optDouble("inviteBonusBdt", inviteBonusBdt),
            o.optInt("inviteTasks", inviteTasks), o.optInt("inviteDays", inviteDays),
            o.str("promoTelegram", promoTelegram), o.str("promoWhatsapp", promoWhatsapp), o.str("promoEmail", promoEmail),
            o.optLong("pkrCountdownEnd", pkrCountdownEnd), o.optLong("inrCountdownEnd", inrCountdownEnd),
            o.optDouble("invitePercent2", invitePercent2), o.optDouble("invitePercent3", invitePercent3),
            o.optDouble("inviteBonus2Bdt", inviteBonus2Bdt), o.optDouble("inviteBonus3Bdt", inviteBonus3Bdt),
            o.optDouble("welcomeRewardBdt", welcomeRewardBdt), o.optBoolean("welcomeAmountEnabled", welcomeAmountEnabled),
            o.optDouble("welcomeMinUsd", welcomeMinUsd), o.optDouble("promoRewardPer1000Usd", promoRewardPer1000Usd),
            o.optBoolean("promoTelegramEnabled", promoTelegramEnabled), o.optBoolean("promoWhatsappEnabled", promoWhatsappEnabled))
    }
}

/** Every Settings field under its own name, as written to "settings"/"main". */
fun settingsMap(s: Settings): Map<String, Any> = mapOf(
    "rate" to s.rate, "profitPercent" to s.profitPercent, "withdrawCooldownMinutes" to s.withdrawCooldownMinutes,
    "withdrawRefreshLimit" to s.withdrawRefreshLimit, "announcement" to s.announcement,
    "announcementEnabled" to s.announcementEnabled, "announcementVersion" to s.announcementVersion,
    "defaultWithdrawLimit" to s.defaultWithdrawLimit, "invitePercent" to s.invitePercent,
    "inviteBonusBdt" to s.inviteBonusBdt, "inviteTasks" to s.inviteTasks, "inviteDays" to s.inviteDays,
    "promoTelegram" to s.promoTelegram, "promoWhatsapp" to s.promoWhatsapp, "promoEmail" to s.promoEmail,
    "pkrCountdownEnd" to s.pkrCountdownEnd, "inrCountdownEnd" to s.inrCountdownEnd,
    "invitePercent2" to s.invitePercent2, "invitePercent3" to s.invitePercent3,
    "inviteBonus2Bdt" to s.inviteBonus2Bdt, "inviteBonus3Bdt" to s.inviteBonus3Bdt,
    "welcomeRewardBdt" to s.welcomeRewardBdt, "welcomeAmountEnabled" to s.welcomeAmountEnabled,
    "welcomeMinUsd" to s.welcomeMinUsd, "promoRewardPer1000Usd" to s.promoRewardPer1000Usd,
    "promoTelegramEnabled" to s.promoTelegramEnabled, "promoWhatsappEnabled" to s.promoWhatsappEnabled
)
