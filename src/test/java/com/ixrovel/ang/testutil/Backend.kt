/*
 * Keeps one backend child process alive for all test sandboxes and drives it over HTTP. Tests call
 * start before anything else, then create accounts or change server state through JSON admin
 * posts. A test may stop the process to make requests fail, after which start brings up a process
 * with fresh state. waitUntil pairs with this by idling the main looper while the app waits on
 * replies.
 */
package com.ixrovel.ang.testutil

import android.os.Looper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.random.Random

/**
 * The backend stand-in (stubs/backend/BackendStandIn.java) as a child process, and its admin
 * calls. The child's pid is kept in a system property, so every Robolectric sandbox (each has
 * its own copy of this object) sees the one process.
 */
object Backend {
    data class Account(val id: String, val password: String, val nickname: String)

    private const val PID = "standin.pid"
    private val client = OkHttpClient()

    /**
     * Null when the property is absent or not a number, when no process has that pid, or when that
     * process has exited.
     */
    private fun running(): ProcessHandle? =
        System.getProperty(PID)?.toLongOrNull()?.let { ProcessHandle.of(it).orElse(null) }?.takeIf { it.isAlive }

    /** Launches the stand-in unless it runs already, and waits for its "READY". */
    @Synchronized
    fun start() {
        if (running() != null) return
        // The child runs under the same Java installation as the tests.
        val java = File(System.getProperty("java.home"), "bin/java").path
        val process = ProcessBuilder(
            java, "-cp", System.getProperty("standin.gson"),
            System.getProperty("standin.source"), System.getProperty("standin.dir")
        ).redirectErrorStream(true).start()
        val reader = process.inputStream.bufferedReader()
        val output = StringBuilder()
        // Lines printed before READY are collected; if the stream ends first, the child has
        // exited, and the failure carries its exit code and that output.
        while (true) {
            val line = reader.readLine()
                ?: throw AssertionError("Backend stand-in exited (${process.waitFor()}):\n$output")
            if (line == "READY") break
            output.appendLine(line)
        }
        // Keeps the pipe drained so the child never blocks on its output.
        thread(isDaemon = true) { reader.forEachLine { println("[standin] $it") } }
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        // The pid is published only after READY, so running() never reports a process that is
        // still starting.
        System.setProperty(PID, process.pid().toString())
    }

    /** Ends the stand-in; a later start() launches a new one with fresh state. */
    @Synchronized
    fun stop() {
        // Waits up to 10 seconds for the exit; a slower exit throws and fails the caller.
        running()?.let { it.destroy(); it.onExit().get(10, TimeUnit.SECONDS) }
        System.clearProperty(PID)
    }

    /** POSTs body to https://api.example/admin/<path> and answers the JSON reply. */
    fun admin(path: String, body: JSONObject): JSONObject {
        val request = Request.Builder()
            .url("https://api.example/admin/$path")
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .build()
        client.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            // A non-2xx status fails with the code and body; an empty successful body makes
            // JSONObject throw.
            if (!response.isSuccessful) throw AssertionError("admin/$path: HTTP ${response.code} $text")
            return JSONObject(text)
        }
    }

    /** Creates an account with a random, unique Lizard ID. */
    fun newAccount(twoFactor: Boolean = false, inChannel: Boolean = true): Account {
        // Random.nextInt(900_000_000) gives 0 to 899,999,999, so ids run from 100,000,000 to
        // 999,999,999 and always have nine digits.
        val id = (100_000_000 + Random.nextInt(900_000_000)).toString()
        val account = Account(id, "pw-$id", "Ящер $id")
        admin("account", JSONObject()
            .put("id", account.id).put("password", account.password).put("nickname", account.nickname)
            .put("twoFactor", twoFactor).put("inChannel", inChannel))
        return account
    }
}

/** Runs the main looper until condition() holds, or fails after about timeoutMs. */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    // Counts real sleeps: the clock the sandbox shows may stand still.
    repeat((timeoutMs / 20).toInt()) {
        // With the default 10,000 ms this is 500 rounds of idle, check and 20 ms sleep; a timeout
        // under 20 gives no rounds, leaving only the final check.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
    if (!condition()) throw AssertionError("condition not met within $timeoutMs ms")
}
