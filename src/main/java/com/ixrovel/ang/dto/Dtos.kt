/*
 * Data classes for the backend requests and answers, the update check and the records kept in
 * storage, all read and written by Gson. A class whose every property has a default gets a
 * no-argument constructor on the JVM. Gson uses that constructor, so fields absent from the JSON
 * keep those defaults.
 */
package com.ixrovel.ang.dto

/** Body of the backend's login call; code2fa is sent only on the second, 2FA step. */
data class LoginRequest(val lizardId: String, val password: String, val code2fa: String? = null)

/** Answer of the login and auth-session calls; every field is optional, as the callers read them. */
data class LoginResponse(
    val success: Boolean? = null,
    val gameId: String? = null,
    val nickname: String? = null,
    val daysLeft: Int? = null,
    val sessionToken: String? = null,
    val theme: String? = null,
    val subscriptionUrl: String? = null,
    val requires2FA: Boolean? = null,
    val message: String? = null,
    val status: String? = null
)

/**
 * Sent to the auth-check call; the answer comes back as a LoginResponse.
 */
data class AuthSessionRequest(val uuid: String)

data class FavoriteRequest(val token: String, val configId: String)

data class ThemeUpdateRequest(val gameId: String, val theme: String)

/**
 * hasAnnouncement defaults to false, so an empty JSON object reads as no announcement.
 */
data class AnnouncementResponse(val hasAnnouncement: Boolean = false, val id: Long? = null, val message: String? = null)

data class SubscriptionCheckRequest(val gameId: String, val sessionToken: String)

data class SubscriptionCheckResponse(val subscribed: Boolean = false)

/**
 * Answer of UpdateApi.getUpdateInfo; downloadUrl is what downloadFile is given.
 */
data class UpdateInfo(val versionCode: Int, val versionName: String, val changelog: String, val downloadUrl: String)

/**
 * Stored as JSON under its subscription id. Only entries that are enabled and have a non-empty url
 * are fetched.
 */
data class SubscriptionItem(var remarks: String = "", var url: String = "", var enabled: Boolean = true)

/** What is kept per server beside its profile: the last ping and the favourite mark. */
data class ServerAffiliationInfo(var testDelayMillis: Long = 0L, var isFavorite: Boolean = false)

/**
 * One server, decoded straight from an entry of the subscription's JSON list. server and
 * serverPort are pinged; config is the core's JSON for this server.
 */
data class ProfileItem(
    val configId: String = "",
    val remarks: String = "",
    val isVip: Boolean? = false,
    val isFast: Boolean? = false,
    val youtubeNoAds: Boolean? = false,
    val server: String = "",
    val serverPort: Int = 0,
    val config: String = "",
    var subscriptionId: String = ""
)

/**
 * A row of the main list: the storage guid with its profile. The guid changes on each subscription
 * refresh, while configId stays.
 */
data class ServersCache(val guid: String, val profile: ProfileItem)
