/*
 * Bundles a GenerateModel with its price and optional original price.
 */
package art.pixai.pixai.ui.generation

import art.pixai.pixai.ui.main.generate.GenerateModel

data class PriceModelCombine(val price: Int, val originPrice: Int?, val generateModel: GenerateModel)
