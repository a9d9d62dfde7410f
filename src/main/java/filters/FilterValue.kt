package filters

import java.time.LocalDate

/** The day the popular posts are of. */
data class FilterValue(@JvmField val date: LocalDate)
