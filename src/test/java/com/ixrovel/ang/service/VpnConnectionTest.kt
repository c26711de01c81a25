/*
 * Drives the VPN flow end to end under Robolectric. A session for a new backend account is stored,
 * MainActivity is opened and a server config is selected; each click on the fab or another control
 * is followed by running the service the app started, as the system would. Assertions then read
 * the state that ties the layers together: V2RayCore's config and running flag, the start time in
 * MMKV, the view model's isRunning, the visible views and, for per-app proxying, the allowed and
 * disallowed apps of the last built interface.
 */
package com.ixrovel.ang.service

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.ixrovel.ang.AppConfig
import com.ixrovel.ang.R
import com.ixrovel.ang.api.ApiClient
import com.ixrovel.ang.dto.LoginRequest
import com.ixrovel.ang.dto.ProfileItem
import com.ixrovel.ang.handler.MmkvManager
import com.ixrovel.ang.handler.V2RayServiceManager
import com.ixrovel.ang.shadows.ShadowVpnServiceBuilder
import com.ixrovel.ang.testutil.Backend
import com.ixrovel.ang.testutil.waitUntil
import com.ixrovel.ang.ui.MainActivity
import com.ixrovel.ang.ui.PerAppProxyActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowTrafficStats
import org.robolectric.shadows.ShadowVpnService
import v2ray.core.V2RayCore

@RunWith(RobolectricTestRunner::class)
class VpnConnectionTest {
    /**
     * These are getters rather than stored values, so each read reaches the application and main
     * looper of the current sandbox.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun setUp() = Backend.start()

    /** Stores a fresh account's session (the channel check needs it) and opens the main screen. */
    private fun main(): MainActivity {
        val account = Backend.newAccount()
        val body = runBlocking { ApiClient.apiService.login(LoginRequest(account.id, account.password)) }.body()!!
        MmkvManager.encodeSettings("gameId", body.gameId)
        MmkvManager.encodeSettings("sessionToken", body.sessionToken)
        // Waits until the view model has finished updating configs, so a later click does not race
        // that update.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
            .also { a -> waitUntil { a.mainViewModel.isUpdatingConfigs.value == false } }
    }

    private fun selectServer(config: String) {
        MmkvManager.encodeServerConfig("g1", ProfileItem("de-1", "Германия", config = config))
        MmkvManager.setSelectServer("g1")
    }

    /** Runs the service the app asked for, as the system would. */
    private fun runStartedService() = shadowOf(app).nextStartedService.let {
        assertEquals(V2RayVpnService::class.java.name, it.component!!.className)
        // Uses flags 0 and start id 1; the returned controller lets the caller destroy the service
        // later.
        Robolectric.buildService(V2RayVpnService::class.java, it).create().startCommand(0, 1)
    }

    private fun <T : View> View.v(id: Int) = findViewById<T>(id)!!

    private fun Activity.view(id: Int) = findViewById<View>(id)!!

    private fun Activity.click(id: Int) = view(id).performClick()

    private fun Activity.text(id: Int) = (view(id) as TextView).text.toString()

    private fun Activity.shown(id: Int) = view(id).visibility == View.VISIBLE

    private fun assertStopped(activity: MainActivity) {
        assertFalse(V2RayCore.isRunning)
        assertEquals(0L, MmkvManager.decode(AppConfig.PREF_START_TIME))
        assertEquals(false, activity.mainViewModel.isRunning.value)
        assertFalse(activity.shown(R.id.tv_timer) || activity.shown(R.id.tv_speed) || activity.shown(R.id.fab_full_loading))
    }

    /** Consent, the server's config in the core, timer and speed, stop from fab and fabFullLoading. */
    @Test
    fun connectsAndStopsFromBothButtons() {
        // The nanoTime tag makes the config unique to this run, so equality with the core's config
        // proves that this selection reached the core.
        val config = "{\"tag\":\"de-1-${System.nanoTime()}\"}"
        selectServer(config)
        val activity = main()
        val consent = Intent("android.net.vpn.PREPARE")
        // A non-null prepare result means consent is still needed, so the first click must open
        // this intent and start no service until RESULT_OK arrives.
        ShadowVpnService.setPrepareResult(consent)
        ShadowTrafficStats.setTotalRxBytes(1_000_000)
        ShadowTrafficStats.setTotalTxBytes(500_000)

        activity.click(R.id.fab)
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(consent, asked.intent)
        assertNull(shadowOf(app).nextStartedService)
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null)
        // Taken before the service starts, so the stored start time must fall between this value
        // and the moment of the check.
        val before = System.currentTimeMillis()
        runStartedService()
        assertEquals(config, V2RayCore.config)
        assertTrue(V2RayCore.isRunning)
        assertTrue(MmkvManager.decode(AppConfig.PREF_START_TIME) in before..System.currentTimeMillis())
        looper.idle()
        assertEquals(true, activity.mainViewModel.isRunning.value)
        assertTrue(activity.shown(R.id.tv_timer) && activity.shown(R.id.tv_speed))
        // Accepts any timer from 00:00:00 through 00:00:09 just after connecting.
        activity.text(R.id.tv_timer).let { assertTrue(it, it.matches(Regex("Время подключения:\n00:00:0\\d"))) }
        // Over the next idled second the counters grow by 3 × 1,048,576 received and 2,048 sent
        // bytes. The expected line therefore shows per-second rates in 1024-based units: 3.0 МБ/с
        // and 2.0 КБ/с.
        ShadowTrafficStats.setTotalRxBytes(1_000_000 + 3 * 1_048_576)
        ShadowTrafficStats.setTotalTxBytes(500_000 + 2048)
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals("↓ 3.0 МБ/с ↑ 2.0 КБ/с", activity.text(R.id.tv_speed))

        activity.click(R.id.fab)
        looper.idleFor(Duration.ofMillis(500))
        assertStopped(activity)

        // With a null prepare result no consent screen is needed, so this click starts the service
        // directly.
        ShadowVpnService.setPrepareResult(null)
        activity.click(R.id.fab)
        runStartedService()
        looper.idle()
        assertTrue(V2RayCore.isRunning && activity.mainViewModel.isRunning.value == true)
        // Forcing a config update shows fab_full_loading, and clicking it must stop the connection
        // just as the fab does.
        activity.mainViewModel.isUpdatingConfigs.value = true
        assertTrue(activity.shown(R.id.fab_full_loading))
        activity.click(R.id.fab_full_loading)
        looper.idle()
        assertStopped(activity)
    }

    /** With no selected server the fab only shows the toast. */
    @Test
    fun noSelectedServerShowsToast() {
        val activity = main()
        ShadowVpnService.setPrepareResult(null)
        activity.click(R.id.fab)
        looper.idle()
        // The expected toast is the title_file_chooser string, and no service may start.
        assertEquals(app.getString(R.string.title_file_chooser), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedService)
    }

    /** An app picked on the screen is stored and reaches the builder, disallowed in bypass mode. */
    @Test
    fun perAppChoiceIsStoredAndApplied() {
        val pkg = "org.example.maps"
        // An installed package with a label gives the list a row whose name the test can check.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = "Карты" }
        })
        selectServer("{}")
        val screen = Robolectric.buildActivity(PerAppProxyActivity::class.java).setup().get()
        waitUntil { !screen.shown(R.id.pb_waiting) }
        screen.click(R.id.switch_per_app_proxy)
        screen.click(R.id.switch_bypass_apps)
        val list = screen.view(R.id.recycler_view) as RecyclerView
        // The RecyclerView creates its row views only once it is measured and laid out; the
        // 4000-pixel height leaves room for the rows.
        list.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(4000, EXACTLY))
        list.layout(0, 0, 1000, 4000)
        // single fails if the package has no row or more than one.
        val row = list.children.single { it.v<TextView>(R.id.package_name).text == pkg }
        assertEquals("Карты", row.v<TextView>(R.id.name).text.toString())
        row.v<View>(R.id.switch_app).performClick()
        assertEquals(setOf(pkg), MmkvManager.decodeSettingsStringSet(AppConfig.PREF_PER_APP_PROXY_SET))

        /** (allowed, disallowed) apps of the service's next interface. */
        fun built(): Pair<List<String>, List<String>> {
            // Each call starts, runs and destroys a fresh service, so lastBuilt reflects the
            // switches as they stand at that moment.
            V2RayServiceManager.startVService(app)
            val service = runStartedService()
            assertTrue(V2RayCore.isRunning)
            service.destroy()
            return ShadowVpnServiceBuilder.lastBuilt!!.let { it.allowedApps to it.disallowedApps }
        }
        val none = emptyList<String>()
        // With bypass on, the app is in the disallowed list; bypass off moves it to allowed;
        // per-app proxy off leaves both lists empty.
        assertEquals(none to listOf(pkg), built())
        screen.click(R.id.switch_bypass_apps)
        assertEquals(listOf(pkg) to none, built())
        screen.click(R.id.switch_per_app_proxy)
        assertEquals(none to none, built())
    }
}
