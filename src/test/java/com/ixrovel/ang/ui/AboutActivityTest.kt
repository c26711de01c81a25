/*
 * Tests the update check on AboutActivity against the backend process. The stored update record
 * decides whether a click on layout_check_update leads to the update dialog or the up-to-date
 * toast; with the process stopped it leads to toast_failure. The newer-version path is followed
 * through the download to the install intent and the saved file's bytes.
 */
package com.ixrovel.ang.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import com.ixrovel.ang.R
import com.ixrovel.ang.testutil.Backend
import com.ixrovel.ang.testutil.waitUntil
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    @Before
    fun setUp() = Backend.start()

    /**
     * Restarts the backend after each test, since upToDateAndFailure stops it and later tests
     * expect it to be running.
     */
    @After
    fun tearDown() = Backend.start()

    private fun checkUpdate(versionCode: Int?): AboutActivity {
        // Null skips the admin call, which would fail once the backend is stopped.
        versionCode?.let {
            Backend.admin("update", JSONObject().put("versionCode", it).put("versionName", "1.5.5").put("changelog", "Исправления"))
        }
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.layout_check_update)!!.performClick()
        return activity
    }

    /** A newer version -> dialog -> "Обновить" downloads the APK and starts its install. */
    @Test
    fun newerVersionDownloadsAndInstalls() {
        // The assertions treat 155 as newer than the installed version and 154 further down as
        // equal to it.
        val activity = checkUpdate(155)
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Доступно обновление", shadowOf(dialog).title)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        assertEquals("content", intent.data!!.scheme)
        // The APK is handed to the installer as a content URI from the app's cache provider, not
        // as a file path.
        assertEquals("com.ixrovel.ang.cache", intent.data!!.authority)
        // Fetches the APK straight from the server so the saved copy can be compared byte for
        // byte.
        val served = OkHttpClient().newCall(Request.Builder().url("https://updates.example/app.apk").build())
            .execute().use { it.body!!.bytes() }
        assertArrayEquals(served, File(activity.externalCacheDir, "update.apk").readBytes())
    }

    /** The same version gives the up-to-date toast, a stopped server toast_failure. */
    @Test
    fun upToDateAndFailure() {
        var activity = checkUpdate(154)
        waitUntil { ShadowToast.getTextOfLatestToast() == "У вас последняя версия" }
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        Backend.stop()
        activity = checkUpdate(null)
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.toast_failure) }
    }
}
