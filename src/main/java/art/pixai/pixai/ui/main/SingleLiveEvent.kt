/*
 * Holds one nullable value, and instances compare by identity rather than content.
 */
package art.pixai.pixai.ui.main

class SingleLiveEvent<V>(val value: V? = null)
