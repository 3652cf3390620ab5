/*
 * Holds one note's image-generation settings and converts them to and from a string-keyed map.
 * fromMap parses the numeric fields from their text form, so numbers and numeric strings both
 * load. toMap writes back only the non-null fields. The id is passed to fromMap separately, and
 * neither id nor localUri goes into the map.
 */
package art.pixai.pixai.model.notes

import android.net.Uri
import kotlin.text.toFloatOrNull
import kotlin.text.toIntOrNull

data class NotesModel(
    var id: String? = null,
    var baseImageMediaId: String? = null,
    var cfgScale: Float? = null,
    var height: Int? = null,
    var model: String? = null,
    var negativePrompts: String? = null,
    var prompts: String? = null,
    var samplingMethod: String? = null,
    var samplingSteps: Int? = null,
    var seed: String? = null,
    var title: String? = null,
    var width: Int? = null,
    var localUri: Uri? = null
) {
    companion object {
        fun fromMap(id: String?, data: Any?): NotesModel? {
            // The safe cast only checks that data is a Map, since generic key types are erased at
            // runtime; any other input yields null.
            val m = data as? Map<String, Any?> ?: return null
            return NotesModel(
                id = id,
                baseImageMediaId = m["baseImageMediaId"] as? String,
                cfgScale = m["cfgScale"]?.toString()?.toFloatOrNull(),
                height = m["height"]?.toString()?.toIntOrNull(),
                model = m["model"] as? String,
                negativePrompts = m["negativePrompts"] as? String,
                prompts = m["prompts"] as? String,
                samplingMethod = m["samplingMethod"] as? String,
                samplingSteps = m["samplingSteps"]?.toString()?.toIntOrNull(),
                seed = m["seed"] as? String,
                title = m["title"] as? String,
                width = m["width"]?.toString()?.toIntOrNull()
            )
        }
    }

    fun toMap(): Map<String, Any> = buildMap<String, Any> {
        // Null values are skipped, so missing fields are left out of the map instead of being
        // stored as null.
        fun put(key: String, value: Any?) { if (value != null) this@buildMap.put(key, value) }

        put("baseImageMediaId", baseImageMediaId)
        // Stored as a Double, so 7.5f is written as 7.5.
        put("cfgScale", cfgScale?.toDouble())
        put("height", height)
        put("model", model)
        put("negativePrompts", negativePrompts)
        put("prompts", prompts)
        put("samplingMethod", samplingMethod)
        put("samplingSteps", samplingSteps)
        put("seed", seed)
        put("title", title)
        put("width", width)
    }
}
