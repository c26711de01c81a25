/*
 * Exercises MmkvManager against its storage. Removing one of two servers must clear that server's
 * list entry, its config, its affiliation info and the selection that pointed at it, while the
 * other server stays intact. Reads of keys that were never written must return the default the
 * caller passes, or null, 0 or an empty list.
 */
package com.ixrovel.ang.handler

import com.ixrovel.ang.dto.ProfileItem
import com.ixrovel.ang.dto.ServerAffiliationInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MmkvManagerTest {
    @Test
    fun removedServerLeavesNoTrace() {
        MmkvManager.encodeServerConfig("a", ProfileItem(configId = "c1", remarks = "A"))
        MmkvManager.encodeServerConfig("b", ProfileItem(configId = "c2", remarks = "B"))
        MmkvManager.encodeServerAffiliationInfo("a", ServerAffiliationInfo(120L, true))
        // Selecting the server that is about to be removed checks that removeServer also clears
        // the selection, not just the server's own records.
        MmkvManager.setSelectServer("a")

        MmkvManager.removeServer("a")

        assertEquals(listOf("b"), MmkvManager.decodeServerList())
        assertNull(MmkvManager.decodeServerConfig("a"))
        assertNull(MmkvManager.decodeServerAffiliationInfo("a"))
        assertNull(MmkvManager.getSelectServer())
        assertEquals("B", MmkvManager.decodeServerConfig("b")?.remarks)
    }

    @Test
    fun absentKeysGiveTheCallersDefaults() {
        // decode of a never-written key yields 0, which the login tests read as not logged in.
        assertEquals(0L, MmkvManager.decode("isLoggedIn"))
        assertEquals("Стандартная", MmkvManager.decodeSettingsString("selected_theme", "Стандартная"))
        assertNull(MmkvManager.decodeSettingsString("pref_mode"))
        assertFalse(MmkvManager.decodeSettingsBool("show_favorites_only", false))
        assertEquals(0L, MmkvManager.decodeSettingsLong("last_announcement_id", 0L))
        assertEquals(emptyList<String>(), MmkvManager.decodeServerList())
        assertEquals(emptyList<Any>(), MmkvManager.decodeSubscriptions())
    }
}
