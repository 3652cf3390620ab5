/*
 * Holds the compiled selection tree for the sendMessage mutation, which takes two arguments and
 * returns a Message expanded through the shared Message fragment. The root field refers to the
 * private sub-list, so that list is declared first: Kotlin object properties initialise top to
 * bottom, and a list declared later would still be null here.
 */
package io.zalvovio.graphql.model.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.zalvovio.graphql.model.fragment.selections.MessageBaseSelections
import io.zalvovio.graphql.model.type.GraphQLString
import io.zalvovio.graphql.model.type.Message

/**
 * Auto generated from Mutation type
 */
public object SendMessageMutationSelections {
  /**
   * Always asks for __typename so the fragment below can be matched; the fragment applies only
   * when the type is Message.
   */
  private val __sendMessage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(), 
    CompiledFragment.Builder(
      typeCondition = "Message",
      possibleTypes = listOf("Message")
    ).selections(MessageBaseSelections.__root).build()
  )

  /**
   * Message is wrapped in notNull, so a null sendMessage result is not expected; the input and
   * topicId arguments each come from the operation variable of the same name.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sendMessage",
      type = Message.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build(), 
      CompiledArgument.Builder(
        name = "topicId",
        value = CompiledVariable("topicId")
      ).build()
    )).selections(__sendMessage).build()
  )
}
