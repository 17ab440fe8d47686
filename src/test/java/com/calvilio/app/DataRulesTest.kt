/*
 * Rules of the data layer the jobs rest on: merge-writes, the server's error codes, which rows
 * each user sees, and the settings round trip.
 */
package com.calvilio.app

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataRulesTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = Backend.start()
    }

    @Test fun putMergesFieldsAndCreatesAbsentRecords() {
        val id = uid()
        FS.put("users", id, mapOf("name" to "Rina", "balance" to 10.0))
        FS.put("users", id, mapOf("balance" to 25.5))
        val p = profileFrom(FS.get("users", id)!!)
        assertEquals("Rina", p.name)
        assertEquals(25.5, p.balance, 0.0)
        assertEquals(id, p.uid)
        FS.delete("users", id)
        assertNull(FS.get("users", id))
    }

    @Test fun authFailuresCarryTheServerCode() {
        val email = Backend.email()
        assertTrue(FS.auth("signUp", email, "secret1").optString("localId").isNotEmpty())
        assertEquals("EMAIL_EXISTS", runCatching { FS.auth("signUp", email, "secret1") }.exceptionOrNull()?.message)
        assertEquals("INVALID_LOGIN_CREDENTIALS",
            runCatching { FS.auth("signInWithPassword", email, "wrong11") }.exceptionOrNull()?.message)
    }

    @Test fun usersSeeOnlyTheirRowsAndNewestNotifsFirst() {
        val vm = VM().apply { uid = "u1"; email = "u1@test.example" }
        val mine = Approval(id = "a1", uid = "u1")
        val notifs = listOf(Notif("n1", "u1", createdAt = 1), Notif("n2", "u2", createdAt = 3), Notif("n3", "u1", createdAt = 2))
        applyRefreshed(vm, emptyList(), Settings(), listOf(mine, Approval(id = "a2", uid = "u2")),
            emptyList(), notifs, null, listOf(Profile()))
        assertEquals(listOf("a1"), vm.approvals.map { it.id })
        assertEquals(listOf("n3", "n1"), vm.notifs.map { it.id })
        assertTrue(vm.users.isEmpty())
        vm.email = "admin@vpay.example"
        applyRefreshed(vm, emptyList(), Settings(), listOf(mine, Approval(id = "a2", uid = "u2")),
            emptyList(), notifs, null, listOf(Profile()))
        assertEquals(2, vm.approvals.size)
        assertEquals(1, vm.users.size)
    }

    @Test fun settingsSurviveTheirRecord() {
        val s = Settings().copy(rate = 121.5, announcement = "Eid offer", promoTelegram = "https://t.me/x", inviteDays = 9)
        assertEquals(s, settingsFrom(org.json.JSONObject(settingsMap(s))))
    }

    @Test fun moneyAndCountdownText() {
        assertEquals("৳1250", bdt(1250.0))
        assertEquals("৳12.5", bdt(12.50))
        assertEquals("00:00:00", formatCountdown(-5000))
        assertEquals("1d 01:01:01", formatCountdown(90061000))
    }
}
