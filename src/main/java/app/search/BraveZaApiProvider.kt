package app.search

import app.braveza.BraveZaApiService
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import sa.HttpClient

object BraveZaApiProvider : (NoArgBindingDI<Any>) -> BraveZaApiService {
    override fun invoke(it: NoArgBindingDI<Any>): BraveZaApiService {
        val client: HttpClient by it.di.instance()
        // The tag must match the "BraveZaBaseUrl" binding in searchModule, or lookup fails.
        val baseUrl: String by it.di.instance("BraveZaBaseUrl")
        return BraveZaApiService(
            client = client,
            baseUrl = baseUrl,
        )
    }
}
