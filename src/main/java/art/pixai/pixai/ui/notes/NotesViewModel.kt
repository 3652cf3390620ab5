/*
 * Loads, saves and deletes the user's note settings over GraphQL and exposes the results to the UI
 * through LiveData. getMyNotes and getSingleNote each query the note limit before the notes, then
 * update limitSize and the matching LiveData. upsertNote first uploads a local image when one is
 * set, copies the returned media id onto the note and then sends the upsert mutation. Every call
 * runs in viewModelScope and logs failures through TrackerService instead of throwing; the two
 * write calls also report the outcome to a callback.
 */
package art.pixai.pixai.ui.notes

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import art.pixai.pixai.kits.uploadImage
import art.pixai.pixai.model.notes.NotesModel
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.DeleteMySettingMutation
import io.zalvovio.graphql.model.GetMySettingQuery
import io.zalvovio.graphql.model.GetMySettingsQuery
import io.zalvovio.graphql.model.UpsertMySettingMutation
import io.zalvovio.graphql.model.type.UserSettingType
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.launch

class NotesViewModel(application: Application) : AndroidViewModel(application) {
    private val _notes = MutableLiveData<List<NotesModel>?>()

    val notes: LiveData<List<NotesModel>?> = _notes

    private val _singleNote = MutableLiveData<NotesModel?>()

    private val _uploading = MutableLiveData(false)

    val singleNote: LiveData<NotesModel?> = _singleNote
    val uploading: LiveData<Boolean> = _uploading

    /**
     * Stays 5 until a limit query returns a non-null value; only getMyNotes and getSingleNote
     * change it.
     */
    var limitSize = 5
        private set

    fun getMyNotes() {
        viewModelScope.launch {
            try {
                // get setting limit size
                val settingLimitResult = GraphqlService.apolloClient.query(
                    io.zalvovio.graphql.model.GetMySettingLimitQuery(
                        UserSettingType.NOTE
                    )
                ).execute()
                // get notes
                val result = GraphqlService.apolloClient
                    .query(
                        GetMySettingsQuery(
                            type = UserSettingType.NOTE,
                            first = Optional.present(10)
                        )
                    )
                    .execute()

                // keep the current limit when the server returns none
                settingLimitResult.getDataAssertNoErrorOrRuntimeException().me?.settingLimit?.let { limitSize = it }

                // Read only after the limit is applied, so an error in the limit response throws
                // first and leaves notes unchanged.
                val data = result.getDataAssertNoErrorOrRuntimeException()

                // Drops edges whose node is null or yields no model, then reverses the server
                // order, so A, B, C is shown as C, B, A. A null me or settings posts null.
                _notes.value =
                    data.me?.settings?.edges
                        ?.mapNotNull { it?.node?.let { node -> NotesModel.fromMap(node.id, node.data) } }?.reversed()
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(e, "[NotesViewModel] getMyNotes error\n")
            }

        }
    }

    fun getSingleNote(id: String) {
        viewModelScope.launch {
            try {
                val settingLimitResult = GraphqlService.apolloClient.query(
                    io.zalvovio.graphql.model.GetMySettingLimitQuery(
                        UserSettingType.NOTE
                    )
                ).execute()

                val settingResult = GraphqlService.apolloClient.query(GetMySettingQuery(id)).execute()

                settingLimitResult.getDataAssertNoErrorOrRuntimeException().me?.settingLimit?.let { limitSize = it }

                val data = settingResult.getDataAssertNoErrorOrRuntimeException().setting

                // A missing setting posts null, which clears any note observers were showing.
                _singleNote.value = data?.let { NotesModel.fromMap(it.id, it.data) }
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(e, "[NotesViewModel] getSingleNote error\n")
            }
        }
    }

    /**
     * The id is wrapped with Optional.present even when null, so the variable is always part of
     * the request.
     */
    fun upsertNote(id: String? = null, data: NotesModel, callback: (error: Throwable?) -> Unit) {
        viewModelScope.launch {
            try {
                val localUri = data.localUri
                if (localUri != null) {
                    // The flag stays true through both the upload and the mutation until the
                    // finally block resets it.
                    _uploading.value = true
                    val uploadResult =
                        uploadImage(getApplication(), localUri)
                    val uploadMediaId = uploadResult?.mediaId
                    if (uploadMediaId == null) {
                        callback(RuntimeException("Upload image failed"))
                        _uploading.value = false
                        return@launch
                    } else {
                        // This changes the caller's model in place, so it keeps the new media id
                        // even if the mutation later fails.
                        data.baseImageMediaId = uploadMediaId
                    }
                }
                val result =
                    GraphqlService.apolloClient.mutation(
                        UpsertMySettingMutation(
                            id = Optional.present(id),
                            type = UserSettingType.NOTE,
                            data = data.toMap()
                        )
                    )
                        .execute()
                // Called only to throw on GraphQL errors; the returned data is not used, so
                // callback(null) means the server reported no error.
                result.getDataAssertNoErrorOrRuntimeException()
                callback(null)
            } catch (e: Exception) {
                // The logged map includes baseImageMediaId whenever the upload succeeded before
                // the failure.
                TrackerService.captureExceptionAndLog(e, "[NotesViewModel] UpsertMySettingMutation(data = ${data.toMap()})")
                callback(e)
            } finally {
                _uploading.value = false
            }
        }
    }

    /**
     * The default callback ignores the result, and the notes LiveData is not updated here, so a
     * new getMyNotes call is needed to show the deletion.
     */
    fun deleteNote(id: String, callback: (error: Throwable?) -> Unit = { error -> }) {
        viewModelScope.launch {
            try {
                val result = GraphqlService.apolloClient.mutation(DeleteMySettingMutation(id)).execute()
                result.getDataAssertNoErrorOrRuntimeException()
                callback(null)
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(e, "[NotesViewModel] DeleteMySettingMutation($id) error \n")
                callback(e)
            }
        }
    }
}
