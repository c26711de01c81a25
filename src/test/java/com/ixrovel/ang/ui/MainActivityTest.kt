/*
 * Drives MainActivity and its home, profile and settings fragments under Robolectric against a
 * live backend that Backend.start brings up before every test. Each test first calls start, which
 * makes a fresh account, logs in through ApiClient, writes the answer into MmkvManager and builds
 * the activity, so account and controller are set before anything else reads them. An observer
 * added in start feeds loads with every isUpdatingConfigs change, and loaded(n) waits on that
 * record. Backend answers and pings arrive asynchronously, so the helpers run the main looper and
 * then poll with waitUntil instead of asserting at once.
 */
package com.ixrovel.ang.ui

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixrovel.ang.R
import com.ixrovel.ang.api.ApiClient
import com.ixrovel.ang.dto.LoginRequest
import com.ixrovel.ang.dto.SubscriptionItem
import com.ixrovel.ang.handler.MmkvManager
import com.ixrovel.ang.testutil.Backend
import com.ixrovel.ang.testutil.waitUntil
import com.ixrovel.ang.ui.fragment.MainFragment
import com.ixrovel.ang.ui.fragment.ProfileFragment
import com.ixrovel.ang.ui.fragment.SettingsFragment
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * rows() sees only the RecyclerView's attached children, so the screen height decides how many
 * rows the assertions can reach; 1000dp leaves room for all four servers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class MainActivityTest {
    /**
     * Set by start; reading account or controller before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var account: Backend.Account
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Getters rather than stored values, so after a theme change recreates the activity (settings
     * asserts a new instance), activity and vm follow the current one.
     */
    private val activity get() = controller.get()
    private val vm get() = activity.mainViewModel
    /**
     * idle() runs only what is due now, while idleFor also advances the looper's clock, which the
     * delayed ping round and the one-second retry depend on.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())
    /** Each isUpdatingConfigs value with the visibility ll_full_loading then had. */
    private val loads = mutableListOf<Pair<Boolean, Int?>>()

    @Before
    fun setUp() = Backend.start()

    /**
     * The announcement is set without any account id, so it would carry into the next test's
     * screen unless overwritten here.
     */
    @After
    fun tearDown() {
        Backend.admin("announcement", JSONObject().put("id", 0).put("message", ""))
    }

    /** Logs in by the API, stores the answer as LoginActivity does, and opens the main screen. */
    private fun start(days: Int = 0, token: String? = null, theme: String? = null, resume: Boolean = true) {
        // A fresh account per call, so favourites, theme and channel state never leak between
        // tests.
        account = Backend.newAccount()
        // Without this the account has no VIP days, which is why Нидерланды shows locked in
        // rowsAndSelection.
        if (days > 0) Backend.admin("vip", JSONObject().put("id", account.id).put("days", days))
        // body()!! fails the test at once if the login answer has no body.
        val body = runBlocking { ApiClient.apiService.login(LoginRequest(account.id, account.password)) }.body()!!
        MmkvManager.encode("isLoggedIn", 1L)
        MmkvManager.encodeSettings("gameId", body.gameId)
        MmkvManager.encodeSettings("nickname", body.nickname)
        MmkvManager.encodeSettings("daysLeft", body.daysLeft.toString())
        // A given token replaces the real one while the rest of the login stays real;
        // refusedSessionLogsOut uses "bad" to get a refused session.
        MmkvManager.encodeSettings("sessionToken", token ?: body.sessionToken)
        theme?.let { MmkvManager.encodeSettings("selected_theme", it) }
        MmkvManager.encodeSubscription("lizard_sub", SubscriptionItem("Моя подписка", body.subscriptionUrl!!))
        // Stops after start() so the observer below exists before resume begins the first update;
        // otherwise the opening true value would be missed.
        controller = Robolectric.buildActivity(MainActivity::class.java).create().start()
        // observeForever ignores the lifecycle, so updates are recorded while paused too; the
        // visibility is null when ll_full_loading is not in the current layout.
        vm.isUpdatingConfigs.observeForever { loads += it to activity.findViewById<View>(R.id.ll_full_loading)?.visibility }
        // resume = false leaves postCreate and resume to the caller, as announcementAfterDestroy
        // needs.
        if (resume) controller.postCreate(null).resume().visible()
    }

    /**
     * Sends the account's current id, password and nickname with the new flag; channelDialog uses
     * it to make the next subscription check answer no, then yes.
     */
    private fun inChannel(joined: Boolean) = Backend.admin("account", JSONObject().put("id", account.id)
        .put("password", account.password).put("nickname", account.nickname).put("inChannel", joined))

    /** Waits for the n-th end of a config update. */
    private fun loaded(n: Int = 1) = waitUntil { loads.count { !it.first } >= n }

    /** Lets the ping loop's next round run and waits for every server's result. */
    private fun pinged() {
        // The pings finish off the main looper, so after letting the round start the wait below
        // polls the stored results.
        looper.idleFor(Duration.ofSeconds(10))
        // A missing record and a delay of 0 both count as not yet tested, so this ends only once
        // every server, the unreachable one included, has a nonzero stored delay.
        waitUntil { vm.serversCache.all { (MmkvManager.decodeServerAffiliationInfo(it.guid)?.testDelayMillis ?: 0L) != 0L } }
    }

    /**
     * first throws NoSuchElementException when no cached server has this configId.
     */
    private fun guid(configId: String) = vm.serversCache.first { it.profile.configId == configId }.guid

    private fun rows(): List<View> {
        // Runs pending adapter updates first so the children reflect the current list.
        looper.idle()
        val rv = find<RecyclerView>(R.id.recycler_view)
        // Children without tv_name are not server rows and are dropped.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.filter { it.findViewById<View>(R.id.tv_name) != null }
    }

    private fun row(name: String) = rows().first { it.text(R.id.tv_name) == name }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * Keeps the fixed order of this list, so tests compare ordered results: a row with free and
     * fast marks gives [tv_free, tv_fast].
     */
    private fun marks(row: View) = listOf(R.id.tv_vip, R.id.tv_free, R.id.tv_fast, R.id.iv_youtube)
        .filter { row.findViewById<View>(it)!!.visibility == View.VISIBLE }

    private fun nav(item: Int) {
        // Setting selectedItemId acts like tapping the item; the idle lets the fragment switch
        // finish.
        find<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = item
        looper.idle()
    }

    private fun <T : View> find(id: Int): T = activity.findViewById<T>(id)!!

    private fun fragment() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)

    /**
     * Depth-first, with the view itself ahead of its children, so the result lists texts in layout
     * order.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> =
        (if (type.isInstance(this)) listOf(type.cast(this)!!) else emptyList()) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(type) } } ?: emptyList())

    /**
     * Buttons are TextViews too, so title, message and button labels all appear here.
     */
    private fun AlertDialog.texts() = window!!.decorView.all(TextView::class.java).map { it.text.toString() }

    /** Waits for a shown AlertDialog with this title. */
    private fun dialog(title: String): AlertDialog {
        // Requires the latest dialog to be both showing and titled this way; an older dialog with
        // the same title does not count.
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { it.isShowing && title in it.texts() } == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun click(d: AlertDialog, button: Int) {
        // Idling after the click lets whatever the button's handler posted run before the test
        // asserts.
        d.getButton(button).performClick()
        looper.idle()
    }

    private fun network(on: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        // Off gives capabilities with no transport at all; on adds only Wi-Fi.
        val caps = ShadowNetworkCapabilities.newInstance()
        if (on) shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * resolveAttribute with resolveRefs true leaves the final colour int in data, comparable with
     * Color.parseColor.
     */
    private fun buttonColor(a: MainActivity) = TypedValue().also { a.theme.resolveAttribute(R.attr.buttonColor, it, true) }.data

    /**
     * Reads the backend's record for this account, to check that favourites and theme reached the
     * server.
     */
    private fun state() = Backend.admin("state", JSONObject().put("id", account.id))

    /** Theme and title from the stored values; the bottom navigation switches the fragments. */
    @Test
    fun themeTitleAndNavigation() {
        // The theme is stored before the activity is created, so it applies from the first frame.
        start(theme = "Глубокий океан")
        assertEquals(Color.parseColor("#00BCD4"), buttonColor(activity))
        assertEquals("IxroVel | ${account.nickname} (${account.id})", find<TextView>(R.id.toolbar_title).text.toString())
        // Lets the host attach its start fragment before the first check.
        looper.idle()
        assertTrue(fragment() is MainFragment)
        nav(R.id.navigation_profile)
        assertTrue(fragment() is ProfileFragment)
        nav(R.id.navigation_settings)
        assertTrue(fragment() is SettingsFragment)
        nav(R.id.navigation_home)
        assertTrue(fragment() is MainFragment)
        loaded()
    }

    /** An announcement shows once per id; the configs arrive behind the full-screen loading view. */
    @Test
    fun announcementOnceAndConfigsLoad() {
        // Set before start so the first announcement request already sees it.
        Backend.admin("announcement", JSONObject().put("id", 7).put("message", "Новости ящеров"))
        start()
        val d = dialog("Уведомление от создателя")
        assertTrue("Новости ящеров" in d.texts())
        click(d, DialogInterface.BUTTON_POSITIVE)
        // The positive button stores the shown id; the later resume fetches id 7 again, and the
        // count at the end expects a single dialog.
        assertEquals(7L, MmkvManager.decodeSettingsLong("last_announcement_id", 0L))
        loaded()
        // Exactly one pair: the loading view shown while the update runs and hidden after it.
        assertEquals(listOf(true to View.VISIBLE, false to View.GONE), loads)
        assertEquals(View.VISIBLE, find<View>(R.id.recycler_view).visibility)
        assertEquals(listOf("Германия", "Нидерланды", "Финляндия", "США"), rows().map { it.text(R.id.tv_name) })

        // A pause and resume starts a second announcement check and a second update.
        controller.pause().resume()
        loaded(2)
        // getShownDialogs holds every dialog shown during the test, so a repeat would make this 2.
        assertEquals(1, ShadowDialog.getShownDialogs().count { (it as? AlertDialog)?.texts()?.contains("Новости ящеров") == true })
    }

    /** An announcement whose answer is in when the screen is destroyed shows no dialog. */
    @Test
    fun announcementAfterDestroy() {
        Backend.admin("announcement", JSONObject().put("id", 8).put("message", "Поздние новости"))
        start(resume = false)
        controller.postCreate(null).resume()
        // The main looper does not run here, so the answer's dialog waits until after the destroy.
        repeat(500) { if (MmkvManager.decodeServerList().size < 4) Thread.sleep(20) }
        // Destroyed before the looper runs anything, so the announcement answer reaches a dead
        // screen.
        controller.pause().stop().destroy()
        // Only now does the posted work, including the answer's dialog, run.
        looper.idle()
        assertEquals(4, MmkvManager.decodeServerList().size)
        assertTrue(ShadowDialog.getShownDialogs().none { (it as? AlertDialog)?.texts()?.contains("Поздние новости") == true })
    }

    /** Flag, name, ping and marks; locked VIP, unreachable and reachable rows; days unlock VIP. */
    @Test
    fun rowsAndSelection() {
        start()
        loaded()
        // pinged comes after loaded so the cache already holds every server it waits on.
        pinged()
        val de = row("Германия")
        assertEquals("🇩🇪", de.text(R.id.tv_flag))
        assertTrue(de.text(R.id.tv_ping).matches(Regex("\\d+ms")))
        assertEquals(Color.parseColor("#4CAF50"), de.findViewById<TextView>(R.id.tv_ping)!!.currentTextColor)
        assertEquals(listOf(R.id.tv_free, R.id.tv_fast), marks(de))
        assertEquals(listOf(R.id.tv_vip), marks(row("Нидерланды")))
        assertEquals(listOf(R.id.tv_free, R.id.iv_youtube), marks(row("Финляндия")))
        val us = row("США")
        assertEquals("Недоступен", us.text(R.id.tv_ping))
        assertEquals(Color.parseColor("#F44336"), us.findViewById<TextView>(R.id.tv_ping)!!.currentTextColor)

        val nl = row("Нидерланды")
        // With no VIP days the VIP row is dimmed to half alpha yet still clickable.
        assertEquals(0.5f, nl.alpha)
        nl.performClick()
        assertEquals("Доступно только с подпиской!", ShadowToast.getTextOfLatestToast())
        us.performClick()
        assertEquals("Сервер недоступен, выберите другую страну", ShadowToast.getTextOfLatestToast())
        // Neither the locked nor the unreachable row selected anything.
        assertNull(MmkvManager.getSelectServer())
        row("Финляндия").performClick()
        assertEquals(guid("fi-1"), MmkvManager.getSelectServer())
        assertEquals(Color.parseColor("#43A047"), (row("Финляндия").background as ColorDrawable).color)

        // Written straight to storage rather than through the backend; the resume below reloads
        // the list and unlocks the VIP row from this value alone.
        MmkvManager.encodeSettings("daysLeft", "30")
        controller.pause().resume()
        loaded(2)
        row("Нидерланды").performClick()
        assertEquals(guid("nl-1"), MmkvManager.getSelectServer())
    }

    /** The star is stored and sent; the favourites-only switch in Settings filters the list. */
    @Test
    fun favourites() {
        start()
        loaded()
        row("Германия").findViewById<View>(R.id.iv_favorite)!!.performClick()
        assertTrue(MmkvManager.decodeServerAffiliationInfo(guid("de-1"))!!.isFavorite)
        // A server with no stored record gets one from its first star.
        MMKV.mmkvWithID("SERVER_AFF").removeValueForKey(guid("fi-1"))
        vm.reloadServerList()
        row("Финляндия").findViewById<View>(R.id.iv_favorite)!!.performClick()
        assertTrue(MmkvManager.decodeServerAffiliationInfo(guid("fi-1"))!!.isFavorite)
        // The backend keeps stars in click order, so Германия comes before Финляндия.
        waitUntil { state().getJSONArray("favorites").toString() == "[\"de-1\",\"fi-1\"]" }
        nav(R.id.navigation_settings)
        // Turns the stored show_favorites_only on; going home must then list only the two starred
        // rows.
        find<CompoundButton>(R.id.switch_favorites_only).performClick()
        assertTrue(MmkvManager.decodeSettingsBool("show_favorites_only", false))
        nav(R.id.navigation_home)
        assertEquals(listOf("Германия", "Финляндия"), rows().map { it.text(R.id.tv_name) })
    }

    /** Channel check: a negative answer blocks with the channel dialog, whose buttons open the channel and ask again. */
    @Test
    fun channelDialog() {
        start()
        loaded()
        // A new account passes the channel check, so the first check must come back true.
        waitUntil { vm.subscriptionStatus.value == true }
        inChannel(false)
        controller.pause().resume()
        // The positive button opens the channel through an ACTION_VIEW intent.
        click(dialog("Требуется подписка"), DialogInterface.BUTTON_POSITIVE)
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://t.me/example_channel", open.action to open.dataString)
        controller.pause().resume()
        val again = dialog("Требуется подписка")
        // Joined before the negative button asks again, so the repeated check succeeds.
        inChannel(true)
        click(again, DialogInterface.BUTTON_NEGATIVE)
        waitUntil { vm.subscriptionStatus.value == true }
    }

    /** A refused session sends the logout broadcast, which opens the login screen. */
    @Test
    fun refusedSessionLogsOut() {
        start(token = "bad")
        loaded()
        // The refused check ends in the activity finishing and the login screen starting, with
        // isLoggedIn reset to 0.
        waitUntil { activity.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(0L, MmkvManager.decode("isLoggedIn"))
    }

    /** Without network a blocking dialog shows; "Обновить" checks again after a second. */
    @Test
    fun noNetworkDialog() {
        // Turned off before start, so the first check at resume already finds no network.
        network(false)
        start()
        val d = dialog("Нет подключения")
        val retry = d.getButton(DialogInterface.BUTTON_POSITIVE)
        retry.performClick()
        assertTrue("Проверка соединения..." in d.texts())
        assertEquals(View.GONE, retry.visibility)
        // The retry result comes one second later and brings the button back.
        looper.idleFor(Duration.ofMillis(1000))
        assertTrue("Проверьте интернет соединение" in d.texts())
        assertEquals(View.VISIBLE, retry.visibility)
        // No config update starts while there is no network.
        assertTrue(loads.isEmpty())

        network(true)
        retry.performClick()
        // At 900 ms the dialog still shows and at 1000 ms it is gone, so the retry waits a full
        // second before checking again.
        looper.idleFor(Duration.ofMillis(900))
        assertTrue(d.isShowing)
        looper.idleFor(Duration.ofMillis(100))
        assertFalse(d.isShowing)
        loaded()
        // Once the dialog closes the first update runs and caches all four servers.
        assertEquals(4, vm.serversCache.size)
    }

    /** The profile shows nickname, Lizard ID and VIP days; logout clears the session and opens login. */
    @Test
    fun profileAndLogout() {
        start(days = 30)
        loaded()
        nav(R.id.navigation_profile)
        assertEquals(listOf(account.nickname, account.id, "30 дней"),
            listOf(R.id.tv_nickname, R.id.tv_lizard_id, R.id.tv_vip_days).map { find<TextView>(it).text.toString() })
        find<View>(R.id.btn_logout).performClick()
        assertEquals(0L, MmkvManager.decode("isLoggedIn"))
        assertEquals(listOf("", "", ""), listOf("gameId", "sessionToken", "daysLeft").map { MmkvManager.decodeSettingsString(it) })
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK must be set so login replaces the whole task.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(activity.isFinishing)
    }

    /** Background icons, the update button with and without network, and a theme choice. */
    @Test
    fun settings() {
        start()
        loaded()
        nav(R.id.navigation_settings)
        // Kept because the theme choice below recreates the activity.
        val old = activity
        old.findViewById<CompoundButton>(R.id.switch_bg_icons)!!.performClick()
        assertFalse(MmkvManager.decodeSettingsBool("show_bg_icons", true))
        assertEquals(View.GONE, old.findViewById<View>(R.id.iv_pattern_overlay)!!.visibility)

        val before = MmkvManager.decodeServerList()
        old.findViewById<View>(R.id.btn_update)!!.performClick()
        assertEquals("Обновление списка...", ShadowToast.getTextOfLatestToast())
        waitUntil { ShadowToast.getTextOfLatestToast() == "Обновление завершено" }
        // Every guid after the update is new: none of the previous ones remain.
        assertTrue(MmkvManager.decodeServerList().let { it.size == 4 && it.none { g -> g in before } })
        // Waits for the new servers' pings before the network goes off.
        waitUntil { vm.serversCache.all { (MmkvManager.decodeServerAffiliationInfo(it.guid)?.testDelayMillis ?: 0L) != 0L } }
        network(false)
        old.findViewById<View>(R.id.btn_update)!!.performClick()
        dialog("Нет подключения").dismiss()
        network(true)

        // Storing the theme recreates the activity, so the new instance must carry the new button
        // colour.
        old.findViewById<View>(R.id.btn_theme_ocean)!!.performClick()
        looper.idle()
        assertEquals("Глубокий океан", MmkvManager.decodeSettingsString("selected_theme"))
        assertNotSame(old, activity)
        loaded(2)
        assertEquals(Color.parseColor("#00BCD4"), buttonColor(activity))
        // The theme also reaches the backend's account record.
        waitUntil { state().optString("theme") == "Глубокий океан" }
    }
}
