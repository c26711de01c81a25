/*
 * Signs the user in either with an ID and password or through a Telegram bot hand-off, then stores
 * account data and opens the main screen. Both paths meet in handleLoginResponse: the password
 * path reaches it from login, and the Telegram path reaches it from checkAuthSession, which a
 * background loop calls repeatedly with a fresh UUID. The isPolling flag is shared by that loop,
 * checkAuthSession and the timeout branch, and clearing it is what ends the loop. showLoading
 * disables every button while a request runs, and most failure branches restore them before
 * showing a message.
 */
package com.ixrovel.ang.ui

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.ixrovel.ang.api.ApiClient
import com.ixrovel.ang.databinding.ActivityLoginBinding
import com.ixrovel.ang.dto.AuthSessionRequest
import com.ixrovel.ang.dto.LoginRequest
import com.ixrovel.ang.dto.LoginResponse
import com.ixrovel.ang.dto.SubscriptionItem
import com.ixrovel.ang.extension.toast
import com.ixrovel.ang.handler.AngConfigManager
import com.ixrovel.ang.handler.MmkvManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Response
import java.util.UUID

class LoginActivity : BaseActivity() {
    private val binding by lazy { ActivityLoginBinding.inflate(layoutInflater) }
    /**
     * UUID of the latest Telegram session, set each time startTelegramAuth runs; the polling loop
     * works from its own local copy.
     */
    private var authUuid: String? = null

    /**
     * Written from both the IO polling coroutine and main-thread code; the loop reads it before
     * every check and after every check.
     */
    private var isPolling = false
    override fun onResume() {
        super.onResume()
        // A stored value of 1L means a login already succeeded, so the screen is skipped; this
        // runs on every resume, including the return from Telegram.
        if (MmkvManager.decode("isLoggedIn") == 1L) {
            goToMainActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.btnLogin.setOnClickListener {
            val lizardId = binding.etLizardId.text.toString().trim()
            val password = binding.etPassword.text.toString().trim()

            // Both trimmed fields must be non-empty, otherwise no request is sent.
            if (lizardId.isNotEmpty() && password.isNotEmpty()) {
                login(lizardId, password)
            } else {
                toast("Пожалуйста, введите Lizard ID и пароль")
            }
        }

        binding.btnTelegramAuth.setOnClickListener {
            startTelegramAuth()
        }

        binding.btnRegister.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = "https://t.me/LizardID_bot".toUri()
            }
            startActivity(intent)
        }
    }

    /**
     * code2fa is null on the first attempt; show2FADialog calls this again with the same
     * credentials plus the typed code.
     */
    private fun login(lizardId: String, password: String, code2fa: String? = null) {
        showLoading(true)
        // Network exceptions land in the catch below, but HTTP error codes do not throw and are
        // sorted out in handleLoginResponse.
        lifecycleScope.launch {
            try {
                val loginRequest = LoginRequest(lizardId, password, code2fa)
                val response = ApiClient.apiService.login(loginRequest)
                handleLoginResponse(response, lizardId, password)
            } catch (e: Exception) {
                toast("Ошибка сети: ${e.message}")
                showLoading(false)
            }
        }
    }

    /**
     * The two input arguments are null when called from the Telegram path, which changes the 2FA
     * and 403 branches below.
     */
    private suspend fun handleLoginResponse(response: Response<LoginResponse>, inputGameId: String?, inputPassword: String?) {
        if (response.isSuccessful && response.body()?.success == true) {
            val body = response.body()!!
            // Fallback chain, for example a Telegram login whose body has no gameId stores
            // "unknown", since the input ID is null there.
            val gameId = body.gameId ?: inputGameId ?: "unknown"

            MmkvManager.encode("isLoggedIn", 1L)
            MmkvManager.encodeSettings("gameId", gameId)
            body.nickname?.let { MmkvManager.encodeSettings("nickname", it) }
            body.daysLeft?.let { MmkvManager.encodeSettings("daysLeft", it.toString()) }
            body.sessionToken?.let { MmkvManager.encodeSettings("sessionToken", it) }
            body.theme?.let { MmkvManager.encodeSettings("selected_theme", it) }

            val finalUrl = body.subscriptionUrl
            // Only a non-empty URL replaces the stored subscriptions; otherwise the existing ones
            // are left untouched.
            if (!finalUrl.isNullOrEmpty()) {
                // Storage work and the config update run off the main thread; any exception is
                // only printed, and navigation below still happens.
                withContext(Dispatchers.IO) {
                    try {
                        // Replace all existing subscriptions and servers with the account's subscription
                        MmkvManager.decodeSubscriptions().forEach { sub -> MmkvManager.removeSubscription(sub.first) }
                        MmkvManager.decodeServerList().forEach { server -> MmkvManager.removeServer(server) }

                        val newSub = SubscriptionItem().apply {
                            remarks = "Моя подписка"
                            url = finalUrl
                            enabled = true
                        }

                        // The same fixed key is used on every login.
                        MmkvManager.encodeSubscription("lizard_sub", newSub)
                        AngConfigManager.updateConfigViaSubAll()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Reached whether or not the subscription update above succeeded.
            goToMainActivity()
        } else {
            // 2FA is signalled by an HTTP success whose body has success not true but requires2FA
            // true.
            if (response.isSuccessful && response.body()?.requires2FA == true) {
                showLoading(false)
                show2FADialog(inputGameId, inputPassword)
                return
            }

            // For a non-2xx response Retrofit leaves body() null, so the reason is read from the
            // raw error body; empty or malformed JSON leaves serverMsg empty.
            if (response.code() == 403) {
                val errorBody = response.errorBody()?.string()
                var serverMsg = ""
                try {
                    serverMsg = JSONObject(errorBody ?: "").optString("message", "")
                } catch (e: Exception) {}

                if (serverMsg == "subscription_required") {
                    // The loading state stays on while this dialog is shown; its buttons either
                    // clear it or call login again.
                    showSubscriptionDialog(inputGameId ?: "", inputPassword ?: "")
                } else {
                    toast("Ошибка доступа: $serverMsg")
                    showLoading(false)
                }
            } else {
                // Any other failure shows the server's message, or a default text when the body
                // has none.
                val msg = response.body()?.message ?: "Неверные учетные данные"
                toast(msg)
                showLoading(false)
            }
        }
    }

    private fun show2FADialog(lizardId: String?, password: String?) {
        // The Telegram path passes nulls, so no dialog appears there; loading was already turned
        // off before this call.
        if (lizardId == null || password == null) return
        val input = EditText(this).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            hint = "Код из Telegram"
        }
        val container = FrameLayout(this)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // These margins are raw pixels, not density-scaled units.
            leftMargin = 50
            rightMargin = 50
        }
        input.layoutParams = params
        container.addView(input)
        AlertDialog.Builder(this)
            .setTitle("Подтверждение входа")
            .setMessage("Введите код, отправленный в наш Telegram бот.")
            .setView(container)
            .setCancelable(false)
            .setPositiveButton("Войти") { _, _ ->
                val code = input.text.toString().trim()
                // An empty code only shows a toast; the dialog still closes because AlertDialog
                // buttons dismiss it by default.
                if (code.isNotEmpty()) {
                    login(lizardId, password, code)
                } else {
                    toast("Код не может быть пустым")
                }
            }
            .setNegativeButton("Отмена") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Hides the title while the spinner is shown and blocks all three buttons so a second attempt
     * can't start mid-request.
     */
    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.tvAppTitle.visibility = View.GONE
            binding.pbLoading.visibility = View.VISIBLE
            binding.btnLogin.isEnabled = false
            binding.btnTelegramAuth.isEnabled = false
            binding.btnRegister.isEnabled = false
        } else {
            binding.tvAppTitle.visibility = View.VISIBLE
            binding.pbLoading.visibility = View.GONE
            binding.btnLogin.isEnabled = true
            binding.btnTelegramAuth.isEnabled = true
            binding.btnRegister.isEnabled = true
        }
    }

    private fun showSubscriptionDialog(lizardId: String, password: String) {
        AlertDialog.Builder(this)
            .setTitle("Требуется подписка")
            .setMessage("Для использования VPN вы должны быть подписаны на наш канал @vpn_lizard.")
            .setCancelable(false)
            .setPositiveButton("Подписаться") { _, _ ->
                showLoading(false)
                // Subscribing only opens the channel; the user must come back and press the retry
                // button, which repeats login with the same credentials.
                startActivity(Intent(Intent.ACTION_VIEW, "https://t.me/vpn_lizard".toUri()))
            }
            .setNegativeButton("Обновить") { _, _ ->
                login(lizardId, password)
            }
            .show()
    }

    private fun goToMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the login screen so Back does not return to it.
        finish()
    }

    private fun startTelegramAuth() {
        toast("Запуск авторизации...")
        showLoading(true)

        // A fresh UUID per press is sent to the bot in the start parameter and then polled for,
        // tying this device to that bot session.
        val uuid = UUID.randomUUID().toString()
        authUuid = uuid
        isPolling = true

        val authUrl = "tg://resolve?domain=LizardID_bot&start=auth_$uuid"

        try {
            // If no app handles the tg: scheme, startActivity throws and the web link is opened
            // instead.
            startActivity(Intent(Intent.ACTION_VIEW, authUrl.toUri()))
        } catch (e: Exception) {
            val webUrl = "https://t.me/LizardID_bot?start=auth_$uuid"
            startActivity(Intent(Intent.ACTION_VIEW, webUrl.toUri()))
        }

        // Poll the auth session until it resolves or the attempts run out
        lifecycleScope.launch(Dispatchers.IO) {
            var attempts = 0
            // With the 2000 ms delay after each check, 151 checks wait about 302 seconds plus
            // request time before the timeout branch.
            val maxAttempts = 151

            while (attempts < maxAttempts && isPolling) {
                try {
                    // checkAuthSession handles its own errors; this catch is a second guard so one
                    // failure can't end the coroutine.
                    checkAuthSession(uuid, attempts)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (!isPolling) break
                delay(2000)
                attempts++
            }

            // Still set only when the attempts ran out with no success or error result.
            if (isPolling) {
                withContext(Dispatchers.Main) {
                    showLoading(false)
                    toast("Время ожидания истекло")
                }
                isPolling = false
            }
        }
    }

    private suspend fun checkAuthSession(uuid: String, attemptCount: Int) {
        try {
            val response = ApiClient.apiService.checkAuthSession(
                AuthSessionRequest(uuid)
            )

            // A successful session is handed to handleLoginResponse on the main thread with null
            // credentials.
            if (response.isSuccessful && response.body()?.success == true) {
                isPolling = false
                withContext(Dispatchers.Main) {
                    handleLoginResponse(response, null, null)
                }
                return
            }

            // Any status other than "pending" ends polling, including an HTTP error whose body is
            // null; for example a 500 response stops with "Ошибка HTTP 500".
            if (response.body()?.status != "pending") {
                isPolling = false
                val errorMsg = if (!response.isSuccessful) "Ошибка HTTP ${response.code()}" else response.body()?.message ?: "Unknown Error"
                withContext(Dispatchers.Main) {
                    showLoading(false)
                    toast("Ошибка: $errorMsg")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                toast("Сбой сети: ${e.message ?: e.toString()}")
                showLoading(false)
            }
            // A single network failure stops polling instead of retrying.
            isPolling = false
        }
    }
}
