package com.calvilio.app

// Empty background step; does nothing.
fun runBackground() {
}
