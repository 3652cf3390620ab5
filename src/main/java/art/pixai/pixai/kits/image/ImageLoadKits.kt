package art.pixai.pixai.kits.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import art.pixai.pixai.kits.getMediaById
import art.pixai.pixai.ui.ComposeApplication
import art.pixai.pixai.ui.helper.find
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows the media with [mediaId]: looks it up on the server, then loads its image, showing
 * [placeholder] meanwhile. A view rebound to another id before the lookup ends keeps the newer one.
 */
fun ImageView.loadID(mediaId: String?, placeholder: Drawable? = null) {
    tag = mediaId
    Glide.with(this).clear(this)
    setImageDrawable(placeholder)
    ComposeApplication.application?.applicationScope?.launch(Dispatchers.Main) {
        val url = getMediaById(mediaId)?.find(false)
        if (tag != mediaId) return@launch
        Glide.with(this@loadID).load(url).placeholder(placeholder).into(this@loadID)
    }
}

/** Loads [url], showing [placeholder] meanwhile and [fallback] when there is no url or it fails. */
fun ImageView.loadUrl(url: String?, placeholder: Drawable? = null, fallback: Drawable? = null) {
    Glide.with(this).load(url).placeholder(placeholder).error(fallback).fallback(fallback).into(this)
}
