/*
 * Uploads raw image bytes in a single multipart form part named "image" to baseUrl with the
 * "search" path segment appended, then decodes the reply through body() into TraceResponse. The
 * client is supplied from outside, so how the body is parsed depends on how that client was set
 * up.
 */
package app.braveza

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.appendInput
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.appendPathSegments
import io.ktor.http.takeFrom
import io.ktor.utils.io.core.ByteReadPacket
import quavomex.flexbooru.common.braveza.model.TraceResponse

class BraveZaApiService(
    val client: HttpClient,
    val baseUrl: String
) : BraveZaApi {
    override suspend fun fetch(bytes: ByteArray): TraceResponse {
        return client.submitFormWithBinaryData(
            formData = formData {
                appendInput(
                    key = "image",
                    headers = Headers.build {
                        // Every upload carries the fixed file name image.jpg, whatever format the
                        // bytes are in.
                        append(HttpHeaders.ContentDisposition, "filename=image.jpg")
                    }
                ) { ByteReadPacket(bytes) }
            }) {
            url {
                // takeFrom sets the whole URL from baseUrl first, so "search" is added after any
                // path baseUrl already has; a base path of /api becomes /api/search.
                takeFrom(baseUrl)
                appendPathSegments("search")
            }
        }.body()
    }
}
