/*
 * Shows a bottom sheet with a lora's permissions, trainer, posting user and tags, taken from the
 * detail held in the activity's LoraMktDetailVM. Each non-null value of loraDetail refills every
 * section: the raw extra field is parsed into a GenerationExtraModel for permissions and trainer,
 * while the author and tags come straight from the detail. Tapping the post user opens that user's
 * profile and records a tracking event. Tapping a tag opens ImageRefActivity for that tag name.
 */
package art.pixai.pixai.ui.loramkt.detail

import android.view.LayoutInflater
import androidx.core.graphics.TypefaceCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import art.pixai.pixai.R
import art.pixai.pixai.databinding.FragmentLoraInfoBinding
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.defaultAvatar
import art.pixai.pixai.kits.dp
import art.pixai.pixai.model.GenerationExtraModel
import art.pixai.pixai.model.Permissions
import art.pixai.pixai.ui.base.BaseBottomSheetDialog
import art.pixai.pixai.ui.helper.avatarThumbnail
import art.pixai.pixai.ui.helper.nameDisplay
import art.pixai.pixai.ui.profile.ProfileActivity
import art.pixai.pixai.ui.ref.ImageRefActivity
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.textview.MaterialTextView
import io.zalvovio.graphql.model.fragment.GenerationModelBase
import io.zalvovio.graphql.model.fragment.UserBase
import io.zalvovio.lib_tracker.TrackerService

class LoraInfoSheetDialog : BaseBottomSheetDialog<FragmentLoraInfoBinding>(false) {

    override fun initBinding(inflater: LayoutInflater): FragmentLoraInfoBinding =
        FragmentLoraInfoBinding.inflate(inflater)

    /**
     * Scoped to the host activity, so the sheet reads the same loraDetail the detail screen
     * already loaded instead of fetching its own.
     */
    private val vm: LoraMktDetailVM by activityViewModels()

    override fun initViews() {
        super.initViews()

        // Weight 600, not italic, with no font family given, so the three heading stubs render
        // semi-bold.
        binding.stubPermission.typeface = TypefaceCompat.create(requireContext(), null, 600, false)
        binding.stubPostUser.typeface = TypefaceCompat.create(requireContext(), null, 600, false)
        binding.stubTrainedAuthor.typeface = TypefaceCompat.create(requireContext(), null, 600, false)

        // A null value returns early, so the views keep whatever the last non-null detail put
        // there.
        vm.loraDetail.observe(this) {
            if (it == null) return@observe
            // When buildFromAny yields null, every permission below shows the false mark and the
            // trainer group is hidden.
            val extraModel = GenerationExtraModel.buildFromAny(it.extra)
            val p = extraModel?.permissions
            // permissions
            updatePermission(p)
            // trainer
            updateTrainer(extraModel?.modelAuthor)

            //post user
            updatePostUser(it.author?.userBase)

            // tags
            updateTags(it.tags)

        }
    }

    /**
     * Only a flag that is exactly true gets the true mark. A null p or a null flag falls to the
     * false mark. The icon goes in the start slot, so it follows layout direction.
     */
    private fun updatePermission(p: Permissions?) {
        binding.permissionCreditAuthor.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (p?.shouldCreditAuthor == true) R.drawable.ic_baseline_mark_true_color_24 else R.drawable.ic_baseline_mark_false_color_24,
            0,
            0,
            0
        )
        binding.permissionCommercialUse.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (p?.commercialUses == true) R.drawable.ic_baseline_mark_true_color_24 else R.drawable.ic_baseline_mark_false_color_24,
            0,
            0,
            0
        )
        binding.permissionPersonalUse.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (p?.personalUses == true) R.drawable.ic_baseline_mark_true_color_24 else R.drawable.ic_baseline_mark_false_color_24,
            0,
            0,
            0
        )
        binding.permissionShareOnline.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (p?.shareImagesOnline == true) R.drawable.ic_baseline_mark_true_color_24 else R.drawable.ic_baseline_mark_false_color_24,
            0,
            0,
            0
        )
    }

    private fun updateTrainer(author: String?) {
        // A blank name such as "  " hides the group as well, though the text is still assigned.
        binding.groupTrainer.isVisible = !author.isNullOrBlank()
        binding.textTrainedAuthor.text = author
    }

    private fun updatePostUser(u: UserBase?) {
        // If the thumbnail load fails, Glide shows the user's default avatar instead.
        Glide.with(this).load(u.avatarThumbnail()).error(u.defaultAvatar())
            .into(binding.avatarPostUser)
        binding.postUserName.text = u.nameDisplay()
        // The click listener is attached only when the user has an id.
        u?.id?.also { uid ->
            binding.clickPostUser.clickWithDebounce { routeToProfile(uid) }
        }

    }

    private fun updateTags(tags: List<GenerationModelBase.Tag>?) {
        binding.groupTags.isVisible = !tags.isNullOrEmpty()
        // Clears the chips from any earlier emission so repeated updates do not stack duplicate
        // tags.
        binding.tagContainer.removeAllViews()
        tags?.forEach { tag ->
            binding.tagContainer.addView(MaterialTextView(requireContext()).apply {
                textSize = 14f
                // Fills the hash_tag string resource with the tag name.
                text = getString(R.string.hash_tag, tag.tagBase.name)
                setPadding(8.dp, 4.dp, 8.dp, 4.dp)
                setTextColor(
                    resources.getColor(R.color.tag_color)
                )
                typeface = TypefaceCompat.create(context, null, 800, false)
                clickWithDebounce {
                    routeToRefImagesTag(tag.tagBase.name)
                }
            }, FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT
            ))
        }

    }

    private fun routeToRefImagesTag(tag: String) {
        // Opens the reference-image screen for this tag name, passing null as the second argument.
        startActivity(ImageRefActivity.getIntent(requireContext(), null, tag))
    }

    private fun routeToProfile(authorId: String) {
        startActivity(ProfileActivity.getIntent(requireContext(), authorId))
        // The event is sent after the profile screen is started, tagged with scene "lora".
        TrackerService.track(
            "user_avatar_click",
            extras = mapOf("scene" to "lora")
        )
    }


    companion object {
        const val TAG = "LoraInfoSheetDialog"
    }
}
