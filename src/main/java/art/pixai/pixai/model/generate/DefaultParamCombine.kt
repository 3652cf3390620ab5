/*
 * Pairs optional default parameter entries, keyed by string, with the list of available sampling
 * methods.
 */
package art.pixai.pixai.model.generate

data class DefaultParamCombine(
    val defaultMap: Map<String, DefaultParamItemModel>?,
    val samplingMethods: List<String>?,
)
