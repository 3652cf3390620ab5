/*
 * Describes a GraphQL query that fetches one user's roles as a cursor-paginated list, optionally
 * filtered by role names. The query object gives the client its text, name and id, writes its
 * variables through the variables adapter, and reads the response through the response adapter
 * into the nested Data, User, Roles, Edge and Node classes. Each Node holds the RoleBase fragment
 * fields alongside __typename.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.adapter.ListUserRolesQuery_ResponseAdapter
import io.zalvovio.graphql.model.adapter.ListUserRolesQuery_VariablesAdapter
import io.zalvovio.graphql.model.fragment.RoleBase
import io.zalvovio.graphql.model.selections.ListUserRolesQuerySelections

/**
 * Only id is required; the paging and filter arguments default to Optional.Absent, so a caller
 * sets just the ones it needs, e.g. first = Optional.Present(10) with after set to a previous
 * endCursor.
 */
data class ListUserRolesQuery(
  val id: String,
  val before: Optional<String?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent,
  val first: Optional<Int?> = Optional.Absent,
  val last: Optional<Int?> = Optional.Absent,
  val names: Optional<List<String?>?> = Optional.Absent
) : Query<ListUserRolesQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    ListUserRolesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ListUserRolesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      io.zalvovio.graphql.model.type.Query.type).selections(ListUserRolesQuerySelections.__root).build()


  data class Data(
    val user: User?
  ) : Query.Data

  data class User(
    val roles: Roles?
  )

  /**
   * pageInfo is always present, but edges and each entry in it may be null.
   */
  data class Roles(
    val totalCount: Int?,
    val pageInfo: PageInfo,
    val edges: List<Edge?>?
  )

  data class PageInfo(
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val endCursor: String?,
    val startCursor: String?
  )

  data class Edge(
    val cursor: String,
    val node: Node?
  )

  data class Node(
    val __typename: String,
    val roleBase: RoleBase
  )

  companion object {
    const val OPERATION_ID: String = "46bde3ac1d933645402e1705c76cffd371066676ef2cac3fbf5ce0340bd3fcca"

    /**
     * The getter rebuilds the string on each read; ${'$'} produces a literal dollar sign, so the
     * text contains $id, $names and the other variables, followed by the RoleBase fragment that
     * selects id and name.
     */
    val OPERATION_DOCUMENT: String
      get() = "query listUserRoles(${'$'}id: ID!, ${'$'}before: String, ${'$'}after: String, ${'$'}first: Int, ${'$'}last: Int, ${'$'}names: [String]) { user(id: ${'$'}id) { roles(names: ${'$'}names, before: ${'$'}before, after: ${'$'}after, first: ${'$'}first, last: ${'$'}last) { totalCount pageInfo { hasNextPage hasPreviousPage endCursor startCursor } edges { cursor node { __typename ...RoleBase } } } } }  fragment RoleBase on Role { id name }"

    const val OPERATION_NAME: String = "listUserRoles"
  }
}
