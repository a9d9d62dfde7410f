package query

import java.time.LocalDate

/**
 * Posts of a period ending at [date]; without a date, of the period up to now (whole days, so a
 * day from yesterday on).
 */
data class PeriodFilter(
    val period: Period,
    val date: LocalDate? = null,
) {
    /** The booru's date meta-tags for the period, whole days in UTC. */
    fun toTags(today: LocalDate = LocalDate.now(java.time.ZoneOffset.UTC)): String {
        val end = date ?: return "date:>=${today.minusDays(period.days)}"
        return "date:>=${end.minusDays(period.days - 1)} date:<=$end"
    }
}
