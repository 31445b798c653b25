package api.ext

import app.api.ApiConfig
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import sdk.SdkParams

/**
 * The app's HTTP client, on OkHttp: each call starts a request builder. A relative path (with or
 * without a leading slash) is resolved against [ApiConfig.baseUrl]; an http(s) URL is used as it is.
 * Every request carries the SDK's identity from [SdkParams] as headers.
 */
object HttpClient {
    internal val gson = Gson()

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor(::addIdentity).build()
    }

    operator fun get(url: String?) = RequestBuilder(url.orEmpty(), HttpMethod.GET)

    fun postJson(url: String) = RequestBuilder(url, HttpMethod.POST, json = true)

    fun postForm(url: String) = RequestBuilder(url, HttpMethod.POST)

    fun delete(url: String) = RequestBuilder(url, HttpMethod.DELETE)

    internal fun newCall(request: Request): Call = client.newCall(request)

    internal fun resolve(url: String): String =
        if (url.startsWith("http://") || url.startsWith("https://")) url
        else ApiConfig.baseUrl.trimEnd('/') + "/" + url.trimStart('/')

    private fun addIdentity(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        mapOf(
            "tenantCode" to SdkParams.getTenantCode(),
            "productId" to SdkParams.getProductId(),
            "applicationId" to SdkParams.getApplicationId(),
            "channel" to SdkParams.getChannel(),
            "country" to SdkParams.getCountry(),
            "deviceId" to SdkParams.getDeviceId(),
            "token" to SdkParams.getToken()
        ).forEach { (name, value) -> if (!value.isNullOrEmpty()) request.header(name, value) }
        return chain.proceed(request.build())
    }
}
