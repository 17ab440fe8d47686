/*
 * Holds one user's account record as a single mutable value, grouping identity and contact
 * strings, money amounts as Double, per-level commission and bonus figures, payout details, a PIN
 * hash with its salt, and withdrawal limit and usage counters.
 */
package com.calvilio.app

/**
 * Every property has a default, so an instance can be built with no arguments and filled in later;
 * it starts with zero amounts, a withdrawLimit of 1000.0 and currency BDT, and copy() keeps the
 * same list references.
 */
data class Profile(
    var uid: String = "",
    var email: String = "",
    var name: String = "",
    var whatsapp: String = "",
    var balance: Double = 0.0,
    var reserved: Double = 0.0,
    var totalBuy: Double = 0.0,
    var buyCount: Int = 0,
    var totalWithdraw: Double = 0.0,
    var withdrawLimit: Double = 1000.0,
    var lastWithdrawAt: Long = 0L,
    var currency: String = "BDT",
    var referralCode: String = "",
    var referredBy: String = "",
    var walletAddress: String = "",
    var payMethod: String = "",
    var payNumber: String = "",
    var payTitle: String = "",
    var pinHash: String = "",
    var pinSalt: String = "",
    var commissionEarned: Double = 0.0,
    var bonusEarned: Double = 0.0,
    var inviteBonusPaidFor: List<String> = emptyList(),
    var createdAt: Long = 0L,
    var photo: String = "",
    var wallets: List<String> = emptyList(),
    var maxBuyUsd: Double = 0.0,
    var welcomeClaimed: Boolean = false,
    var commissionL1: Double = 0.0,
    var commissionL2: Double = 0.0,
    var commissionL3: Double = 0.0,
    var bonusL1: Double = 0.0,
    var bonusL2: Double = 0.0,
    var bonusL3: Double = 0.0,
    var withdrawAmounts: String = "",
    var withdrawAmountsVersion: Long = 0L,
    var withdrawUsedCount: Int = 0,
    var withdrawUsedVersion: Long = 0L
)
