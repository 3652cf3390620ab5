/*
 * Parses the error parts of a GraphQL JSON response, read from Apollo's streaming JsonReader, into
 * Apollo Error objects and plain Kotlin values. extReadErrors walks the errors array and hands
 * each element to extReadError. extReadError sends the known keys to extReadErrorLocations,
 * extReadPath and extReadAny, and collects every other key. extReadAny recurses over nested
 * objects and arrays and leaves numbers to extGuessNumber. Each function expects the reader to sit
 * at the value it reads and leaves it just past that value, so callers can go on with the next
 * name or element.
 */
package io.zalvovio.lib_graphql

import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.json.JsonReader

object ApolloExceptionHelper {

    // Reads the "errors" array of a GraphQL response; a null value yields an empty list
    fun extReadErrors(reader: JsonReader): List<Error> {
        // A null errors value is consumed with nextNull, so the reader moves past it before the
        // empty list is returned.
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull()
            return emptyList()
        }
        reader.beginArray()
        val result = mutableListOf<Error>()
        while (reader.hasNext()) {
            result.add(extReadError(reader))
        }
        reader.endArray()
        return result
    }

    fun extReadError(reader: JsonReader): Error {
        reader.beginObject()
        var message: String? = null
        var locations: List<Error.Location>? = null
        var path: List<Any?>? = null
        var extensions: Map<String, Any?>? = null
        var nonStandardFields: MutableMap<String, Any?>? = null
        var token: String
        while (reader.hasNext()) {
            // token holds the current key so that the else branch can store an unrecognised field
            // under its name.
            when (reader.nextName().also { token = it }) {
                "message" -> message = reader.nextString()
                "locations" -> locations =
                    extReadErrorLocations(reader)

                "path" -> path = extReadPath(reader)
                "extensions" -> extensions = extReadAny(reader) as?
                        Map<String, Any?>

                else -> {
                    // The map is created only on the first unrecognised key, so an error with only
                    // standard keys keeps nonStandardFields null.
                    if (nonStandardFields == null) {
                        nonStandardFields = mutableMapOf()
                    }
                    nonStandardFields!![token] =
                        extReadAny(reader)
                }
            }
        }
        reader.endObject()

        // A missing message becomes an empty string and null path entries are dropped; an
        // extensions value that is not a JSON object has already become null through the safe
        // cast.
        return Error(
            message = message ?: "",
            locations = locations,
            path = path?.filterNotNull(),
            extensions = extensions,
            nonStandardFields = nonStandardFields
        )
    }

    fun extReadPath(reader: JsonReader): List<Any?>? {
        // A JSON null is consumed, and null is returned.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        val list = mutableListOf<Any>()
        reader.beginArray()
        while (reader.hasNext()) {
            // Number tokens are read as Int and every other element as a string, so ["hero", 0,
            // "name"] yields the list "hero", 0, "name".
            when (reader.peek()) {
                JsonReader.Token.LONG, JsonReader.Token.NUMBER -> {
                    list.add(
                        reader.nextInt()
                    )
                }

                else -> {
                    list.add(reader.nextString()!!)
                }
            }
        }
        reader.endArray()

        return list
    }

    fun extReadErrorLocations(reader: JsonReader): List<Error.Location>? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        val list = mutableListOf<Error.Location>()
        reader.beginArray()
        while (reader.hasNext()) {
            list.add(extReadErrorLocation(reader))
        }

        reader.endArray()

        return list
    }

    fun extReadErrorLocation(reader: JsonReader): Error.Location {
        // -1 marks a line or column that the object does not contain; keys other than line and
        // column are skipped.
        var line = -1
        var column = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "line" -> line = reader.nextInt()
                "column" -> column = reader.nextInt()
                else -> reader.skipValue()
            }
        }
        reader.endObject()

        return Error.Location(line = line, column = column)
    }

    fun extReadAny(reader: JsonReader): Any? {
        // Objects become mutable maps and arrays become mutable lists by recursing on each member,
        // so {"code": "X", "n": [1]} yields a map of "code" to "X" and "n" to a list holding 1.
        return when (val token = reader.peek()) {
            JsonReader.Token.NULL -> {
                reader.nextNull()
            }

            JsonReader.Token.STRING -> {
                reader.nextString()
            }

            JsonReader.Token.NUMBER, JsonReader.Token.LONG -> {
                extGuessNumber(reader)
            }

            JsonReader.Token.BOOLEAN -> {
                reader.nextBoolean()
            }

            JsonReader.Token.BEGIN_OBJECT -> {
                reader.beginObject()
                val ret: MutableMap<String, Any?> = mutableMapOf()
                while (reader.hasNext()) {
                    ret[reader.nextName()] = extReadAny(reader)
                }
                reader.endObject()
                ret
            }

            JsonReader.Token.BEGIN_ARRAY -> {
                reader.beginArray()
                val list = mutableListOf<Any?>()
                while (reader.hasNext()) {
                    list.add(extReadAny(reader))
                }
                reader.endArray()
                list
            }

            else -> {
                // Tokens such as END_OBJECT or NAME cannot start a value here, and error() throws
                // IllegalStateException for them.
                error("unknown token $token")
            }
        }
    }

    // Tries int, then long, then double, and falls back to the raw number
    fun extGuessNumber(reader: JsonReader): Any {
        // Each step runs only when the one before it throws, so the first of Int, Long, Double or
        // the raw number that reads without error is returned.
        return try {
            reader.nextInt()
        } catch (intError: Exception) {
            try {
                reader.nextLong()
            } catch (longError: Exception) {
                try {
                    reader.nextDouble()
                } catch (doubleError: Exception) {
                    reader.nextNumber()
                }
            }
        }
    }
}
