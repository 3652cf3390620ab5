/*
 * A bottom sheet that lists the comments of one topic through Paging 3 and lets a logged-in user
 * post one. initViews connects the RecyclerView to a CommentAdapter fed by a Pager over
 * CommentsPagingSource and shows the empty view based on load states. initClicks guards the send
 * button with a login check, and sendComment runs the mutation, then refreshes the adapter so the
 * new comment appears. The Pager reads topicId each time it creates a source, so topicId and scene
 * must be set before the sheet is shown.
 */
package art.pixai.pixai.ui.comment

import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.launch
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.recyclerview.widget.LinearLayoutManager
import art.pixai.pixai.R
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.databinding.DialogCommentBinding
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.paging.CommentsPagingSource
import art.pixai.pixai.ui.base.BaseFullExpandSheetDialog
import art.pixai.pixai.ui.login.LoginActivity
import art.pixai.pixai.ui.profile.ProfileActivity
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.SendMessageMutation
import io.zalvovio.graphql.model.fragment.MessageBase
import io.zalvovio.graphql.model.type.MessageInput
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The comments of one topic (an artwork or a model id), newest page first, with a field to post a
 * new one. A long press on a comment hands its view and message to the item click set by the
 * caller (the report popup).
 */
class CommentSheetDialog : BaseFullExpandSheetDialog<DialogCommentBinding>() {
    /**
     * No check guards the empty default; the caller sets the real id.
     */
    var topicId: String = ""
    var scene: String = "image"
    /**
     * The default does nothing, so a long press is harmless before setItemClick is called.
     */
    private var itemClick: (View, MessageBase) -> Unit = { _, _ -> }
    /**
     * Registered as a property initializer, so registration happens while the fragment is created,
     * before it starts, as the Activity Result API requires; the login result is ignored.
     */
    private val loginContract = registerForActivityResult(LoginActivity.LoginContract()) {}

    /**
     * Returning true marks the long press as handled by the caller's popup.
     */
    private val adapter = CommentAdapter(
        avatarClick = { message ->
            startActivity(ProfileActivity.getIntent(requireContext(), message.authorId))
        },
        itemLongClick = { view, message ->
            itemClick(view, message)
            true
        },
    )

    override fun initBinding(inflater: LayoutInflater): DialogCommentBinding =
        DialogCommentBinding.inflate(inflater)

    fun setItemClick(clickAction: (View, MessageBase) -> Unit) {
        itemClick = clickAction
    }

    override fun initViews() {
        binding.commentContainer.layoutManager = LinearLayoutManager(requireContext())
        binding.commentContainer.adapter = adapter
        binding.emptyView.setError(R.drawable.ic_baseline_inbox_24, getString(R.string.no_content))
        // The empty view shows only once a refresh has finished with no items; while loading or
        // after an error it stays hidden.
        adapter.addLoadStateListener { states ->
            binding.emptyView.isVisible =
                states.refresh is LoadState.NotLoading && adapter.itemCount == 0
        }
        // collectLatest drops an older PagingData still being submitted when a newer one arrives;
        // the collection ends with the fragment's lifecycle.
        lifecycleScope.launch {
            Pager(PagingConfig(pageSize = 20)) { CommentsPagingSource(topicId) }.flow
                .collectLatest { adapter.submitData(it) }
        }
    }

    override fun initClicks() {
        binding.funcComment.clickWithDebounce {
            // When not logged in, the login screen opens and the typed text stays in the field.
            if (!LoginKits.isLogin(true)) {
                loginContract.launch()
                return@clickWithDebounce
            }
            val content = binding.commentMessage.editText?.text?.toString()?.trim()
            // Text that is empty or blank after trimming sends nothing.
            if (content.isNullOrEmpty()) return@clickWithDebounce
            sendComment(content)
        }
    }

    /**
     * The field is cleared and the list reloaded only after the mutation succeeds; on failure the
     * text stays, so the user can send again.
     */
    private fun sendComment(content: String) {
        lifecycleScope.launch {
            try {
                GraphqlService.apolloClient.mutation(
                    SendMessageMutation(
                        topicId,
                        MessageInput(type = "TEXT", content = Optional.present(content)),
                    )
                ).execute().getDataAssertNoErrorOrRuntimeException()
                binding.commentMessage.editText?.setText("")
                // Reloading from the newest page brings the new comment to the top.
                adapter.refresh()
                TrackerService.track("comment_send", extras = mapOf("scene" to scene))
            } catch (e: Exception) {
                // The topic id goes into the log to tie the failure to its thread; the user sees
                // the exception message.
                TrackerService.captureExceptionAndLog(e, "[CommentSheetDialog] SendMessageMutation(topicId = $topicId)")
                Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
