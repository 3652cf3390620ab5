/*
 * Derives the global SFW client flag from the dynamic config and refreshes the fragment only when
 * that flag changes. A null config leaves everything as it is.
 */
package art.pixai.pixai.ui.main.image

import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.ui.setting.PublicDynamicConfigModel

class ImageFragmentSfwUpdater(private val fragment: ImageFragment) :
    suspend (PublicDynamicConfigModel?) -> Unit {
    override suspend fun invoke(value: PublicDynamicConfigModel?) {
        value ?: return
        // The flag is true when the config's Android force-SFW list contains the string 2.0.0.
        val forceSfw = value.publicDynamicConfig
            .globalForceSfwClients.android
            .contains("2.0.0")
        if (GlobalValues.sfwClient != forceSfw) {
            GlobalValues.sfwClient = forceSfw
            fragment.refresh()
        }
    }
}
