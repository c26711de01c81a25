/*
 * Wraps five named MMKV stores. MAIN holds the server list, the selection and plain longs, and
 * SETTING holds preferences. SUB, PROFILE and SERVER_AFF hold subscriptions, profiles and
 * affiliation info, each keyed by its id. Objects pass through Gson as JSON strings. The list,
 * profiles and infos must stay in step: encodeServerConfig appends to the list, and removeServer
 * clears all three along with the selection.
 */
package com.ixrovel.ang.handler

import com.google.gson.Gson
import com.ixrovel.ang.dto.ProfileItem
import com.ixrovel.ang.dto.ServerAffiliationInfo
import com.ixrovel.ang.dto.SubscriptionItem
import com.tencent.mmkv.MMKV

/**
 * The app's storage: plain values in the main and settings stores, objects as JSON. Servers are
 * kept as an ordered guid list, a profile per guid and an affiliation info per guid.
 */
object MmkvManager {
    private const val KEY_SERVER_LIST = "server_list"
    private const val KEY_SELECTED_SERVER = "selected_server"

    private val gson = Gson()
    /**
     * Each access looks the store up by its ID. MMKV.initialize must have run first, as
     * AngApplication ensures.
     */
    private val mainStorage get() = MMKV.mmkvWithID("MAIN")
    private val settingsStorage get() = MMKV.mmkvWithID("SETTING")
    private val subStorage get() = MMKV.mmkvWithID("SUB")
    private val profileStorage get() = MMKV.mmkvWithID("PROFILE")
    private val affStorage get() = MMKV.mmkvWithID("SERVER_AFF")

    fun decodeSettingsString(key: String): String? = settingsStorage.decodeString(key)

    fun decodeSettingsString(key: String, defaultValue: String?): String? = settingsStorage.decodeString(key, defaultValue)

    fun decodeSettingsBool(key: String, defaultValue: Boolean): Boolean = settingsStorage.decodeBool(key, defaultValue)

    fun decodeSettingsLong(key: String, defaultValue: Long): Long = settingsStorage.decodeLong(key, defaultValue)

    fun decodeSettingsStringSet(key: String): Set<String>? = settingsStorage.decodeStringSet(key)

    fun encodeSettings(key: String, value: String?) = settingsStorage.encode(key, value)

    fun encodeSettings(key: String, value: Boolean) = settingsStorage.encode(key, value)

    fun encodeSettings(key: String, value: Set<String>) = settingsStorage.encode(key, value)

    fun encodeSettingsLong(key: String, value: Long) = settingsStorage.encode(key, value)

    /** A value of the main store; 0 when absent. */
    fun decode(key: String): Long = mainStorage.decodeLong(key, 0L)

    fun encode(key: String, value: Long) = mainStorage.encode(key, value)

    /**
     * Every key of SUB is a subscription id; a key without a string value is skipped.
     */
    fun decodeSubscriptions(): List<Pair<String, SubscriptionItem>> =
        subStorage.allKeys().mapNotNull { id ->
            subStorage.decodeString(id)?.let { id to gson.fromJson(it, SubscriptionItem::class.java) }
        }

    fun encodeSubscription(subId: String, item: SubscriptionItem) = subStorage.encode(subId, gson.toJson(item))

    fun removeSubscription(subId: String) = subStorage.removeValueForKey(subId)

    /**
     * An absent list gives an empty one. Each call decodes a fresh list, so changing it affects
     * nothing until encodeServerList.
     */
    fun decodeServerList(): MutableList<String> =
        mainStorage.decodeString(KEY_SERVER_LIST)?.let { gson.fromJson(it, Array<String>::class.java).toMutableList() }
            ?: mutableListOf()

    private fun encodeServerList(list: List<String>) = mainStorage.encode(KEY_SERVER_LIST, gson.toJson(list))

    fun decodeServerConfig(guid: String): ProfileItem? =
        profileStorage.decodeString(guid)?.let { gson.fromJson(it, ProfileItem::class.java) }

    /** Stores the profile and appends its guid to the server list when it is new. */
    fun encodeServerConfig(guid: String, profile: ProfileItem) {
        profileStorage.encode(guid, gson.toJson(profile))
        // The whole list is read, changed and written back. A guid already listed keeps its
        // position, so re-encoding a profile does not reorder it.
        val list = decodeServerList()
        if (guid !in list) {
            list.add(guid)
            encodeServerList(list)
        }
    }

    /** Drops the guid from the list with its profile, its affiliation info and its selection. */
    fun removeServer(guid: String) {
        // minus drops the first occurrence, and the list is rewritten even when the guid was
        // absent.
        encodeServerList(decodeServerList() - guid)
        profileStorage.removeValueForKey(guid)
        affStorage.removeValueForKey(guid)
        // With the selection cleared no server is selected, and the VPN service then reports a
        // failed start.
        if (getSelectServer() == guid) {
            mainStorage.removeValueForKey(KEY_SELECTED_SERVER)
        }
    }

    fun decodeServerAffiliationInfo(guid: String): ServerAffiliationInfo? =
        affStorage.decodeString(guid)?.let { gson.fromJson(it, ServerAffiliationInfo::class.java) }

    fun encodeServerAffiliationInfo(guid: String, aff: ServerAffiliationInfo?) {
        // A null info writes nothing, so any earlier record stays.
        aff ?: return
        affStorage.encode(guid, gson.toJson(aff))
    }

    fun getSelectServer(): String? = mainStorage.decodeString(KEY_SELECTED_SERVER)

    /**
     * The guid is not checked against the server list.
     */
    fun setSelectServer(guid: String) = mainStorage.encode(KEY_SELECTED_SERVER, guid)
}
