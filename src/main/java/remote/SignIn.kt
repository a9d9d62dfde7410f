package remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import model.Account
import model.Booru
import java.io.IOException
import java.security.MessageDigest

/**
 * Signs in to a booru over its JSON API: index.php?page=dapi&s=user&q=index&json=1 with the user
 * name and the password's hash (never the password itself) answers the user's id and API key,
 * which later requests carry.
 */
object SignIn {

    // where the password goes in the booru's salt, as in "choujin-steiner--your-password--"
    private const val PLACEHOLDER = "your-password"

    /** The account of [name]; a wrong password throws with the booru's message. */
    suspend fun signIn(booru: Booru, name: String, password: String): Account = withContext(Dispatchers.IO) {
        // There is no account yet, so the request goes unsigned.
        val url = PostFetcher.apiUrl(booru, null)
            .addQueryParameter("s", "user")
            .addQueryParameter("name", name)
            .addQueryParameter("password_hash", passwordHash(booru.hashSalt, password))
            .build()
        // An error status throws from get with the booru's message. A success with an empty user
        // list throws "No such user".
        val user = PostFetcher.json.decodeFromString(UsersResponse.serializer(), PostFetcher.get(url))
            .user.firstOrNull() ?: throw IOException("No such user")
        Account(booruUid = booru.uid, userId = user.id, name = user.name, apiKey = user.apiKey)
    }

    /**
     * SHA-1 (hex) of the salt with the password in place of its "your-password"; a salt without
     * that mark, such as none, is followed by the password.
     */
    fun passwordHash(salt: String, password: String): String {
        // Every occurrence of the mark is replaced: with password "abc", the salt
        // "choujin-steiner--your-password--" hashes "choujin-steiner--abc--".
        val text = if (PLACEHOLDER in salt) salt.replace(PLACEHOLDER, password) else salt + password
        // toByteArray encodes as UTF-8. Each of the 20 digest bytes becomes two lowercase hex
        // digits, 40 in all.
        return MessageDigest.getInstance("SHA-1").digest(text.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }

    @Serializable
    class UsersResponse(val user: List<ApiUser> = emptyList())

    /**
     * All three fields are required, so a user without api_key fails the decoding.
     */
    @Serializable
    class ApiUser(val id: Int, val name: String, @SerialName("api_key") val apiKey: String)
}
