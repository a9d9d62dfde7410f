/*
 * Builds the SauceNao API implementation from the container's HttpClient and the string bound
 * under the "SauceNaoBaseUrl" tag.
 */
package app.search

import bf.SauceNaoApiImpl
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import sa.HttpClient

object SauceNaoApiProvider : (NoArgBindingDI<Any>) -> SauceNaoApiImpl {
    override fun invoke(it: NoArgBindingDI<Any>): SauceNaoApiImpl {
        val client: HttpClient by it.di.instance()
        // The tag must match the binding in searchModule, or lookup fails.
        val baseUrl: String by it.di.instance("SauceNaoBaseUrl")
        return SauceNaoApiImpl(
            client = client,
            baseUrl = baseUrl,
        )
    }
}
