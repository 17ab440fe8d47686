/*
 * PIN hashing: a PIN is stored as the hex SHA-256 of salt + PIN, beside its random salt, so the
 * profile never holds the PIN itself.
 */
package com.calvilio.app

import java.security.MessageDigest

/** Hex SHA-256 of [salt] followed by [pin]. */
fun hashPin(pin: String, salt: String): String =
    MessageDigest.getInstance("SHA-256").digest((salt + pin).toByteArray()).joinToString("") { "%02x".format(it) }

/** True when [pin] hashed with [salt] gives the stored [hash]. */
fun verifyPin(pin: String, salt: String, hash: String): Boolean = hashPin(pin, salt) == hash
