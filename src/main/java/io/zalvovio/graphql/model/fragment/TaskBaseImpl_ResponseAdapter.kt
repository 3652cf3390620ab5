/*
 * Converts the TaskBase GraphQL fragment between JSON and its Kotlin model, using Apollo's Adapter
 * interface. The root TaskBase adapter matches each response key against its own name list, hands
 * nested objects to the Media, Artwork and Type adapters, and builds the model once no known keys
 * remain. Writing goes the other way, emitting every field in a fixed order. Media reads only
 * __typename, then rewinds the reader so MediaBase's adapter can read the same object a second
 * time. That is why the root wraps Media with obj(true), which buffers the object so it can be
 * rewound.
 */
package io.zalvovio.graphql.model.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * One adapter per selection set of the fragment, with the root adapter at the end calling the
 * nested ones for media, artworks and type.
 */
object TaskBaseImpl_ResponseAdapter {

    // region media
    object Media : Adapter<io.zalvovio.graphql.model.fragment.TaskBase.Media> {

        /**
         * Takes __typename from the first pass, then rewinds and builds MediaBase from the same
         * object. It needs a reader that can rewind, which the root supplies through obj(true).
         */
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): io.zalvovio.graphql.model.fragment.TaskBase.Media {
            var __typename: String? = null

            // Apollo's selectName skips keys that are not in RESPONSE_NAMES and returns the index
            // of the next known key. Any other result means the object has no keys left, and the
            // break ends the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The MediaBase fragment reads its fields from the start of the same object
            reader.rewind()
            val mediaBase = MediaBaseImpl_ResponseAdapter.MediaBase.fromJson(reader, customScalarAdapters)
            // __typename!! throws a NullPointerException if the key was absent, so a media object
            // without __typename fails the whole parse.
            return io.zalvovio.graphql.model.fragment.TaskBase.Media(
                __typename = __typename!!,

                mediaBase = mediaBase
            )
        }

        /**
         * Writes __typename and then lets MediaBase's adapter add its fields to the same open
         * object. The caller, here the obj wrapper, opens and closes that object.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: io.zalvovio.graphql.model.fragment.TaskBase.Media
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            MediaBaseImpl_ResponseAdapter.MediaBase.toJson(writer, customScalarAdapters, value.mediaBase)
        }

        /**
         * Position 0 here is the index the when branch in fromJson checks.
         */
        val RESPONSE_NAMES = listOf(
            "__typename"
        )
    }
    // endregion media

    // region artworks
    object Artwork : Adapter<io.zalvovio.graphql.model.fragment.TaskBase.Artwork> {

        /**
         * Each field is kept in a nullable local until the loop ends, so keys may arrive in any
         * order. createdAt, hidePrompts, id, isNsfw, title and updatedAt are asserted with !!, so
         * if any is missing a NullPointerException is thrown. mediaId alone may be absent or null.
         */
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): io.zalvovio.graphql.model.fragment.TaskBase.Artwork {
            // createdAt and updatedAt use AnyAdapter, so they hold whatever JSON value was sent
            // (string, number, map or list) rather than a typed date.
            var _createdAt: Any? = null
            var _hidePrompts: Boolean? = null
            var _id: String? = null
            var _isNsfw: Boolean? = null
            var _mediaId: String? = null
            var _title: String? = null
            var _updatedAt: Any? = null

            while (true) {
                // The branch number is the key's position in RESPONSE_NAMES. For example, "isNsfw"
                // is at index 3 and lands in branch 3. Reordering that list without renumbering
                // these branches would put values into the wrong fields.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _hidePrompts = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _isNsfw = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _mediaId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return io.zalvovio.graphql.model.fragment.TaskBase.Artwork(
                createdAt = _createdAt!!,
                hidePrompts = _hidePrompts!!,
                id = _id!!,
                isNsfw = _isNsfw!!,
                mediaId = _mediaId,
                title = _title!!,
                updatedAt = _updatedAt!!
            )
        }

        /**
         * Writes the fields in RESPONSE_NAMES order. A null mediaId is written as an explicit JSON
         * null rather than left out.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: io.zalvovio.graphql.model.fragment.TaskBase.Artwork
        ) {
            writer.name("createdAt")
            AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

            writer.name("hidePrompts")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hidePrompts)

            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("isNsfw")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isNsfw)

            writer.name("mediaId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediaId)

            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)

            writer.name("updatedAt")
            AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
        }

        /**
         * Must stay index-aligned with the when branches in fromJson above.
         */
        val RESPONSE_NAMES = listOf(
            "createdAt",
            "hidePrompts",
            "id",
            "isNsfw",
            "mediaId",
            "title",
            "updatedAt"
        )
    }
    // endregion artworks

    // region type
    object Type : Adapter<io.zalvovio.graphql.model.fragment.TaskBase.Type> {

        /**
         * Both type and model are required. A missing key makes the !! in the constructor call
         * throw.
         */
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): io.zalvovio.graphql.model.fragment.TaskBase.Type {
            var _type: String? = null
            var _model: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _model = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return io.zalvovio.graphql.model.fragment.TaskBase.Type(
                type = _type!!,
                model = _model!!
            )
        }

        /**
         * Writes type then model into an object that the caller opens and closes.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: io.zalvovio.graphql.model.fragment.TaskBase.Type
        ) {
            writer.name("type")
            StringAdapter.toJson(writer, customScalarAdapters, value.type)

            writer.name("model")
            StringAdapter.toJson(writer, customScalarAdapters, value.model)
        }

        /**
         * Index 0 is "type" and 1 is "model", matching the branches in Type.fromJson.
         */
        val RESPONSE_NAMES = listOf(
            "type",
            "model"
        )
    }
    // endregion type

    // region root
    object TaskBase : Adapter<io.zalvovio.graphql.model.fragment.TaskBase> {

        /**
         * Only id, userId, createdAt and updatedAt are required. Every other field becomes null
         * when its key is absent or holds JSON null. Nested objects and lists are read through
         * wrapper adapters built inline for each field.
         */
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): io.zalvovio.graphql.model.fragment.TaskBase {
            var _id: String? = null
            var _userId: String? = null
            var _parameters: Any? = null
            var _outputs: Any? = null
            var _artworkId: String? = null
            var _artworkIds: List<String>? = null
            var _artworks: List<io.zalvovio.graphql.model.fragment.TaskBase.Artwork>? = null
            var _status: String? = null
            var _priority: Int? = null
            var _runnerId: String? = null
            var _startedAt: Any? = null
            var _endAt: Any? = null
            var _createdAt: Any? = null
            var _updatedAt: Any? = null
            var _favoritedAt: Any? = null
            var _media: io.zalvovio.graphql.model.fragment.TaskBase.Media? = null
            var _type: io.zalvovio.graphql.model.fragment.TaskBase.Type? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _userId = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _parameters = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _outputs = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _artworkId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() maps a JSON null to a null list. Inside a present list, each
                    // element goes through StringAdapter, which expects a non-null string.
                    5 -> _artworkIds = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    // obj() opens and closes each array element's JSON object around
                    // Artwork.fromJson, which itself reads only field names and values.
                    6 -> _artworks = Artwork.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    7 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    8 -> _priority = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    9 -> _runnerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    10 -> _startedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    11 -> _endAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    12 -> _createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                    13 -> _updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                    14 -> _favoritedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the media object, so the rewind inside Media.fromJson
                    // returns to that object's first key rather than to some point in the outer
                    // stream.
                    15 -> _media = Media.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    16 -> _type = Type.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // For example, a response with id, userId, createdAt and updatedAt but no other keys
            // yields a TaskBase whose remaining twelve properties are all null.
            return io.zalvovio.graphql.model.fragment.TaskBase(
                id = _id!!,
                userId = _userId!!,
                parameters = _parameters,
                outputs = _outputs,
                artworkId = _artworkId,
                artworkIds = _artworkIds,
                artworks = _artworks,
                status = _status,
                priority = _priority,
                runnerId = _runnerId,
                startedAt = _startedAt,
                endAt = _endAt,
                createdAt = _createdAt!!,
                updatedAt = _updatedAt!!,
                favoritedAt = _favoritedAt,
                media = _media,
                type = _type
            )
        }

        /**
         * Writes every field, nulls included, as keys of an object the caller has already opened.
         * Each nested value goes through the same wrapper chain used in fromJson, so a written
         * task can be read back by this adapter.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: io.zalvovio.graphql.model.fragment.TaskBase
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("userId")
            StringAdapter.toJson(writer, customScalarAdapters, value.userId)

            writer.name("parameters")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.parameters)

            writer.name("outputs")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.outputs)

            writer.name("artworkId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.artworkId)

            writer.name("artworkIds")
            StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.artworkIds)

            writer.name("artworks")
            Artwork.obj().list().nullable().toJson(writer, customScalarAdapters, value.artworks)

            writer.name("status")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)

            writer.name("priority")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.priority)

            writer.name("runnerId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.runnerId)

            writer.name("startedAt")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startedAt)

            writer.name("endAt")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.endAt)

            writer.name("createdAt")
            AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

            writer.name("updatedAt")
            AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)

            writer.name("favoritedAt")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.favoritedAt)

            writer.name("media")
            // Uses the same obj(true) wrapper as the read path, so media is written through
            // Media.toJson inside its own object.
            Media.obj(true).nullable().toJson(writer, customScalarAdapters, value.media)

            writer.name("type")
            Type.obj().nullable().toJson(writer, customScalarAdapters, value.type)
        }

        /**
         * Seventeen names whose indices 0 to 16 match the when branches in fromJson.
         */
        val RESPONSE_NAMES = listOf(
            "id",
            "userId",
            "parameters",
            "outputs",
            "artworkId",
            "artworkIds",
            "artworks",
            "status",
            "priority",
            "runnerId",
            "startedAt",
            "endAt",
            "createdAt",
            "updatedAt",
            "favoritedAt",
            "media",
            "type"
        )
    }
    // endregion root
}
