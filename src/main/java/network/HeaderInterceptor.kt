package network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the given headers (and a user agent, when one is given) with every request, over the
 * request's own.
 */
class HeaderInterceptor(
    private val userAgent: String?,
    private val headers: Map<String, String>?,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // header() replaces any value the request already had, so these win over the request's
        // own.
        userAgent?.let { builder.header("User-Agent", it) }
        // A header named User-Agent here also replaces the user agent set above.
        headers?.forEach { (name, value) -> builder.header(name, value) }
        return chain.proceed(builder.build())
    }
}
