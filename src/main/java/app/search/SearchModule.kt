/*
 * Declares a lazily built Kodein module that binds the HTTP client, two tagged base-URL strings
 * and two tagged search APIs, each as a provider, so every lookup calls its provider again.
 */
package app.search

import bf.SauceNaoApi
import app.braveza.BraveZaApi
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.provider
import sa.HttpClient

val searchModule = DI.lazy {
    bind<HttpClient>() with provider(HttpClientProvider)
    bind<String>(tag = "SauceNaoBaseUrl") with provider(SauceNaoBaseUrlProvider)
    bind<String>(tag = "BraveZaBaseUrl") with provider(BraveZaBaseUrlProvider)
    // Lookups must use the "SauceNaoApi" tag.
    bind<SauceNaoApi>(tag = "SauceNaoApi") with provider(SauceNaoApiProvider)
    bind<BraveZaApi>(tag = "BraveZaApi") with provider(BraveZaApiProvider)
}
