/*
 * Checks a remote endpoint for a newer build, offers it to the user and, if accepted, downloads
 * the APK into the external cache with a progress dialog before handing it to the system
 * installer. Control runs from checkForUpdates to the listener; the public showUpdateDialog starts
 * the download path, which ends in installApk. Network and file work share one IO scope, and every
 * UI call is relaunched on Dispatchers.Main as a child of the running coroutine.
 */
package com.ixrovel.ang.util

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.FileProvider
import com.ixrovel.ang.BuildConfig
import com.ixrovel.ang.R
import com.ixrovel.ang.dto.UpdateInfo
import com.ixrovel.ang.extension.toast
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object UpdateChecker {

    private const val UPDATE_BASE_URL = "https://updates.example/"

    /**
     * The SupervisorJob keeps one failed check or download from cancelling other coroutines
     * launched in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    interface UpdateListener {
        fun onUpdateAvailable(updateInfo: UpdateInfo)
        fun onUpdateNotAvailable()
    }

    /**
     * No response cache is set, so each check reaches the server instead of reusing an earlier
     * answer.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .cache(null)
            .build()
    }

    private val updateApi: UpdateApi by lazy {
        Retrofit.Builder()
            .baseUrl(UPDATE_BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(UpdateApi::class.java)
    }

    /**
     * Retrofit requires a base URL even though the request takes the full downloadUrl; this
     * instance uses the default client and no converter.
     */
    private val downloadApi: UpdateApi by lazy {
        Retrofit.Builder()
            .baseUrl("https://placeholder.com/")
            .build()
            .create(UpdateApi::class.java)
    }

    fun checkForUpdates(context: Context, listener: UpdateListener) {
        scope.launch {
            try {
                Log.d("UpdateCheck", "Checking for updates from: $UPDATE_BASE_URL")
                val info = updateApi.getUpdateInfo()
                Log.d("UpdateCheck", "Successfully received: $info")
                // Only a strictly greater code counts as an update: server 12 against app 12 goes
                // to onUpdateNotAvailable.
                if (info.versionCode > BuildConfig.VERSION_CODE) {
                    Log.d("UpdateCheck", "New version found. Server: ${info.versionCode}, App: ${BuildConfig.VERSION_CODE}")
                    launch(Dispatchers.Main) {
                        listener.onUpdateAvailable(info)
                    }
                } else {
                    Log.d("UpdateCheck", "No new version. Server: ${info.versionCode}, App: ${BuildConfig.VERSION_CODE}")
                    launch(Dispatchers.Main) {
                        listener.onUpdateNotAvailable()
                    }
                }
            } catch (e: Exception) {
                // Network, HTTP and parsing failures all land here; the listener gets no callback,
                // and the user sees only a toast.
                Log.e("UpdateCheck", "Update check failed", e)
                e.printStackTrace()
                launch(Dispatchers.Main) {
                    context.toast(R.string.toast_failure)
                }
            }
        }
    }

    fun showUpdateDialog(context: Context, updateInfo: UpdateInfo) {
        AlertDialog.Builder(context)
            .setTitle("Доступно обновление")
            .setMessage("Новая версия: ${updateInfo.versionName}\n\nИзменения:\n${updateInfo.changelog}")
            .setPositiveButton("Обновить") { _, _ ->
                downloadAndInstallUpdate(context, updateInfo.downloadUrl)
            }
            .setNegativeButton("Позже", null)
            .show()
    }

    private fun downloadAndInstallUpdate(context: Context, downloadUrl: String) {
        // Not cancelable, so it stays up until the success or failure branch below dismisses it.
        val progressDialog = ProgressDialog(context).apply {
            setTitle("Загрузка обновления")
            setMessage("Пожалуйста, подождите...")
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            max = 100
            progress = 0
            isIndeterminate = false
            setCancelable(false)
            show()
        }

        scope.launch(Dispatchers.IO) {
            try {
                val responseBody = downloadApi.downloadFile(downloadUrl)
                // A fixed file name means each download overwrites the previous APK.
                val apkFile = File(context.externalCacheDir, "update.apk")

                responseBody.byteStream().use { input ->
                    apkFile.outputStream().use { output ->
                        var totalBytes = 0L
                        // Stays -1 when the server sends no length, which turns off progress
                        // updates below.
                        val contentLength = responseBody.contentLength()

                        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                        var bytes = input.read(buffer)
                        while (bytes >= 0) {
                            output.write(buffer, 0, bytes)
                            totalBytes += bytes
                            bytes = input.read(buffer)
                            // Posts a main-thread update per buffer; the Long multiplication
                            // avoids overflow, e.g. 4 MB of 8 MB gives 400000000 / 8 MB = 50.
                            if (contentLength > 0) launch(Dispatchers.Main) {
                                val progressPercent = (totalBytes * 100 / contentLength).toInt()
                                progressDialog.progress = progressPercent
                            }
                        }
                    }
                }

                // Runs after both use blocks have closed the streams, so the installer sees the
                // fully written file.
                launch(Dispatchers.Main) {
                    progressDialog.dismiss()
                    installApk(context, apkFile)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                launch(Dispatchers.Main) {
                    progressDialog.dismiss()
                    context.toast("Ошибка при загрузке обновления")
                }
            }
        }
    }

    private fun installApk(context: Context, apkFile: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = FileProvider.getUriForFile(
            context,
            context.packageName + ".cache",
            apkFile
        )
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        // NEW_TASK allows starting from a non-activity context; the read grant lets the installer
        // open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }
}
