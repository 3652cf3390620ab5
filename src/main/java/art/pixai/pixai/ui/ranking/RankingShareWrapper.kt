/*
 * Shows a composable share view of ranked artworks, built entirely from intent extras. Callers
 * build the intent with one of the two companion builders. Each builder stores the title, the
 * subtitle, the artwork list as Gson JSON and a type tag, plus either the ranking filters or a
 * contest name. setupViews reads these into the fields before the compose content is set. When the
 * composable reports a save result, the screen shows a snackbar, and on success it logs a tracking
 * event chosen by the type tag.
 */
package art.pixai.pixai.ui.ranking

import android.content.Context
import android.content.Intent
import art.pixai.pixai.databinding.FragmentComposeCoordinatorBinding
import art.pixai.pixai.kits.showSnackbar
import art.pixai.pixai.ui.base.BaseBindingActivity
import art.pixai.pixai.ui.main.image.RankingImageFilterType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.lib_tracker.TrackerService

class RankingShareWrapper : BaseBindingActivity<FragmentComposeCoordinatorBinding>() {
    private var title: String = ""
    private var subtitle: String? = null
    private var list: List<ArtworkBase> = emptyList()
    private var searchType: RankingSearchType? = null
    private var timeFilterType: RankingImageFilterType? = null
    private var type: RankingShareType = RankingShareType.UNKNOWN
    private var contestName: String? = null

    override fun initBinding(): FragmentComposeCoordinatorBinding {
        return FragmentComposeCoordinatorBinding.inflate(layoutInflater)
    }

    /**
     * setupViews must run before setContent so the composable reads the filled fields rather than
     * their defaults.
     */
    override fun initViews() {
        super.initViews()
        setupViews()
        binding.composeView.setContent {
            RankingShareViewWrapper(
                title = title,
                subtitle = subtitle,
                artworks = list
            ) { uri ->
                if (uri != null) {
                    // A non-null uri counts as a successful save, and only that path is tracked.
                    binding.root.showSnackbar("Save success")
                    trackSave()
                } else {
                    binding.root.showSnackbar("Save failed")
                }
            }

        }
    }

    /**
     * RANKING sends the category and time tags, either of which is null when its extra was absent.
     * CONTEST sends the contest name. UNKNOWN logs nothing.
     */
    private fun trackSave() {
        when (type) {
            RankingShareType.RANKING -> {
                TrackerService.track(
                    eventName = "rank_image_save", extras = mapOf(
                        "cate" to searchType?.toTrackEventName(),
                        "time" to timeFilterType?.toTrackEventName()
                    )
                )
            }

            RankingShareType.CONTEST -> {
                TrackerService.track(
                    eventName = "contest_ranking_image_save",
                    extras = mapOf(
                        "value" to contestName
                    )
                )
            }

            else -> {}
        }
    }

    private fun setupViews() {
        title = intent.getStringExtra("title") ?: ""
        subtitle = intent.getStringExtra("subtitle")
        val gson = Gson()
        // The parameterized type makes Gson build ArtworkBase elements instead of generic maps
        // when reading the JSON written by the builders.
        list = gson.fromJson(
            intent.getStringExtra("list"),
            TypeToken.getParameterized(List::class.java, ArtworkBase::class.java).type
        )
        // Contest intents never set these two extras, so both fields stay null for contests.
        searchType =
            intent.getStringExtra("search_type")?.let { RankingSearchType.valueOf(it) }
        timeFilterType =
            intent.getStringExtra("time_filter_type")?.let { RankingImageFilterType.valueOf(it) }
        // A missing type extra becomes an empty string, which safeValueOf turns into UNKNOWN.
        type = RankingShareType.safeValueOf(intent.getStringExtra("type") ?: "")
        contestName = intent.getStringExtra("contest_name")
    }

    enum class RankingShareType {
        CONTEST, RANKING, UNKNOWN;

        companion object {
            /**
             * Any name that valueOf rejects, such as "" or "ranking" in lower case, yields UNKNOWN
             * instead of throwing.
             */
            fun safeValueOf(value: String): RankingShareType {
                return try {
                    valueOf(value)
                } catch (e: Exception) {
                    UNKNOWN
                }
            }
        }
    }

    companion object {
        /**
         * Extra keys must match those read in setupViews. Enum names are stored so that valueOf
         * can parse them back.
         */
        fun getIntent(
            context: Context,
            title: String,
            subtitle: String?,
            list: List<ArtworkBase>,
            searchType: RankingSearchType?,
            timeFilterType: RankingImageFilterType?
        ): Intent {
            return Intent(context, RankingShareWrapper::class.java).apply {
                putExtra("title", title)
                putExtra("subtitle", subtitle)
                putExtra("list", Gson().toJson(list))
                putExtra("search_type", searchType?.name)
                putExtra("time_filter_type", timeFilterType?.name)
                putExtra("type", RankingShareType.RANKING.name)
            }
        }

        /**
         * This builder leaves out the search and time extras, so a save is tracked with
         * contest_name only.
         */
        fun getContestIntent(
            context: Context,
            title: String,
            subtitle: String?,
            list: List<ArtworkBase>,
            contestName: String
        ): Intent {
            return Intent(context, RankingShareWrapper::class.java).apply {
                putExtra("title", title)
                putExtra("subtitle", subtitle)
                putExtra("list", Gson().toJson(list))
                putExtra("type", RankingShareType.CONTEST.name)
                putExtra("contest_name", contestName)
            }
        }
    }
}
