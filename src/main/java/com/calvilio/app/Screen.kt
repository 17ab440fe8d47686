/*
 * Names the app's screens as enum constants, one per destination.
 */
package com.calvilio.app

// ===================== APP SHELL =====================
enum class Screen { Splash, Auth, Pin, Home, Search, Withdraw, Rewards, Profile,
    Wallet, History, Notifications, OrderDetail, Admin, Records, Promotion, SupportChat, TeamProgress,
    // Profile sub pages (ProfileSubScreen) and content pages (WebContentScreen)
    ChangePassword, ChangeWithdrawPassword, Settings, BindGoogle, BindBank, ChangePhone,
    Privacy, UserReg, GlobalServices, Share, Help, BalanceDetail, Currency }
