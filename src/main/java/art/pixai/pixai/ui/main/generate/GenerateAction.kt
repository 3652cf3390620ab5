/*
 * Enumerates four generation modes and parses names into them without throwing.
 */
package art.pixai.pixai.ui.main.generate

enum class GenerateAction {
    NORMAL,
    CHARACTER_MAKER,
    INPAINT,
    OUTPAINT;

    companion object {
        /**
         * Exact, case-sensitive match: "inpaint" gives null, with the stack trace printed.
         */
        fun valueOfOrNull(value: String): GenerateAction? {
            return try {
                valueOf(value)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
