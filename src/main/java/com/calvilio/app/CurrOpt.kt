package com.calvilio.app

// Currency option
data class CurrOpt(
    val code: String,
    val flag: String,
    val label: String,
    val sub: String,
    val soon: Boolean = false
)
