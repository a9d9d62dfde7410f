/*
 * Stand-in for a booru's server. The real boorus are servers on the internet, which can't be had
 * here; this one speaks the JSON API the app uses (index.php?page=dapi) on a port of this machine,
 * from the posts and accounts of a data file (stubs/data/booru.json), signs its accounts in (user
 * name and password hashed with the file's hash_salt) and serves each post's files.
 *
 *   mvn -q compile exec:java -Dexec.mainClass=stubs.booru.BooruServer
 */
package stubs.booru

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import javax.imageio.ImageIO

class BooruServer(dataFile: File, port: Int = 0) {

    class Post(
        val id: Int,
        val created: Instant,
        val width: Int,
        val height: Int,
        val score: Int,
        val rating: String,
        val tags: List<String>,
        val ext: String,
        val source: String,
        val owner: String,
    )

    class Account(val id: Int, val name: String, val password: String, val apiKey: String, val favorites: List<Int>)

    val posts: List<Post>
    val accounts: List<Account>

    /** The salt a password is hashed with at sign-in; a booru added in the app takes the same. */
    val hashSalt: String
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val files = ConcurrentHashMap<String, ByteArray>()

    /** How many requests for a post listing, a tag look-up, a sign-in or a file were answered. */
    @Volatile
    var requests = 0

    init {
        // Post times are hours before the server's start, so "today" always has posts.
        val start = Instant.now()
        val data = Json.parseToJsonElement(dataFile.readText()).jsonObject
        posts = data.getValue("posts").jsonArray.map {
            val post = it.jsonObject
            Post(
                id = post.int("id"),
                created = start.minusSeconds(post.int("age_hours") * 3600L),
                width = post.int("width"),
                height = post.int("height"),
                score = post.int("score"),
                rating = post.string("rating"),
                tags = post.string("tags").split(' ').filter(String::isNotEmpty),
                ext = post.string("ext"),
                source = post.string("source"),
                owner = post.string("owner"),
            )
        }
        accounts = data["accounts"]?.jsonArray.orEmpty().map {
            val account = it.jsonObject
            Account(
                account.int("id"), account.string("name"), account.string("password"), account.string("api_key"),
                account.getValue("favorites").jsonArray.map { id -> id.jsonPrimitive.int },
            )
        }
        hashSalt = data["hash_salt"]?.jsonPrimitive?.content.orEmpty()
        server.executor = Executors.newCachedThreadPool { runnable -> Thread(runnable).apply { isDaemon = true } }
        server.createContext("/index.php") { exchange -> answer(exchange) { api(exchange) } }
        server.createContext("/") { exchange -> answer(exchange) { file(exchange) } }
    }

    val port: Int get() = server.address.port

    /** The host and port a booru added in the app names, such as "127.0.0.1:8080". */
    val host: String get() = "${server.address.address.hostAddress}:$port"

    fun start(): BooruServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange, block: () -> Unit) {
        try {
            requests++
            block()
        } catch (e: Exception) {
            send(exchange, 500, json(buildJsonObject { put("success", false); put("message", e.toString()) }))
        } finally {
            exchange.close()
        }
    }

    private fun api(exchange: HttpExchange) {
        val params = query(exchange)
        if (params["page"] != "dapi" || params["q"] != "index") {
            send(exchange, 404, error("Unknown request"))
            return
        }
        if (params.containsKey("user_id") || params.containsKey("api_key")) {
            val userId = params["user_id"]?.toIntOrNull()
            if (accounts.none { it.id == userId && it.apiKey == params["api_key"] }) {
                send(exchange, 401, error("Invalid user id or API key"))
                return
            }
        }
        when (params["s"]) {
            "post" -> posts(exchange, params)
            "tag" -> tags(exchange, params)
            "user" -> signIn(exchange, params)
            else -> send(exchange, 404, error("Unknown request"))
        }
    }

    /** Posts having every tag and none of the "-tag"s, filtered by rating:, date:, user:, fav: and sorted by sort:. */
    private fun posts(exchange: HttpExchange, params: Map<String, String>) {
        val limit = params["limit"]?.toIntOrNull() ?: 100
        val page = params["pid"]?.toIntOrNull() ?: 0
        if (limit !in 1..MAX_LIMIT) {
            send(exchange, 400, error("Limit must be between 1 and $MAX_LIMIT"))
            return
        }
        var matches = posts.asSequence()
        var byScore = false
        for (term in params["tags"].orEmpty().split(' ').filter(String::isNotEmpty)) {
            val negated = term.startsWith('-')
            val name = term.removePrefix("-")
            val test: (Post) -> Boolean = when {
                name.startsWith("rating:") -> { post -> post.rating == name.substringAfter(':') }
                name.startsWith("date:") -> dateTest(name.substringAfter(':'))
                name.startsWith("user:") -> { post -> post.owner == name.substringAfter(':') }
                name.startsWith("fav:") -> { post ->
                    accounts.any { it.id.toString() == name.substringAfter(':') && post.id in it.favorites }
                }
                name == "sort:score" || name == "sort:score:desc" -> { byScore = true; continue }
                name.startsWith("sort:") -> {
                    send(exchange, 400, error("Unknown order: ${name.substringAfter(':')}"))
                    return
                }
                else -> { post -> name in post.tags }
            }
            matches = matches.filter { test(it) != negated }
        }
        val sorted = matches.sortedWith(
            if (byScore) compareByDescending<Post> { it.score }.thenByDescending { it.id }
            else compareByDescending { it.id }
        ).toList()
        val host = exchange.requestHeaders.getFirst("Host") ?: this.host
        val body = buildJsonObject {
            put("@attributes", buildJsonObject {
                put("limit", limit)
                put("offset", page * limit)
                put("count", sorted.size)
            })
            val pagePosts = sorted.drop(page * limit).take(limit)
            // Like the real API, an empty page has no "post" array at all.
            if (pagePosts.isNotEmpty()) {
                put("post", buildJsonArray { pagePosts.forEach { add(postJson(it, host)) } })
            }
        }
        send(exchange, 200, json(body))
    }

    private fun dateTest(spec: String): (Post) -> Boolean {
        val op = spec.takeWhile { it in "<>=" }
        val day = LocalDate.parse(spec.removePrefix(op))
        return { post ->
            val postDay = post.created.atZone(ZoneOffset.UTC).toLocalDate()
            when (op) {
                ">=" -> !postDay.isBefore(day)
                "<=" -> !postDay.isAfter(day)
                ">" -> postDay.isAfter(day)
                "<" -> postDay.isBefore(day)
                else -> postDay == day
            }
        }
    }

    private fun postJson(post: Post, host: String) = buildJsonObject {
        put("id", post.id)
        put("created_at", TIME_FORMAT.format(post.created.atZone(ZoneOffset.UTC)))
        put("score", post.score)
        put("width", post.width)
        put("height", post.height)
        put("rating", post.rating)
        put("tags", post.tags.joinToString(" "))
        put("source", post.source)
        put("owner", post.owner)
        put("file_url", "http://$host/images/${post.id}.${post.ext}")
        put("sample_url", if (post.ext in VIDEOS) "" else "http://$host/samples/${post.id}.png")
        put("preview_url", "http://$host/thumbnails/${post.id}.png")
        put("has_children", false)
    }

    /** Tags whose name matches name_pattern ("%" for any text), with their post counts. */
    private fun tags(exchange: HttpExchange, params: Map<String, String>) {
        val pattern = Regex(
            params["name_pattern"].orEmpty().split('%').joinToString(".*") { Regex.escape(it) }
        )
        val limit = params["limit"]?.toIntOrNull() ?: 10
        val counts = posts.flatMap { it.tags }.groupingBy { it }.eachCount()
            .filterKeys { pattern.matches(it) }
            .entries.sortedWith(compareByDescending<Map.Entry<String, Int>> { it.value }.thenBy { it.key })
            .take(limit)
        val body = buildJsonObject {
            put("@attributes", buildJsonObject { put("count", counts.size) })
            if (counts.isNotEmpty()) {
                put("tag", buildJsonArray {
                    counts.forEach { (name, count) ->
                        add(buildJsonObject {
                            put("id", name.hashCode() and 0x7fffffff)
                            put("name", name)
                            put("count", count)
                            put("type", 0)
                        })
                    }
                })
            }
        }
        send(exchange, 200, json(body))
    }

    /**
     * Sign-in: the account named "name" whose password gives "password_hash", the SHA-1 (hex) of
     * the salt with the password in place of its "your-password" (a salt without it is followed
     * by the password), with its id and API key.
     */
    private fun signIn(exchange: HttpExchange, params: Map<String, String>) {
        val account = accounts.firstOrNull {
            it.name == params["name"] && passwordHash(it.password) == params["password_hash"]
        }
        if (account == null) {
            send(exchange, 401, error("Wrong user name or password"))
            return
        }
        send(exchange, 200, json(buildJsonObject {
            put("@attributes", buildJsonObject { put("count", 1) })
            put("user", buildJsonArray {
                add(buildJsonObject {
                    put("id", account.id)
                    put("name", account.name)
                    put("api_key", account.apiKey)
                })
            })
        }))
    }

    private fun passwordHash(password: String): String {
        val text = if ("your-password" in hashSalt) hashSalt.replace("your-password", password) else hashSalt + password
        return MessageDigest.getInstance("SHA-1").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    /** A post's file (images/, samples/, thumbnails/), whole or the byte range asked for. */
    private fun file(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val match = Regex("/(images|samples|thumbnails)/(\\d+)\\.(\\w+)").matchEntire(path)
        val post = match?.let { m -> posts.firstOrNull { it.id == m.groupValues[2].toInt() } }
        if (match == null || post == null ||
            (match.groupValues[1] == "images" && match.groupValues[3] != post.ext)
        ) {
            send(exchange, 404, error("No such file"))
            return
        }
        val bytes = files.getOrPut(path) { render(post, match.groupValues[1]) }
        val range = exchange.requestHeaders.getFirst("Range")
            ?.let { Regex("bytes=(\\d+)-(\\d*)").matchEntire(it.trim()) }
        exchange.responseHeaders.add("Accept-Ranges", "bytes")
        exchange.responseHeaders.add("Content-Type", mimeType(match.groupValues[3]))
        var status = 200
        var from = 0
        var to = bytes.size - 1
        if (range != null) {
            from = range.groupValues[1].toInt()
            to = range.groupValues[2].toIntOrNull()?.coerceAtMost(bytes.size - 1) ?: (bytes.size - 1)
            if (from >= bytes.size || from > to) {
                exchange.responseHeaders.add("Content-Range", "bytes */${bytes.size}")
                exchange.sendResponseHeaders(416, -1)
                return
            }
            status = 206
            exchange.responseHeaders.add("Content-Range", "bytes $from-$to/${bytes.size}")
        }
        val length = to - from + 1
        if (exchange.requestMethod == "HEAD") {
            exchange.responseHeaders.add("Content-Length", length.toString())
            exchange.sendResponseHeaders(status, -1)
            return
        }
        exchange.sendResponseHeaders(status, length.toLong())
        exchange.responseBody.use { it.write(bytes, from, length) }
    }

    /** A picture of one colour per post (scaled down), or, for a video, bytes of its container's header. */
    private fun render(post: Post, kind: String): ByteArray {
        val scale = when (kind) { "thumbnails" -> 16; "samples" -> 8; else -> 4 }
        val format = if (kind == "images") post.ext else "png"
        if (format in VIDEOS) {
            val header = "\u0000\u0000\u0000\u0018ftypisom".toByteArray()
            return ByteArray(8192) { i -> if (i < header.size) header[i] else (i * 31 + post.id).toByte() }
        }
        val image = BufferedImage(
            (post.width / scale).coerceAtLeast(1), (post.height / scale).coerceAtLeast(1),
            if (format == "png") BufferedImage.TYPE_INT_ARGB else BufferedImage.TYPE_INT_RGB
        )
        val graphics = image.createGraphics()
        graphics.color = Color.getHSBColor((post.id * 0.13f) % 1f, 0.6f, 0.9f)
        graphics.fillRect(0, 0, image.width, image.height)
        graphics.dispose()
        return ByteArrayOutputStream().also {
            ImageIO.write(image, if (format == "jpg") "jpeg" else format, it)
        }.toByteArray()
    }

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split('&').filter(String::isNotEmpty).associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to
                URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    private fun error(message: String) = json(buildJsonObject {
        put("success", false)
        put("message", message)
    })

    private fun json(body: JsonObject) = body.toString()

    private fun send(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        const val MAX_LIMIT = 1000
        val VIDEOS = setOf("mp4", "webm")
        val TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss Z yyyy", Locale.US)

        private fun JsonObject.int(key: String) = getValue(key).jsonPrimitive.int
        private fun JsonObject.string(key: String) = getValue(key).jsonPrimitive.content

        fun mimeType(ext: String) = when (ext) {
            "jpg" -> "image/jpeg"
            "png", "gif" -> "image/$ext"
            else -> "video/$ext"
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.getOrNull(0)?.toInt() ?: 8080
            val data = File(args.getOrNull(1) ?: "stubs/data/booru.json")
            val server = BooruServer(data, port).start()
            println("Booru stand-in on http://${server.host}/ (${server.posts.size} posts)")
            Thread.currentThread().join()
        }
    }
}
