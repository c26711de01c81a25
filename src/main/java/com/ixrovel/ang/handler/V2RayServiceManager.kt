/*
 * Gives the UI a start and a stop for V2RayVpnService. It holds the live instance, so a stop can
 * end the connection at once.
 */
package com.ixrovel.ang.handler

import android.content.Context
import android.content.Intent
import com.ixrovel.ang.service.V2RayVpnService

/** Starts and stops the VPN service, which reports its state by the ACTION_SERVICE_STATE broadcast. */
object V2RayServiceManager {
    /** The service while it exists: set in its onCreate, cleared in its onDestroy. */
    internal var service: V2RayVpnService? = null

    fun startVService(context: Context) {
        context.startService(Intent(context, V2RayVpnService::class.java))
    }

    /** Ends a running connection (core, interface, start time, "stopped" broadcast); nothing if none. */
    fun stopVService(context: Context) {
        // Ends the connection before stopService, so the STOPPED broadcast goes out even though
        // onDestroy runs later.
        service?.stopConnection()
        context.stopService(Intent(context, V2RayVpnService::class.java))
    }
}
