/*
 * Keeps the main screen's state across configuration changes and links it to storage, the
 * subscription refresh, the VPN service and the backend. reloadServerList rebuilds serversCache
 * from MmkvManager and signals the whole list. Pings read that cache, store each delay in the
 * server's affiliation info and signal the changed row. A receiver registered on the application
 * context turns the service's broadcasts into isRunning and speed updates until onCleared.
 * checkUserSubscription asks the backend and broadcasts a logout when the session is refused.
 */
package com.ixrovel.ang.viewmodel

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixrovel.ang.AppConfig
import com.ixrovel.ang.api.ApiClient
import com.ixrovel.ang.dto.ServerAffiliationInfo
import com.ixrovel.ang.dto.ServersCache
import com.ixrovel.ang.dto.SubscriptionCheckRequest
import com.ixrovel.ang.handler.AngConfigManager
import com.ixrovel.ang.handler.MmkvManager
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** State of the main screen, shared by MainActivity and its fragments. */
class MainViewModel(application: Application) : AndroidViewModel(application) {
    /** The shown servers; changed only on the main thread. */
    val serversCache = mutableListOf<ServersCache>()

    val isRunning = MutableLiveData<Boolean>()
    val isUpdatingConfigs = MutableLiveData<Boolean>()
    /** Index of a changed row, or -1 for the whole list. */
    val updateListAction = MutableLiveData<Int>()
    val updateSpeedAction = MutableLiveData<String>()
    val subscriptionStatus = MutableLiveData<Boolean>()

    /**
     * The running ping loop, kept so that a new start or stopPingLoop can cancel it.
     */
    private var pingJob: Job? = null
    /**
     * Prevents a second registerReceiver, and an unregister of a receiver that was never
     * registered.
     */
    private var receiverRegistered = false

    private val serviceStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing extra reads as 0, which matches no state and is ignored.
            when (intent?.getIntExtra(AppConfig.EXTRA_STATE, 0)) {
                // Registered without a handler, the receiver runs on the main thread, so value is
                // set directly rather than posted.
                AppConfig.STATE_STARTED -> isRunning.value = true
                AppConfig.STATE_START_FAILED, AppConfig.STATE_STOPPED -> isRunning.value = false
                AppConfig.STATE_SPEED -> updateSpeedAction.value = intent.getStringExtra(AppConfig.EXTRA_SPEED) ?: ""
            }
        }
    }

    /**
     * Gives -1 when the guid is not shown, e.g. when it is filtered out as not a favourite.
     */
    fun getPosition(guid: String): Int = serversCache.indexOfFirst { it.guid == guid }

    fun reloadServerList() {
        // Read from settings; when true, only servers marked as favourite are listed.
        val favoritesOnly = MmkvManager.decodeSettingsBool("show_favorites_only", false)
        serversCache.clear()
        for (guid in MmkvManager.decodeServerList()) {
            // A listed guid whose profile is gone is skipped.
            val profile = MmkvManager.decodeServerConfig(guid) ?: continue
            // != true also drops servers that have no affiliation record.
            if (favoritesOnly && MmkvManager.decodeServerAffiliationInfo(guid)?.isFavorite != true) continue
            serversCache.add(ServersCache(guid, profile))
        }
        // postValue delivers on the main thread; -1 asks observers to redraw everything.
        updateListAction.postValue(-1)
    }

    /** Blocking: call it off the main thread. */
    fun updateConfigViaSubAll(): Int = AngConfigManager.updateConfigViaSubAll()

    fun testAllTcping() {
        // A single pass, separate from pingJob, so stopPingLoop does not cancel it.
        viewModelScope.launch { pingAll() }
    }

    /** Pings at once, then every PING_INTERVAL_MS until stopPingLoop; a new start replaces the old loop. */
    fun startPingLoop() {
        // Cancelling first keeps at most one loop running.
        pingJob?.cancel()
        pingJob = viewModelScope.launch {
            while (true) {
                pingAll()
                // The pause counts from the end of a pass, so a slow pass stretches the period.
                // Cancelling during a pass also cancels its child pings.
                delay(PING_INTERVAL_MS)
            }
        }
    }

    fun stopPingLoop() {
        pingJob?.cancel()
        pingJob = null
    }

    /**
     * Runs on the main thread: the servers are read from the cache here and each result is
     * stored here, so a favourite toggled meanwhile is kept. Only the connects run on IO, all
     * at once.
     */
    private suspend fun pingAll() = coroutineScope {
        // toList takes a snapshot, so a reload during the pass does not disturb the iteration.
        for ((guid, profile) in serversCache.toList()) {
            launch {
                // e.g. a connect taking 42 ms stores 42, and a connect that times out after 3 s
                // stores -1.
                val ms = withContext(Dispatchers.IO) { tcping(profile.server, profile.serverPort) }
                // A config update may have replaced this server while it was pinged.
                if (MmkvManager.decodeServerConfig(guid) == null) return@launch
                val aff = MmkvManager.decodeServerAffiliationInfo(guid) ?: ServerAffiliationInfo()
                aff.testDelayMillis = ms
                MmkvManager.encodeServerAffiliationInfo(guid, aff)
                // The row is looked up again after the wait, since the list may have been
                // reloaded. A server no longer shown signals nothing.
                getPosition(guid).takeIf { it >= 0 }?.let { updateListAction.value = it }
            }
        }
    }

    /** Time of a TCP connect in ms (at least 1, as 0 reads as unavailable), or -1 on failure. */
    private fun tcping(host: String, port: Int): Long = try {
        Socket().use { socket ->
            val start = System.nanoTime()
            // Only connect is timed, and use closes the socket afterwards. e.g. 420,000 ns divides
            // to 0 ms and is raised to 1.
            socket.connect(InetSocketAddress(host, port), PING_TIMEOUT_MS)
            ((System.nanoTime() - start) / 1_000_000).coerceAtLeast(1)
        }
    } catch (e: Exception) {
        -1L
    }

    /**
     * Follows the VPN service's state and speed broadcasts. Called on each activity creation;
     * the receiver is registered once per view model. The stored start time tells whether the
     * service is already running.
     */
    fun startListenBroadcast() {
        // Set on every call, even when the receiver already exists, so each new activity starts
        // with the current state.
        isRunning.value = MmkvManager.decode(AppConfig.PREF_START_TIME) > 0
        if (receiverRegistered) return
        val filter = IntentFilter(AppConfig.ACTION_SERVICE_STATE)
        // From TIRAMISU on, a receiver flag is passed; RECEIVER_NOT_EXPORTED keeps other apps from
        // delivering to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getApplication<Application>().registerReceiver(serviceStateReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            getApplication<Application>().registerReceiver(serviceStateReceiver, filter)
        }
        receiverRegistered = true
    }

    /**
     * Asks the backend whether the account is in the channel. A refused session (HTTP 401)
     * logs the user out through MainActivity's ACTION_LOGOUT receiver.
     */
    fun checkUserSubscription() {
        // Runs on IO, where the network call and storage reads happen; results go out through
        // postValue.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Missing values become empty strings and are still sent.
                val gameId = MmkvManager.decodeSettingsString("gameId", "") ?: ""
                val token = MmkvManager.decodeSettingsString("sessionToken", "") ?: ""
                val response = ApiClient.apiService.checkSubscription(SubscriptionCheckRequest(gameId, token))
                if (response.code() == 401) {
                    // Stored before the broadcast goes out.
                    MmkvManager.encode("isLoggedIn", 0L)
                    val app = getApplication<Application>()
                    app.sendBroadcast(Intent(AppConfig.ACTION_LOGOUT).setPackage(app.packageName))
                } else if (response.isSuccessful) {
                    // Only a successful answer with a body updates the status; any other code
                    // changes nothing.
                    response.body()?.let { subscriptionStatus.postValue(it.subscribed) }
                }
            } catch (e: Exception) {
                // Network errors are only printed; subscriptionStatus keeps its last value.
                e.printStackTrace()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistered from the same application context it was registered on.
        if (receiverRegistered) getApplication<Application>().unregisterReceiver(serviceStateReceiver)
    }

    private companion object {
        /**
         * Ten seconds between the end of one pass and the start of the next.
         */
        const val PING_INTERVAL_MS = 10_000L
        /**
         * The connect timeout per server, in ms, as the int that Socket.connect takes.
         */
        const val PING_TIMEOUT_MS = 3_000
    }
}
