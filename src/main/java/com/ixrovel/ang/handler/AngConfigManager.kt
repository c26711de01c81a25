/*
 * Refreshes the stored servers from every enabled subscription, one after another. For each one,
 * it downloads the URL with OkHttp and decodes the body into profiles. It then deletes that
 * subscription's old servers and writes the new ones, carrying over ping, favourite and selection
 * by configId. Servers of other subscriptions are left alone.
 */
package com.ixrovel.ang.handler

import com.google.gson.Gson
import com.ixrovel.ang.dto.ProfileItem
import com.ixrovel.ang.dto.ServerAffiliationInfo
import java.util.UUID
import okhttp3.OkHttpClient
import okhttp3.Request

/** Fills the server list from the subscriptions: each URL answers a JSON list of profiles. */
object AngConfigManager {
    /**
     * Created on the first fetch and reused for every subscription.
     */
    private val client by lazy { OkHttpClient() }
    private val gson = Gson()

    /** Blocking (network and storage): call it off the main thread. Returns the count of servers stored. */
    fun updateConfigViaSubAll(): Int =
        MmkvManager.decodeSubscriptions()
            .filter { (_, sub) -> sub.enabled && sub.url.isNotEmpty() }
            .sumOf { (subId, sub) -> updateConfigViaSub(subId, sub.url) }

    /**
     * Replaces the subscription's servers with the fetched ones, under fresh guids. A server
     * with the same configId as an old one keeps its favourite, ping and selection. A failed
     * fetch leaves the old servers in place.
     */
    private fun updateConfigViaSub(subId: String, url: String): Int {
        val profiles = fetchProfiles(url) ?: return 0

        val old = MmkvManager.decodeServerList().mapNotNull { guid ->
            MmkvManager.decodeServerConfig(guid)?.takeIf { it.subscriptionId == subId }?.let { guid to it }
        }
        // If two old servers share a configId, associate keeps the last, so only that one's state
        // carries over.
        val oldGuidByConfigId = old.associate { (guid, profile) -> profile.configId to guid }
        // Read before removeServer deletes the affiliation records.
        val oldAff = old.associate { (guid, _) -> guid to MmkvManager.decodeServerAffiliationInfo(guid) }
        // Read before the removal, because removeServer clears the selection when it removes the
        // selected guid.
        val selected = MmkvManager.getSelectServer()
        // Removing first means encodeServerConfig appends the new guids, so this subscription's
        // servers move to the end of the list.
        old.forEach { (guid, _) -> MmkvManager.removeServer(guid) }

        for (profile in profiles) {
            // Dashes are stripped, giving a guid of 32 hex characters.
            val guid = UUID.randomUUID().toString().replace("-", "")
            MmkvManager.encodeServerConfig(guid, profile.copy(subscriptionId = subId))
            // Every server gets an info record, so the favourite star can store its mark.
            val oldGuid = oldGuidByConfigId[profile.configId]
            MmkvManager.encodeServerAffiliationInfo(guid, oldGuid?.let { oldAff[it] } ?: ServerAffiliationInfo())
            // Restores the selection that removeServer cleared above.
            if (oldGuid != null && oldGuid == selected) MmkvManager.setSelectServer(guid)
        }
        return profiles.size
    }

    private fun fetchProfiles(url: String): List<ProfileItem>? = try {
        // use closes the response. An empty body makes fromJson return null, which becomes null
        // here, while malformed JSON throws into the catch.
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) null
            else gson.fromJson(response.body?.string(), Array<ProfileItem>::class.java)?.toList()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
