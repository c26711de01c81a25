/*
 * Hosts the app's main screen. It applies a stored theme before inflating its layout, swaps three
 * bottom-navigation fragments into one container, and connects lifecycle events to MainViewModel.
 * Each onResume runs checkInternetAndProceed, which either shows a non-cancelable offline dialog
 * or continues online. Online, it fetches a one-time announcement, refreshes configs on an IO
 * coroutine, reloads the server list on the main thread and starts the ping loop that onPause
 * stops. A subscription observer opens a dialog whenever the status turns false, and a logout
 * receiver registered in onCreate and released in onDestroy stops the VPN service and returns to
 * LoginActivity.
 */
package com.ixrovel.ang.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.navigation.NavigationBarView
import com.ixrovel.ang.R
import com.ixrovel.ang.api.ApiClient
import com.ixrovel.ang.databinding.ActivityMainBinding
import com.ixrovel.ang.extension.toast
import com.ixrovel.ang.handler.MmkvManager
import com.ixrovel.ang.handler.V2RayServiceManager
import com.ixrovel.ang.ui.fragment.MainFragment
import com.ixrovel.ang.ui.fragment.ProfileFragment
import com.ixrovel.ang.ui.fragment.SettingsFragment
import com.ixrovel.ang.viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : BaseActivity(), NavigationBarView.OnItemSelectedListener {
    /**
     * Lazy, so the layout is inflated on first access in setContentView, after setTheme has
     * applied the saved theme.
     */
    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    val mainViewModel: MainViewModel by viewModels()

    /**
     * One held instance lets the offline dialog be checked with isShowing and dismissed when the
     * network returns, instead of stacking new ones.
     */
    private var noInternetDialog: AlertDialog? = null
    private var subDialog: AlertDialog? = null // Переменная для окна подписки

    /**
     * Stops the VPN service before opening the login screen and finishing this activity, so the
     * tunnel doesn't outlive the session.
     */
    private val logoutReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            V2RayServiceManager.stopVService(this@MainActivity)
            val intent = Intent(this@MainActivity, LoginActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the background repeats the network check,
        // announcement fetch, config refresh and ping loop start.
        checkInternetAndProceed()
        
        val nickname = MmkvManager.decodeSettingsString("nickname", "")
        val gameId = MmkvManager.decodeSettingsString("gameId", "")
        
        // The custom toolbar title is only replaced when both stored values are non-empty;
        // otherwise the layout's own text stays.
        if (!nickname.isNullOrEmpty() && !gameId.isNullOrEmpty()) {
            supportActionBar?.setDisplayShowTitleEnabled(false)
            val customTitle = findViewById<TextView>(R.id.toolbar_title)
            customTitle?.text = "IxroVel | $nickname ($gameId)"
        }
    }
    
    fun updateBackgroundPattern() {
        // Defaults to true, so the overlay shows until the setting is turned off.
        val isPatternEnabled = MmkvManager.decodeSettingsBool("show_bg_icons", true)
        if (isPatternEnabled) {
            binding.ivPatternOverlay.visibility = View.VISIBLE
        } else {
            binding.ivPatternOverlay.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with startPingLoop in checkInternetAndProceed, so pinging only runs while the
        // activity is in the foreground.
        mainViewModel.stopPingLoop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate inflates anything; any name other than the
        // two matched ones, including the default, falls back to the standard theme.
        val savedThemeName = MmkvManager.decodeSettingsString("selected_theme", "Стандартная") ?: "Стандартная"
        if (savedThemeName == "Графит и янтарь") {
            setTheme(R.style.Theme_IxroVel_GraphiteAmber)
        } else if (savedThemeName == "Глубокий океан") {
            setTheme(R.style.Theme_IxroVel_DeepOcean)
        } else {
            setTheme(R.style.Theme_IxroVel_Standard)
        }
        
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.bottomNavigation.setOnItemSelectedListener(this)

        // On recreation the fragment manager restores the current fragment, so a fresh
        // MainFragment is loaded only on first creation.
        if (savedInstanceState == null) {
            binding.bottomNavigation.selectedItemId = R.id.navigation_home
            loadFragment(MainFragment())
        }

        mainViewModel.startListenBroadcast()

        // Every false value opens the subscription dialog; the guard in showSubscriptionDialog
        // keeps repeated false values from stacking dialogs.
        mainViewModel.subscriptionStatus.observe(this) { isActive ->
            if (!isActive) {
                showSubscriptionDialog()
            }
        }
        
        // РЕГИСТРИРУЕМ РАДАР РАЗЛОГИНА
        val filter = IntentFilter("com.ixrovel.ang.ACTION_LOGOUT")
        // From API 33 a receiver must declare its export state; RECEIVER_NOT_EXPORTED limits it to
        // broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(logoutReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(logoutReceiver, filter)
        }
    }

    private fun showSubscriptionDialog() {
        // Если окно уже висит на экране, не создаем новое поверх
        if (subDialog?.isShowing == true) return

        // Not cancelable, so only a button closes it; the refresh check can post false again and
        // reopen it.
        subDialog = AlertDialog.Builder(this)
            .setTitle("Требуется подписка")
            .setMessage("Для использования VPN вы должны быть подписаны на наш канал @example_channel.")
            .setCancelable(false)
            .setPositiveButton("Подписаться") { _, _ ->
                // Ведет на канал
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel"))
                startActivity(intent)
            }
            .setNegativeButton("Обновить") { _, _ ->
                // Если нажали обновить, сразу же проверяем подписку еще раз
                mainViewModel.checkUserSubscription()
            }
            .show()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Each selection builds a new fragment instance, so tab state is not kept; unknown ids
        // return false and leave the selection unchanged.
        val fragment = when (item.itemId) {
            R.id.navigation_home -> MainFragment()
            R.id.navigation_profile -> ProfileFragment()
            R.id.navigation_settings -> SettingsFragment()
            else -> null
        }

        if (fragment != null) {
            loadFragment(fragment)
            return true
        }
        return false
    }

    private fun loadFragment(fragment: Fragment) {
        // replace removes whatever fragment is in the container, keeping one at a time, and adds
        // no back stack entry.
        supportFragmentManager.beginTransaction()
            .replace(R.id.nav_host_fragment, fragment)
            .commit()
    }

    fun handleUpdateAction() {
        if (isNetworkAvailable()) {
            performUpdate()
        } else {
            showNoInternetDialog()
        }
    }

    /**
     * Downloads configs on an IO thread, then switches to the main thread to reload the list,
     * start the TCP ping test and show the completion toast.
     */
    private fun performUpdate() {
        toast("Обновление списка...")

        GlobalScope.launch(Dispatchers.IO) {
            mainViewModel.updateConfigViaSubAll()
            launch(Dispatchers.Main) {
                mainViewModel.reloadServerList()
                mainViewModel.testAllTcping()
                this@MainActivity.toast("Обновление завершено")
            }
        }
    }

    internal fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Either a missing active network or missing capabilities counts as offline.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        // Only Wi-Fi, cellular and Ethernet transports count; a network reporting none of them,
        // such as Bluetooth alone, returns false.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }

    internal fun checkInternetAndProceed() {
        if (!isNetworkAvailable()) {
            showBlockingNoInternetDialog()
        } else {
            if (noInternetDialog?.isShowing == true) {
                noInternetDialog?.dismiss()
            }

            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // A failure here is only logged, so the config refresh below still runs.
                    val response = ApiClient.apiService.getAnnouncement()
                    if (response.isSuccessful) {
                        val data = response.body()
                        if (data != null && data.hasAnnouncement) {
                            val newId = data.id ?: 0L
                            val messageText = data.message ?: ""

                            val lastId = MmkvManager.decodeSettingsLong("last_announcement_id", 0L)

                            // Shown only for an id newer than the stored one: with stored 3 and
                            // server id 5 the dialog appears, the button stores 5, and the next
                            // resume compares 5 > 5 and skips it. Closing the dialog another way
                            // stores nothing, so it shows again on the next resume. A missing id
                            // becomes 0 and is never newer than the default 0.
                            if (newId > lastId && messageText.isNotEmpty()) {
                                launch(Dispatchers.Main) {
                                    AlertDialog.Builder(this@MainActivity)
                                        .setTitle("Уведомление от создателя")
                                        .setMessage(messageText)
                                        .setPositiveButton("Понятно") { _, _ ->
                                            MmkvManager.encodeSettingsLong("last_announcement_id", newId)
                                        }
                                        .show()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Raised before the download and cleared on the main thread after the list
                // reloads, so observers can show progress for the whole refresh.
                mainViewModel.isUpdatingConfigs.postValue(true)
                mainViewModel.updateConfigViaSubAll()
                launch(Dispatchers.Main) {
                    mainViewModel.reloadServerList()
                    mainViewModel.isUpdatingConfigs.postValue(false)
                }
            }

            // These start at once on the main thread without waiting for the coroutine's config
            // refresh.
            mainViewModel.startPingLoop()
            mainViewModel.checkUserSubscription()
            
            updateBackgroundPattern()
        }
    }

    private fun showBlockingNoInternetDialog() {
        // Prevents a second offline dialog when resume and a manual update both find no network.
        if (noInternetDialog?.isShowing == true) return

        val dialogBuilder = AlertDialog.Builder(this)
            .setTitle("Нет подключения")
            .setMessage("Проверьте интернет соединение")
            .setCancelable(false)
            .setPositiveButton("Обновить", null)

        noInternetDialog = dialogBuilder.create()

        // Кнопка не закрывает окно сама: перепроверяем сеть через секунду
        noInternetDialog?.setOnShowListener {
            // getButton returns null until the dialog is shown, so the click handler is attached
            // in the show listener, replacing the default handler that would close the dialog.
            val positiveButton = noInternetDialog?.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton?.setOnClickListener {
                noInternetDialog?.setMessage("Проверка соединения...")
                positiveButton.visibility = View.GONE

                // Waits one second before rechecking; on success the dialog closes and
                // checkInternetAndProceed reruns the whole online path, otherwise the prompt and
                // button come back.
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(1000)

                    if (isNetworkAvailable()) {
                        noInternetDialog?.dismiss()
                        checkInternetAndProceed()
                    } else {
                        noInternetDialog?.setMessage("Проверьте интернет соединение")
                        positiveButton.visibility = View.VISIBLE
                    }
                }
            }
        }
        noInternetDialog?.show()
    }

    private fun showNoInternetDialog() {
        // Uses the same blocking dialog as the resume check, so a failed manual update also blocks
        // until the network returns.
        showBlockingNoInternetDialog()
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws when the receiver isn't registered, such as when onCreate
        // stopped before registering it; the exception is only logged.
        try {
            unregisterReceiver(logoutReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returns true without inflating any items.
        return true
    }
}
