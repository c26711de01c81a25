/*
 * Stand-in for the V2Ray core, the native proxy engine behind the VPN: no registry serves it.
 * It proxies nothing. It keeps the config it was started with (also after stop, so a test can
 * see which server's config it got) and reports whether it runs: all that the VPN service calls.
 */
package v2ray.core

object V2RayCore {
    /** The core's JSON config of the last start, or null before any start. */
    @Volatile
    var config: String? = null
        private set

    @Volatile
    var isRunning = false
        private set

    fun start(config: String) {
        this.config = config
        isRunning = true
    }

    fun stop() {
        isRunning = false
    }
}
