/*
 * Builds the API URL for one page of a query, sends a blocking GET on the IO dispatcher, and
 * decodes the JSON posts into Post objects stamped with the booru's uid. The companion's apiUrl,
 * get and json are also used by SignIn and TagFetcher, so their requests share one lazily created
 * OkHttpClient and one Json that skips unknown keys. A failed request surfaces as an IOException
 * carrying the booru's message when the error body decodes as one, else the HTTP status.
 */
package remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import model.Account
import model.Booru
import model.Post
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import query.PostQuery
import java.io.IOException
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Fetches a page of a booru's posts for a query over its JSON API
 * (index.php?page=dapi&s=post&q=index&json=1), signed with the account when there is one.
 */
class PostFetcher(
    private val booru: Booru,
    private val account: Account?,
    private val query: PostQuery,
) {

    /**
     * Adds the post section, the query's full tag text (user tags plus sort, date and rating
     * meta-tags) and the page size to the base URL; page goes out unchanged as pid, so page 2 with
     * limit 40 sends pid=2&limit=40.
     */
    fun url(page: Int): HttpUrl = apiUrl(booru, account)
        .addQueryParameter("s", "post")
        .addQueryParameter("tags", query.toTags())
        .addQueryParameter("limit", query.limit.toString())
        .addQueryParameter("pid", page.toString())
        .build()

    /** The posts of a page (from 0); a failed request throws with the booru's message. */
    suspend fun fetchPosts(page: Int = 0): List<Post> = withContext(Dispatchers.IO) {
        // get blocks on the network call, which is why the body runs under Dispatchers.IO; its
        // IOException reaches the caller.
        val body = get(url(page))
        // A response object without a post field decodes to an empty list through its default.
        json.decodeFromString(PostsResponse.serializer(), body).post.map { it.toPost(booru.uid) }
    }

    @Serializable
    class PostsResponse(val post: List<ApiPost> = emptyList())

    /**
     * Every field but id has a default, so a post missing them still decodes; an entry without id
     * makes the whole page fail to decode.
     */
    @Serializable
    class ApiPost(
        val id: Int,
        val width: Int = 0,
        val height: Int = 0,
        val score: Int = 0,
        @SerialName("file_url") val fileUrl: String = "",
        @SerialName("sample_url") val sampleUrl: String = "",
        @SerialName("preview_url") val previewUrl: String = "",
        val rating: String = "",
        val tags: String = "",
        val source: String? = null,
        val owner: String = "",
        @SerialName("created_at") val createdAt: String = "",
    ) {
        /**
         * Surrounding spaces are trimmed from tags, an empty source becomes null, and created_at
         * becomes epoch milliseconds.
         */
        fun toPost(booruUid: Long) = Post(
            booruUid = booruUid,
            id = id,
            width = width,
            height = height,
            score = score,
            rating = rating,
            tags = tags.trim(),
            preview = previewUrl,
            sample = sampleUrl,
            origin = fileUrl,
            source = source?.ifEmpty { null },
            uploader = owner,
            time = parseTime(createdAt),
        )
    }

    companion object {
        /**
         * The response classes declare only the fields they read, so the API's other keys must be
         * ignored rather than rejected.
         */
        val json = Json { ignoreUnknownKeys = true }

        val client: OkHttpClient by lazy { OkHttpClient() }

        // "Sat Dec 12 18:04:05 +0000 2026"
        private val timeFormat = DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss Z yyyy", Locale.US)

        /**
         * Text the pattern rejects, including an empty created_at, gives 0 instead of throwing.
         */
        fun parseTime(text: String): Long =
            runCatching { ZonedDateTime.parse(text, timeFormat).toInstant().toEpochMilli() }.getOrDefault(0L)

        /** The API's base URL for a booru, with the account's credentials. */
        fun apiUrl(booru: Booru, account: Account?): HttpUrl.Builder {
            // The host may carry a port as host:port; only the part before the colon goes into
            // host.
            val builder = HttpUrl.Builder()
                .scheme(booru.scheme)
                .host(booru.host.substringBefore(':'))
                .addPathSegment("index.php")
                .addQueryParameter("page", "dapi")
                .addQueryParameter("q", "index")
                .addQueryParameter("json", "1")
            // The port is set only when the text after the colon is a number: localhost:8080 gives
            // port 8080, while a host without a colon keeps the scheme's default.
            booru.host.substringAfter(':', "").toIntOrNull()?.let { builder.port(it) }
            // With no account the request goes out without user_id and api_key.
            if (account != null) {
                builder.addQueryParameter("user_id", account.userId.toString())
                builder.addQueryParameter("api_key", account.apiKey)
            }
            return builder
        }

        /** The body of a GET; an error status throws with the message the booru sent. */
        fun get(url: HttpUrl): String {
            // use closes the response whether this returns or throws.
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body?.string().orEmpty()
                // The body is read before the status check so an error response can still supply
                // its message.
                if (!response.isSuccessful) {
                    // A body that is not JSON, or has no message, falls back to the status text,
                    // such as "HTTP 403".
                    val message = runCatching {
                        json.decodeFromString(ErrorResponse.serializer(), body).message
                    }.getOrNull()
                    throw IOException(message ?: "HTTP ${response.code}")
                }
                return body
            }
        }
    }

    @Serializable
    class ErrorResponse(val message: String? = null)
}
