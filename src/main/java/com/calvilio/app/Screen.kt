/*
 * Names the app's screens as enum constants, one per destination.
 */
package com.calvilio.app

// ===================== APP SHELL =====================
enum class Screen { Splash, Auth, Pin, Home, Search, Withdraw, Rewards, Profile,
    Wallet, History, Notifications, OrderDetail, Admin, Records, Promotion, SupportChat, TeamProgress }
