// A stand-in for the unserved StfalconImageViewer library (com.github.stfalcon-studio:
// StfalconImageViewer): a full-screen dialog showing the given images through the caller's loader,
// with the caller's overlay view on top. Only the members the app calls are here.
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.stfalcon.imageviewer.loader.ImageLoader

class StfalconImageViewer<T> private constructor(private val builder: Builder<T>) {
    private var dialog: Dialog? = null

    /** Opens the viewer on the first image; the back key or a tap on the image closes it. */
    fun show() {
        val context = builder.context
        val root = FrameLayout(context)
        builder.backgroundColor?.let { root.setBackgroundColor(it) }
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        root.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        builder.overlayView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            root.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // Only the first image is loaded, and there is no paging through the rest, unlike the
        // library's swipeable viewer.
        builder.images.firstOrNull()?.let { builder.imageLoader.loadImage(image, it) }
        image.setOnClickListener { dismiss() }
        dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
            setContentView(root)
            if (builder.hiddenStatusBar) window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    class Builder<T>(context: Context?, internal val images: List<T?>, internal val imageLoader: ImageLoader<T>) {
        internal val context: Context = requireNotNull(context)
        internal var backgroundColor: Int? = null
        internal var overlayView: View? = null
        internal var hiddenStatusBar: Boolean = true
        internal var transitionView: ImageView? = null
        internal var zooming: Boolean = true

        /**
         * The transition view and zooming flag are stored but never read. As a result there's no
         * opening animation and no pinch zoom, both of which the library offers.
         */
        fun withTransitionFrom(imageView: ImageView?): Builder<T> = apply { transitionView = imageView }
        fun allowZooming(value: Boolean): Builder<T> = apply { zooming = value }
        fun withHiddenStatusBar(value: Boolean): Builder<T> = apply { hiddenStatusBar = value }
        fun withOverlayView(view: View?): Builder<T> = apply { overlayView = view }
        fun withBackgroundColorResource(@ColorRes color: Int): Builder<T> =
            apply { backgroundColor = ContextCompat.getColor(context, color) }

        fun build(): StfalconImageViewer<T> = StfalconImageViewer(this)
        fun show(): StfalconImageViewer<T> = build().also { it.show() }
    }
}
