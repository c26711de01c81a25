/*
 * Retrofit calls for the update check. update.json resolves against the base URL of whichever
 * Retrofit creates this interface, and the @Url of downloadFile replaces that base.
 */
package com.ixrovel.ang.util

import com.ixrovel.ang.dto.UpdateInfo
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface UpdateApi {
    @GET("update.json")
    suspend fun getUpdateInfo(): UpdateInfo

    /** Streamed, so the caller reads the file as it arrives and can show progress. */
    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String): ResponseBody
}
