/*
 * Activity base that inflates a ViewBinding, sets it as content, then runs argument setup and then
 * view setup. It reports page views through TrackWrapper when it launches activities for a result.
 */
package art.pixai.pixai.ui.base

import android.content.Intent
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import art.pixai.pixai.kits.TrackWrapper

abstract class BaseBindingActivity<B : ViewBinding> : AppCompatActivity() {
    lateinit var binding: B
        protected set

    abstract fun initBinding(): B

    open fun initArgs() {}

    open fun initViews() {}

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so initBinding must not read it. initArgs and initViews run after
        // setContentView and can use it.
        binding = initBinding()
        setContentView(binding.root)
        initArgs()
        initViews()
    }

    open fun trackPageView(intent: Intent?) {
        TrackWrapper.pageView(intent, this::class.java.simpleName)
    }

    @Deprecated("Deprecated in Java")
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        super.startActivityForResult(intent, requestCode, options)
        trackPageView(intent)
    }
}
