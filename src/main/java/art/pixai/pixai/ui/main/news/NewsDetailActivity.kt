/*
 * Shows one news notification on its own screen. getIntent turns the NotificationBase into a JSON
 * string extra, and initViews parses it back, sets the localized title and renders the localized
 * content as Markdown. The Markwon renderer handles HTML, task lists and strikethrough, and loads
 * images through Glide with a spinning placeholder. A back press ends the screen with
 * finishAfterTransition.
 */
package art.pixai.pixai.ui.main.news

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.activity.OnBackPressedCallback
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import art.pixai.pixai.databinding.ActivityNewsDetailBinding
import art.pixai.pixai.ui.base.BaseBindingActivity
import art.pixai.pixai.ui.helper.getLocalizeItem
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import io.zalvovio.graphql.model.fragment.NotificationBase
import io.noties.markwon.Markwon
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tasklist.TaskListPlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.glide.GlideImagesPlugin

class NewsDetailActivity : BaseBindingActivity<ActivityNewsDetailBinding>() {
    companion object {
        private const val ARGS_NEWS = "ARGS_NEWS"

        fun getIntent(context: Context, news: NotificationBase): Intent {
            return Intent(context, NewsDetailActivity::class.java).apply {
                // The news travels as a JSON string under ARGS_NEWS, and initViews reads it back
                // with the same key and type.
                putExtra(ARGS_NEWS, Gson().toJson(news))
            }
        }
    }

    /**
     * A new Markwon is built on each call, and it is used only when there is content to render.
     */
    private fun getMarkwon(): Markwon {
        return Markwon.builder(this)
            .usePlugin(HtmlPlugin.create())
            .usePlugin(TaskListPlugin.create(this))
            .usePlugin(GlideImagesPlugin.create(object : GlideImagesPlugin.GlideStore {
                override fun load(drawable: AsyncDrawable): RequestBuilder<Drawable> {
                    val circularProgressDrawable = CircularProgressDrawable(this@NewsDetailActivity)
                    circularProgressDrawable.setStyle(CircularProgressDrawable.DEFAULT)
                    // The spinner must be started to animate while Glide loads the image that
                    // replaces it.
                    circularProgressDrawable.start()
                    return Glide.with(this@NewsDetailActivity)
                        .load(drawable.destination)
                        .placeholder(circularProgressDrawable)
                }

                override fun cancel(target: Target<*>) {
                    // Glide.with throws for a destroyed activity, so clearing is skipped once the
                    // activity is gone.
                    if (!isDestroyed) {
                        Glide.with(this@NewsDetailActivity).clear(target)
                    }
                }
            }))
            .usePlugin(StrikethroughPlugin.create())
            .build()
    }

    override fun initBinding() = ActivityNewsDetailBinding.inflate(layoutInflater)

    override fun initViews() {
        super.initViews()
        // A missing extra parses to null and bad JSON is caught as null. Either way the method
        // returns with the views unset and no back callback added.
        val news = try {
            Gson().fromJson(
                intent.getStringExtra(ARGS_NEWS),
                NotificationBase::class.java
            )
        } catch (_: Throwable) {
            null
        } ?: return
        val localizeItem = news.getLocalizeItem()
        binding.title.text = localizeItem.title
        // Null content leaves the text view empty.
        localizeItem.content?.let {
            getMarkwon().setMarkdown(binding.textContent, it)
        }
        // The enabled callback replaces the default back handling with finishAfterTransition, so a
        // shared-element exit transition can play.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishAfterTransition()
            }
        })
    }
}
