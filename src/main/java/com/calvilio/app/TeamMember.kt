/*
 * Immutable record of one team member's level, purchases, creation time and qualification.
 */
package com.calvilio.app

data class TeamMember(
    val memberUid: String, val name: String, val level: Int,
    val buyCount: Int, val createdAt: Long, val qualified: Boolean
)
