/*
 * Each start command drops any current connection and reads the selected server. It then builds
 * the tunnel interface, starts the core with that server's config and ticks the speed each second
 * on the main looper. Stopping can come from the UI, from a revoke or from destruction, and
 * stopConnection handles all three. A repeated call does nothing, because it clears tun first.
 * State reaches the app through package-scoped broadcasts. The stored start time lets a screen
 * created later see that the service is running.
 */
package com.ixrovel.ang.service

import android.content.Intent
import android.net.TrafficStats
import android.net.VpnService
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import com.ixrovel.ang.AppConfig
import com.ixrovel.ang.R
import com.ixrovel.ang.handler.MmkvManager
import com.ixrovel.ang.handler.V2RayServiceManager
import java.util.Locale
import v2ray.core.V2RayCore

/**
 * The VPN: builds the interface for the selected server, applies the per-app choice, runs the
 * core with the server's config and reports its state and, each second, the speed to this app.
 */
class V2RayVpnService : VpnService() {
    /**
     * Non-null exactly while a connection is up; stopConnection uses it as the running flag.
     */
    private var tun: ParcelFileDescriptor? = null
    /**
     * Uses the main looper, so the ticker and the service callbacks share one thread when touching
     * lastRx and lastTx.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Device-wide byte totals at the previous tick; the difference over one second is the speed.
     */
    private var lastRx = 0L
    private var lastTx = 0L

    private val speedTicker = object : Runnable {
        override fun run() {
            // The ticker stops rescheduling itself once the core reports it is not running.
            if (!V2RayCore.isRunning) return
            val rx = totalRx()
            val tx = totalTx()
            // e.g. rx rising from 1,000,000 to 1,524,288 gives 524,288 bytes, which speedText
            // shows as 512.0 in its kilobyte unit.
            sendState(AppConfig.STATE_SPEED, "↓ ${speedText(rx - lastRx)} ↑ ${speedText(tx - lastTx)}")
            lastRx = rx
            lastTx = tx
            handler.postDelayed(this, 1000L)
        }
    }

    override fun onCreate() {
        super.onCreate()
        V2RayServiceManager.service = this
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A second start replaces the running connection instead of opening a second interface
        // beside it.
        stopConnection()
        val profile = MmkvManager.getSelectServer()?.let { MmkvManager.decodeServerConfig(it) }
        // Any builder exception, or establish returning null (as when the app is not prepared as a
        // VPN), counts the same as having no selected server.
        tun = profile?.let { runCatching { establishTun() }.getOrNull() }
        if (profile == null || tun == null) {
            sendState(AppConfig.STATE_START_FAILED)
            // After stopSelf, onDestroy finds tun null and does no more.
            stopSelf()
            return START_NOT_STICKY
        }
        V2RayCore.start(profile.config)
        // Written before STARTED is sent, so a screen created after the broadcast still reads it
        // as running.
        MmkvManager.encode(AppConfig.PREF_START_TIME, System.currentTimeMillis())
        sendState(AppConfig.STATE_STARTED)
        // This baseline makes the first tick show one second of traffic, not the total counted so
        // far.
        lastRx = totalRx()
        lastTx = totalTx()
        handler.postDelayed(speedTicker, 1000L)
        return START_NOT_STICKY
    }

    /** The interface takes all traffic, or only the chosen apps, or all but them in bypass mode. */
    private fun establishTun(): ParcelFileDescriptor? {
        val builder = Builder()
            .setSession(getString(R.string.app_name))
            .addAddress(TUN_ADDRESS, 30)
            .addRoute("0.0.0.0", 0)
            .addDnsServer(TUN_DNS)
        // With per-app off, no app is allowed or disallowed, so every app is routed.
        if (MmkvManager.decodeSettingsBool(AppConfig.PREF_PER_APP_PROXY, false)) {
            val bypass = MmkvManager.decodeSettingsBool(AppConfig.PREF_BYPASS_APPS, false)
            // A builder cannot mix allowed and disallowed apps, so the bypass flag picks one kind
            // for the whole set.
            MmkvManager.decodeSettingsStringSet(AppConfig.PREF_PER_APP_PROXY_SET).orEmpty().forEach {
                // An app removed since it was chosen throws NameNotFoundException: skip it.
                runCatching { if (bypass) builder.addDisallowedApplication(it) else builder.addAllowedApplication(it) }
            }
        }
        return builder.establish()
    }

    /** Stops the core, the speed ticker and the interface, clears the start time, says "stopped". */
    internal fun stopConnection() {
        // Later calls return here, so stop, revoke and destroy may each call it.
        val fd = tun ?: return
        tun = null
        // The ticker is removed before the core stops, so no speed update follows STOPPED.
        handler.removeCallbacks(speedTicker)
        V2RayCore.stop()
        // 0 is what MainViewModel reads as not running.
        MmkvManager.encode(AppConfig.PREF_START_TIME, 0L)
        sendState(AppConfig.STATE_STOPPED)
        fd.close()
    }

    override fun onRevoke() {
        stopConnection()
        // After a revoke the permission is gone, so the service ends too.
        stopSelf()
    }

    override fun onDestroy() {
        stopConnection()
        // The reference is cleared only if it still points at this instance.
        if (V2RayServiceManager.service === this) V2RayServiceManager.service = null
        super.onDestroy()
    }

    private fun sendState(state: Int, speed: String? = null) {
        // setPackage restricts delivery to this app's receivers.
        sendBroadcast(
            Intent(AppConfig.ACTION_SERVICE_STATE).setPackage(packageName)
                .putExtra(AppConfig.EXTRA_STATE, state)
                .putExtra(AppConfig.EXTRA_SPEED, speed)
        )
    }

    // The per-uid counters are not available everywhere; the totals are (or answer -1).
    private fun totalRx() = TrafficStats.getTotalRxBytes().coerceAtLeast(0L)

    private fun totalTx() = TrafficStats.getTotalTxBytes().coerceAtLeast(0L)

    private fun speedText(bytes: Long): String {
        // A negative difference, as after a counter reset, shows as 0.
        val b = bytes.coerceAtLeast(0L)
        return when {
            // e.g. 1,572,864 bytes gives 1.5 in the megabyte unit. Locale.US keeps the decimal
            // separator a dot.
            b >= 1024L * 1024 -> String.format(Locale.US, "%.1f МБ/с", b / 1048576.0)
            b >= 1024L -> String.format(Locale.US, "%.1f КБ/с", b / 1024.0)
            else -> "$b Б/с"
        }
    }

    private companion object {
        // Private addresses of the tunnel itself: the interface and, on the core's side, its DNS.
        const val TUN_ADDRESS = "10.10.14.1"
        const val TUN_DNS = "10.10.14.2"
    }
}
