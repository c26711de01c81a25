/*
 * Starts the backend process, creates an account and prints its credentials, then asks the package
 * manager for the launch intent. It builds that activity through Robolectric's lifecycle and walks
 * its window's view tree, printing fields, buttons and non-blank text in depth-first child order.
 */
package com.ixrovel.ang

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.ixrovel.ang.testutil.Backend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's start command (see README), not a test: it brings up the backend stand-in with a new
 * account, launches the manifest's launcher activity under Robolectric, the app's host here, and
 * prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        Backend.start()
        val account = Backend.newAccount()
        println("Сервер-заглушка: учётная запись ${account.id}, пароль ${account.password}")

        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        println("Экран: ${activityClass.simpleName}")
        show(activity.window.decorView)
    }

    private fun show(view: View) {
        // isShown is false when the view or any of its ancestors is not visible, so a hidden
        // subtree is skipped whole.
        if (!view.isShown) return
        // EditText and Button both extend TextView, so their branches must come before the
        // TextView branch or they would print as plain text.
        when (view) {
            is EditText -> println("[поле] ${view.hint ?: ""} ${view.text}")
            is Button -> println("[кнопка] ${view.text}")
            is TextView -> if (view.text.isNotBlank()) println(view.text)
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { show(view.getChildAt(it)) }
    }
}
