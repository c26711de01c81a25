/*
 * Constants only: the broadcast action and extras link V2RayVpnService's sendState to
 * MainViewModel's receiver, and the PREF_ keys name stored values.
 */
package com.ixrovel.ang

/** Keys and broadcast names shared by the screens, the view model and the VPN service. */
object AppConfig {
    const val ACTION_LOGOUT = "com.ixrovel.ang.ACTION_LOGOUT"

    /** Sent by the VPN service to this app: EXTRA_STATE is one of the STATE_ values. */
    const val ACTION_SERVICE_STATE = "com.ixrovel.ang.ACTION_SERVICE_STATE"
    /**
     * EXTRA_SPEED holds text only with STATE_SPEED and is null otherwise.
     */
    const val EXTRA_STATE = "state"
    const val EXTRA_SPEED = "speed"
    const val STATE_STARTED = 1
    const val STATE_START_FAILED = 2
    const val STATE_STOPPED = 3
    const val STATE_SPEED = 4

    /**
     * Kept in the main store, not settings: a start's epoch millis, 0 after a stop.
     */
    const val PREF_START_TIME = "pref_start_time"
    const val PREF_PER_APP_PROXY = "pref_per_app_proxy"
    const val PREF_BYPASS_APPS = "pref_bypass_apps"
    const val PREF_PER_APP_PROXY_SET = "pref_per_app_proxy_set"
}
