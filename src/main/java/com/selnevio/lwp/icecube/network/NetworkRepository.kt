/*
 * Declares one HTTP endpoint that fetches a list of entries for a language, plus a factory that
 * builds it. create uses Gson to parse the JSON body into MoreLWPModel items and RxJava2 to return
 * an Observable, over an OkHttp client that logs each exchange.
 */
package com.selnevio.lwp.icecube.network

import android.util.Log

import com.google.gson.GsonBuilder
import com.selnevio.lwp.icecube.network.response.MoreLWPModel

import io.reactivex.Observable

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path

interface NetworkRepository {

    @GET("/api/morelwp/cooldrinklwp/{lang}")
    fun getMoreLWP(@Path("lang") lang: String): Observable<List<MoreLWPModel>>

    companion object {
        /** The vendor's server; a run can point [create] at another one. */
        const val BASE_URL = "https://www.appvendor.example/"

        // Each call builds a new Gson, client and implementation, and Retrofit rejects a baseUrl
        // whose path does not end in "/".
        fun create(baseUrl: String = BASE_URL): NetworkRepository {
            val gson = GsonBuilder()
                    .create()
            val retrofit= Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(getClient())
                    .build()

            Log.d("DART", "Base Url: $baseUrl")
            return retrofit.create(NetworkRepository::class.java)
        }

        private fun getClient(): OkHttpClient {
            return OkHttpClient.Builder()
                    .addInterceptor(getLoggingInterceptor())
                    .build()
        }

        private fun getLoggingInterceptor(): HttpLoggingInterceptor {
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            return interceptor
        }
    }
}
