package app.network.intercept

import app.util.c0_2
import ng.b0_2
import ng.g0_2
import ng.w_2
import sg.g_2
import java.io.IOException
import java.util.Collections
import java.util.UUID

// Appends random "mine" and "translate" query parameters to every request
class QueryParamInterceptor  : w_2 {
    @Throws(IOException::class)
    override fun a(chain: g_2): g0_2 {
        val request = chain.f
        val method = request.c
        val body = request.e
        val tags: Map<Class<*>, Any> = if (!request.f.isEmpty()) {
            c0_2.k(request.f)
        } else {
            LinkedHashMap()
        }
        val headersBuilder = request.d.c()
        val urlBuilder = request.b.f()
        val mine = UUID.randomUUID().toString()
        // Gives 8 hex characters, since the first hyphen of a UUID string is at index 8, for
        // example "3f2a9c1e".
        urlBuilder.a("mine", mine.substring(0, 8))
        val translate = UUID.randomUUID().toString()
        // Gives 6 hex characters, drawn from a separate UUID.
        urlBuilder.a("translate", translate.substring(0, 6))
        val url = urlBuilder.b()
        val headers = headersBuilder.c()
        val immutableTags: Map<Class<*>, Any> = if (tags.isEmpty()) {
            c0_2.d()
        } else {
            // Copying into a new map keeps insertion order and detaches the tags from the incoming
            // request.
            Collections.unmodifiableMap(LinkedHashMap(tags))
        }

        // Only the url changes; method, headers and body pass through unchanged.
        return chain.c(b0_2(url, method, headers, body, immutableTags))
    }
}
