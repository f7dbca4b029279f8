package app.network.intercept

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.UUID

// Appends random "mine" and "translate" query parameters to every request
class QueryParamInterceptor  : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val urlBuilder = request.url.newBuilder()
        val mine = UUID.randomUUID().toString()
        // Gives 8 hex characters, since the first hyphen of a UUID string is at index 8, for
        // example "3f2a9c1e".
        urlBuilder.addQueryParameter("mine", mine.substring(0, 8))
        val translate = UUID.randomUUID().toString()
        // Gives 6 hex characters, drawn from a separate UUID.
        urlBuilder.addQueryParameter("translate", translate.substring(0, 6))
        val url = urlBuilder.build()

        // Only the url changes; method, headers, body and tags pass through unchanged.
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
