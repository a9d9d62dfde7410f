/*
 * Queries tags through PostFetcher's shared base URL, client and Json, signed with the account if
 * there is one, and turns each answered entry into a Tag of name and count.
 */
package remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import model.Account
import model.Booru
import tags.Tag

/**
 * Looks up a booru's tags that begin with a prefix, the most used first, over its JSON API
 * (index.php?page=dapi&s=tag&q=index&json=1).
 */
class TagFetcher(private val booru: Booru, private val account: Account?) {

    suspend fun fetchTags(prefix: String, limit: Int = 10): List<Tag> = withContext(Dispatchers.IO) {
        // The prefix gets a trailing % as the name pattern: "cat" sends name_pattern=cat%.
        val url = PostFetcher.apiUrl(booru, account)
            .addQueryParameter("s", "tag")
            .addQueryParameter("name_pattern", "$prefix%")
            .addQueryParameter("orderby", "count")
            .addQueryParameter("limit", limit.toString())
            .build()
        // A missing tag list decodes as empty, a missing count as 0.
        PostFetcher.json.decodeFromString(TagsResponse.serializer(), PostFetcher.get(url)).tag.map { Tag(it.name, it.count) }
    }

    @Serializable
    class TagsResponse(val tag: List<ApiTag> = emptyList())

    @Serializable
    class ApiTag(val name: String, val count: Int = 0)
}
