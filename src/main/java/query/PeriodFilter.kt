package query

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.LocalDate

/**
 * Posts of a period ending at [date]; without a date, of the period up to now (whole days, so a
 * day from yesterday on).
 */
@Serializable
data class PeriodFilter(
    val period: Period,
    @Serializable(with = DaySerializer::class)
    val date: LocalDate? = null,
) {
    /** The booru's date meta-tags for the period, whole days in UTC. */
    fun toTags(today: LocalDate = LocalDate.now(java.time.ZoneOffset.UTC)): String {
        // Without a date the span starts period.days before today and has no end: WEEK gives
        // date:>=(today minus 7).
        val end = date ?: return "date:>=${today.minusDays(period.days)}"
        // With a date the span holds exactly period.days days ending at it. WEEK gives end minus 6
        // through end, seven days with both bounds inclusive.
        return "date:>=${end.minusDays(period.days - 1)} date:<=$end"
    }
}

/** A day as its ISO text, "2026-12-13". */
object DaySerializer : KSerializer<LocalDate> {
    override val descriptor = PrimitiveSerialDescriptor("query.Day", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LocalDate) = encoder.encodeString(value.toString())

    /**
     * Text that is not an ISO day throws from LocalDate.parse and fails the decoding.
     */
    override fun deserialize(decoder: Decoder): LocalDate = LocalDate.parse(decoder.decodeString())
}
