package quavomex.booru.hub.data.local.db

import androidx.room.TypeConverter
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** Columns the database keeps as text: a download's headers as a JSON object. */
class Converters {

    private val headers = MapSerializer(String.serializer(), String.serializer())

    @TypeConverter
    fun fromHeaders(value: Map<String, String>): String = Json.encodeToString(headers, value)

    @TypeConverter
    fun toHeaders(text: String): Map<String, String> = Json.decodeFromString(headers, text)
}
