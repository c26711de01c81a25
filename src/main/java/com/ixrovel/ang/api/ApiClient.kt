/*
 * Declares the backend's REST calls as Retrofit suspend functions and builds one shared client for
 * them. Each call returns the raw Response, so callers check the HTTP code themselves, as
 * MainViewModel does for 401. Bodies go to and from JSON through Gson into the dto classes.
 */
package com.ixrovel.ang.api

import com.ixrovel.ang.dto.AnnouncementResponse
import com.ixrovel.ang.dto.AuthSessionRequest
import com.ixrovel.ang.dto.FavoriteRequest
import com.ixrovel.ang.dto.LoginRequest
import com.ixrovel.ang.dto.LoginResponse
import com.ixrovel.ang.dto.SubscriptionCheckRequest
import com.ixrovel.ang.dto.SubscriptionCheckResponse
import com.ixrovel.ang.dto.ThemeUpdateRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {
    @POST("api/login")
    suspend fun login(@Body request: LoginRequest): Response<LoginResponse>

    @POST("api/auth/check")
    suspend fun checkAuthSession(@Body request: AuthSessionRequest): Response<LoginResponse>

    @GET("api/announcement")
    suspend fun getAnnouncement(): Response<AnnouncementResponse>

    /**
     * A ResponseBody answer is left unparsed.
     */
    @POST("api/favorite")
    suspend fun toggleFavorite(@Body request: FavoriteRequest): Response<ResponseBody>

    @POST("api/theme")
    suspend fun updateTheme(@Body request: ThemeUpdateRequest): Response<ResponseBody>

    @POST("api/subscription/check")
    suspend fun checkSubscription(@Body request: SubscriptionCheckRequest): Response<SubscriptionCheckResponse>
}

object ApiClient {
    private const val BASE_URL = "https://api.example/"

    /**
     * Built on first use and then reused. Retrofit requires the base URL to end with a slash, so
     * the relative paths above resolve under it.
     */
    val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
