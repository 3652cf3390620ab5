/*
 * Prepares process-wide state at startup: it stores the application for the companion accessor,
 * initializes the pricing and purchase helpers, and installs Coil's global image loader.
 * applicationScope runs on the default dispatcher under a SupervisorJob, so one failed child
 * coroutine does not cancel the others.
 */
package art.pixai.pixai.ui

import android.app.Application
import android.os.Build
import art.pixai.pixai.kits.PurchaseKits
import art.pixai.pixai.price.PriceAgent
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

open class ComposeApplication : Application() {

    val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onCreate() {
        super.onCreate()
        instance = this

        PriceAgent.init(this)
        PurchaseKits.initClient(this)
        val imageLoaderBuilder = ImageLoader.Builder(this)
        val componentsBuilder = ComponentRegistry.Builder()
        // ImageDecoder is available from API 28 (P); earlier releases fall back to GifDecoder for
        // animated images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            componentsBuilder.add(ImageDecoderDecoder.Factory())
        } else {
            componentsBuilder.add(GifDecoder.Factory())
        }
        imageLoaderBuilder.components(componentsBuilder.build())

        Coil.setImageLoader(imageLoaderBuilder.build())
    }

    companion object {
        protected var instance: ComposeApplication? = null

        /**
         * This is null until onCreate has run.
         */
        val application: ComposeApplication?
            get() = instance
    }
}
