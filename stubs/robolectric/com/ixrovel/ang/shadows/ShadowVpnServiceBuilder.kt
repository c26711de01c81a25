/*
 * Stand-in for the TUN device behind VpnService.Builder.establish(). Under Robolectric the real
 * Builder fails (addAddress calls InetAddress.parseNumericAddress, which the JVM lacks: a
 * NoSuchMethodError) and no system service hands out an interface. This shadow records what the
 * VPN service set and returns the read end of a pipe as the interface. A test reads
 * ShadowVpnServiceBuilder.lastBuilt (the builder whose establish() ran last, null after reset).
 * Registered in src/test/resources/robolectric.properties (shadows=).
 */
package com.ixrovel.ang.shadows

import android.net.VpnService
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.annotation.Resetter

@Implements(VpnService.Builder::class)
class ShadowVpnServiceBuilder {
    @field:RealObject
    private lateinit var realBuilder: VpnService.Builder

    var session: String? = null
        private set

    /** "address/prefix" entries, as given. */
    val addresses = mutableListOf<String>()
    val routes = mutableListOf<String>()
    val dnsServers = mutableListOf<String>()
    val allowedApps = mutableListOf<String>()
    val disallowedApps = mutableListOf<String>()

    @Implementation
    fun setSession(session: String): VpnService.Builder {
        this.session = session
        return realBuilder
    }

    @Implementation
    fun addAddress(address: String, prefixLength: Int): VpnService.Builder {
        // The real Builder throws IllegalArgumentException for a malformed address or an
        // out-of-range prefix, but this stub records any address and prefix without checks.
        addresses += "$address/$prefixLength"
        return realBuilder
    }

    @Implementation
    fun addRoute(address: String, prefixLength: Int): VpnService.Builder {
        routes += "$address/$prefixLength"
        return realBuilder
    }

    @Implementation
    fun addDnsServer(address: String): VpnService.Builder {
        dnsServers += address
        return realBuilder
    }

    @Implementation
    fun addAllowedApplication(packageName: String): VpnService.Builder {
        // The real Builder throws NameNotFoundException for an uninstalled package and
        // UnsupportedOperationException once disallowed apps were added, but this stub checks
        // neither.
        allowedApps += packageName
        return realBuilder
    }

    @Implementation
    fun addDisallowedApplication(packageName: String): VpnService.Builder {
        disallowedApps += packageName
        return realBuilder
    }

    @Implementation
    fun establish(): ParcelFileDescriptor {
        lastBuilt = this
        val pipe = ParcelFileDescriptor.createPipe()
        pipe[1].close()
        return pipe[0]
    }

    companion object {
        @JvmStatic
        var lastBuilt: ShadowVpnServiceBuilder? = null
            private set

        @Resetter
        @JvmStatic
        fun reset() {
            lastBuilt = null
        }
    }
}
