/*
 * Defines a pricing callback lambda whose body ignores all three arguments.
 */
package art.pixai.pixai.ui.main.generate

val CalcMoreFunctionPriceCallback = { price: Int, noDiscountPrice: Int, model: GenerateModel -> }
