package query

/** The span of time a listing covers, ending at a day. */
enum class Period(val days: Long) {
    DAY(1),
    WEEK(7),
    MONTH(30);

    /**
     * MONTH gives "Month": the name lowercased, then its first letter raised.
     */
    fun label(): String = name.lowercase().replaceFirstChar { it.uppercase() }
}
