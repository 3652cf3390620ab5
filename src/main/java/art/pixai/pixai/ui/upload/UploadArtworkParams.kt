/*
 * Holds the upload form's fields as Compose mutable states and turns them into two outputs: an
 * UpsertArtworkInput for saving the artwork and a flat map for analytics tracking. Both
 * conversions read the states when called, so they reflect whatever the form holds at that moment.
 * Optional generation settings are nested as extraParams, then externalParams, inside the upsert
 * input.
 */
package art.pixai.pixai.ui.upload

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.type.UpsertArtworkInput

data class UploadArtworkParams(
    val title: MutableState<String?>,
    val prompt: MutableState<String?>,
    val tags: MutableState<List<String>?>,
    val hidePrompt: MutableState<Boolean>,
    val isPrivate: MutableState<Boolean>,
    val isNsfw: MutableState<Boolean>,
    val generator: MutableState<String?>,
    val description: MutableState<String?>,
    val negativePrompts: MutableState<String?>,
    val samplingSteps: MutableState<Int?>,
    val samplingMethod: MutableState<String?>,
    val cfgScale: MutableState<Float?>,
    val seed: MutableState<String?>,
    val mediaUri: MutableState<Uri?>,
    val isAnimation: MutableState<Boolean> = mutableStateOf(false),
) {
    /** The screen's 18+ switch: the artwork's NSFW flag. */
    val is18Plus: MutableState<Boolean> get() = isNsfw

    /**
     * mediaId and the three boolean flags are always sent as present; title, prompt and tags
     * become absent when null, and strings are trimmed.
     */
    fun toUpsertArtworkInput(mediaId: String): UpsertArtworkInput {
        return UpsertArtworkInput(
            mediaId = Optional.present(mediaId),
            title = Optional.presentIfNotNull(title.value?.trim()),
            prompts = Optional.presentIfNotNull(prompt.value?.trim()),
            tags = Optional.presentIfNotNull(tags.value?.map { it.trim() }),
            isNsfw = Optional.present(isNsfw.value),
            hidePrompts = Optional.present(hidePrompt.value),
            isPrivate = Optional.present(isPrivate.value),
            extraParams = Optional.presentIfNotNull(getAdvanceParamMap())
        )
    }

    /**
     * Never returns null, so extraParams is always present, possibly as an empty map; e.g. only
     * description "  hi " gives {"description": "hi"}.
     */
    private fun getAdvanceParamMap(): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            description.value?.run { put("description", trim()) }
            getExternalParams().takeIf { it.isNotEmpty() }?.let {
                put("externalParams", it)
            }
        }
    }

    /**
     * Records presence flags instead of text; an empty string or empty tag list counts as false.
     */
    fun toTrackMap(): Map<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            put("hasTitle",title.value?.isNotEmpty()==true)
            put("hasPrompts",prompt.value?.isNotEmpty()==true)
            put("hasTag",tags.value?.isNotEmpty()?: false)
            put("hasDescription",description.value?.isNotEmpty()==true)
            put("isNsfw",isNsfw.value)
            put("hidePrompts",hidePrompt.value)
            put("isPrivate",isPrivate.value)
            put("generator",generator.value)
            put("hasNegative",negativePrompts.value?.isNotEmpty()?:false)
            put("samplingMethod",samplingMethod.value)
        }
    }

    /**
     * Adds only non-null values; a blank string is still added, trimmed to "".
     */
    private fun getExternalParams(): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            negativePrompts.value?.run { put("negativePrompts", trim()) }
            samplingSteps.value?.run { put("samplingSteps", this) }
            samplingMethod.value?.run { put("samplingMethod", trim()) }
            cfgScale.value?.toString()?.toDoubleOrNull()
                ?.run { put("cfgScale", this) }
            seed.value?.run { put("seed", trim()) }
            generator.value?.run { put("generator", trim()) }
        }
    }
}
