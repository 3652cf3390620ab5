/*
 * Hosts a ContestDetailFragment in a plain fragment-container layout. Callers start the activity
 * with the intent from getIntent, which carries no extras.
 */
package art.pixai.pixai.ui.contest

import android.content.Context
import android.content.Intent
import art.pixai.pixai.databinding.ActivityFragmentContainerBinding
import art.pixai.pixai.ui.base.BaseBindingActivity

class ContestDetailActivity : BaseBindingActivity<ActivityFragmentContainerBinding>() {
    override fun initBinding() = ActivityFragmentContainerBinding.inflate(layoutInflater)

    override fun initViews() {
        super.initViews()
        // The fragment is added only when the container holds none. After recreation, the fragment
        // manager's restored instance is kept instead of a second copy being stacked on top.
        binding.container.takeIf { supportFragmentManager.findFragmentById(it.id) == null }?.also { container ->
            supportFragmentManager.beginTransaction().also { transaction ->
                transaction.add(container.id, ContestDetailFragment())
            }.commit()
        }
    }

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, ContestDetailActivity::class.java)
        }
    }
}
