/*
 * Hosts the generation-tasks screen: it inflates its view binding and closes itself when the
 * toolbar's navigation icon is tapped, and getIntent builds the Intent that opens it.
 */
package art.pixai.pixai.ui.tasks

import android.content.Context
import android.content.Intent
import art.pixai.pixai.databinding.ActivityGenerationTasksBinding
import art.pixai.pixai.ui.base.BaseBindingActivity

class GenerationTasksActivity :
    BaseBindingActivity<ActivityGenerationTasksBinding>() {

    override fun initBinding(): ActivityGenerationTasksBinding =
        ActivityGenerationTasksBinding.inflate(layoutInflater)

    override fun initViews() {
        super.initViews()
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    companion object {
        fun getIntent(context: Context) = Intent(context, GenerationTasksActivity::class.java)
    }
}
