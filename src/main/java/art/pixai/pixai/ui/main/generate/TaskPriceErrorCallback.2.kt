package art.pixai.pixai.ui.main.generate

/**
 * Ignores the error, which may be null.
 */
val TaskPriceErrorCallback = { it: Throwable? -> }
