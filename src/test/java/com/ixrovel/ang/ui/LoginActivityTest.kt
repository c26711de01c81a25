/*
 * Tests LoginActivity, the launcher activity, against accounts created in the backend process.
 * Password login, the two-factor code dialog, the subscription-required dialog and the bot flow
 * each end either in an error toast with the buttons usable again, or in the activity finishing
 * into MainActivity with isLoggedIn stored as 1. A successful login also replaces stored
 * subscriptions and servers with the account's own, and a relaunch with a stored session goes
 * straight to MainActivity.
 */
package com.ixrovel.ang.ui

import android.app.Application
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.ixrovel.ang.R
import com.ixrovel.ang.dto.ProfileItem
import com.ixrovel.ang.dto.SubscriptionItem
import com.ixrovel.ang.handler.MmkvManager
import com.ixrovel.ang.testutil.Backend
import com.ixrovel.ang.testutil.waitUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Before
    fun setUp() = Backend.start()

    private fun launch(): LoginActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Fails at once if the manifest's launcher is not LoginActivity.
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    private fun LoginActivity.login(id: String, password: String) {
        findViewById<EditText>(R.id.etLizardId)!!.setText(id)
        findViewById<EditText>(R.id.etPassword)!!.setText(password)
        findViewById<Button>(R.id.btnLogin)!!.performClick()
    }

    private fun LoginActivity.assertOpensMain() {
        // Waiting for isFinishing catches the moment the activity hands over to MainActivity after
        // the login reply arrives.
        waitUntil { isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(this).nextStartedActivity.component!!.className)
        assertEquals(1L, MmkvManager.decode("isLoggedIn"))
    }

    private fun LoginActivity.buttonsEnabled() =
        listOf(R.id.btnLogin, R.id.btnTelegramAuth, R.id.btnRegister).all { findViewById<Button>(it)!!.isEnabled }

    private fun newDialog(old: Any?): AlertDialog {
        // Comparing identity with the previous dialog makes a second login wait for a newly shown
        // dialog instead of returning the one already seen.
        waitUntil { ShadowDialog.getLatestDialog().let { it !== old && it?.isShowing == true } }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * Collects the view itself when it matches, then its descendants depth-first in child order.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> =
        (if (type.isInstance(this)) listOf(type.cast(this)!!) else emptyList()) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(type) } } ?: emptyList())

    private fun AlertDialog.texts() = window!!.decorView.all(TextView::class.java).map { it.text.toString() }

    /** Register link, login replacing stale storage, then a relaunch skips the screen. */
    @Test
    fun loginStoresSessionAndReplacesSubscriptions() {
        // A stale subscription and a server tied to it are stored first, so the checks below show
        // that login replaced them.
        MmkvManager.encodeSubscription("old", SubscriptionItem("Старая", "https://api.example/sub/old"))
        MmkvManager.encodeServerConfig("stale", ProfileItem(configId = "old-1", subscriptionId = "old"))
        val account = Backend.newAccount()
        val activity = launch()

        activity.findViewById<Button>(R.id.btnRegister)!!.performClick()
        assertEquals("https://t.me/LizardID_bot", shadowOf(activity).nextStartedActivity.dataString)

        activity.login(account.id, account.password)
        activity.assertOpensMain()
        assertEquals(account.id, MmkvManager.decodeSettingsString("gameId"))
        assertEquals(account.nickname, MmkvManager.decodeSettingsString("nickname"))
        assertTrue(MmkvManager.decodeSettingsString("sessionToken")!!.isNotEmpty())
        val subs = MmkvManager.decodeSubscriptions()
        assertEquals(listOf("lizard_sub"), subs.map { it.first })
        assertTrue(subs[0].second.url.startsWith("https://api.example/sub/"))
        val servers = MmkvManager.decodeServerList().map { MmkvManager.decodeServerConfig(it)!! }
        // The account's four servers arrive in this order, all under lizard_sub.
        assertEquals(listOf("de-1", "nl-1", "fi-1", "us-1"), servers.map { it.configId })
        assertTrue(servers.all { it.subscriptionId == "lizard_sub" })

        // The second launch finds the stored session and finishes straight into MainActivity
        // without a login.
        launch().assertOpensMain()
    }

    /** Login mistakes: an empty field, then a wrong password restores the buttons. */
    @Test
    fun emptyFieldAndWrongPassword() {
        val account = Backend.newAccount()
        val activity = launch()
        // An empty password is refused with a toast before any request is made, so no waitUntil is
        // needed.
        activity.login(account.id, "")
        assertEquals("Пожалуйста, введите Lizard ID и пароль", ShadowToast.getTextOfLatestToast())

        activity.login(account.id, "wrong")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Неверные учетные данные" }
        // A rejected login must re-enable all three buttons and leave isLoggedIn at 0.
        assertTrue(activity.buttonsEnabled())
        assertEquals(0L, MmkvManager.decode("isLoggedIn"))
    }

    /** The code dialog refuses an empty code, then the bot's code logs in. */
    @Test
    fun twoFactorRoundTrip() {
        val account = Backend.newAccount(twoFactor = true)
        val activity = launch()
        activity.login(account.id, account.password)
        var dialog = newDialog(null)
        // Confirming the dialog with its code field left empty must give the empty-code toast.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Код не может быть пустым" }

        activity.login(account.id, account.password)
        dialog = newDialog(dialog)
        // The admin code call returns the code that the account's second factor expects.
        val code = Backend.admin("code", JSONObject().put("id", account.id)).getString("code")
        // single also checks that the dialog has exactly one input field.
        dialog.window!!.decorView.all(EditText::class.java).single().setText(code)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        activity.assertOpensMain()
    }

    /** 403 subscription_required shows the dialog; "Обновить" after joining logs in. */
    @Test
    fun subscriptionRequiredDialogRetries() {
        // Setting inChannel to false makes the login answer subscription_required.
        val account = Backend.newAccount(inChannel = false)
        val activity = launch()
        activity.login(account.id, account.password)
        val dialog = newDialog(null)
        assertTrue(dialog.texts().contains("Требуется подписка"))
        // The account is posted again without the inChannel flag, and the test then expects the
        // retry to log in.
        Backend.admin("account", JSONObject().put("id", account.id).put("password", account.password)
            .put("nickname", account.nickname))
        // The negative button is the retry here.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        activity.assertOpensMain()
    }

    /** A session the server ends shows its error; a confirmed one logs in. */
    @Test
    fun telegramLogin() {
        val account = Backend.newAccount()
        fun start(activity: LoginActivity): String {
            activity.findViewById<Button>(R.id.btnTelegramAuth)!!.performClick()
            val uri = shadowOf(activity).nextStartedActivity.dataString!!
            assertTrue(uri, uri.startsWith("tg://resolve?domain=LizardID_bot&start=auth_"))
            return uri.substringAfter("start=auth_")
        }
        var activity = launch()
        // Marking the session expired with a message makes the app show that message after the
        // Ошибка: prefix and re-enable its buttons.
        Backend.admin("auth", JSONObject().put("uuid", start(activity)).put("status", "expired").put("message", "Сессия истекла"))
        waitUntil { ShadowToast.getTextOfLatestToast() == "Ошибка: Сессия истекла" }
        assertTrue(activity.buttonsEnabled())

        activity = launch()
        // Confirming the session with the account's id logs it in and stores the account's
        // nickname.
        Backend.admin("auth", JSONObject().put("uuid", start(activity)).put("id", account.id))
        activity.assertOpensMain()
        assertEquals(account.nickname, MmkvManager.decodeSettingsString("nickname"))
    }
}
