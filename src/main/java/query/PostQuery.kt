package query

import kotlinx.serialization.Serializable

/**
 * What a posts listing asks the booru for: the tags, an order ("score" for popular), a period,
 * whether only safe posts are wanted, and how many posts a page holds.
 */
@Serializable
data class PostQuery(
    val tags: String,
    val order: String?,
    val period: PeriodFilter?,
    val safeMode: Boolean,
    val limit: Int,
) {
    /** The tags sent to the booru: the user's, then the meta-tags of order, period and rating. */
    fun toTags(): String = listOfNotNull(
        tags.trim().ifEmpty { null },
        order?.let { "sort:$it" },
        period?.toTags(),
        if (safeMode) "rating:general" else null
    ).joinToString(" ")

    /** The listing's key in the posts cache. */
    fun key(): String = toTags()

    /** A short text of the query, such as "cat dog (Day)". */
    fun label(): String {
        // Whitespace-only tags count as none and show as "*".
        val text = tags.trim().ifEmpty { "*" }
        // Only the period's span is named, not its date: "cat (Week)" whether or not a date is
        // set.
        return if (period == null) text else "$text (${period.period.label()})"
    }
}
