/*
 * Defines the variable-free getMyMembership GraphQL query, which fetches the current user's id
 * together with their membership and subscription, each read through a named fragment. The client
 * takes the query text from document() and the name and id from the companion constants. It parses
 * the response with the adapter from adapter() into the nested Data, Me, Membership and
 * Subscription classes. rootField() supplies the same selection tree in compiled form.
 */
package io.zalvovio.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import io.zalvovio.graphql.model.adapter.GetMyMembershipQuery_ResponseAdapter
import io.zalvovio.graphql.model.fragment.MembershipBase
import io.zalvovio.graphql.model.fragment.UserSubscriptionBase
import io.zalvovio.graphql.model.selections.GetMyMembershipQuerySelections

class GetMyMembershipQuery : Query<GetMyMembershipQuery.Data> {
    /**
     * Every instance equals every other, since the query carries no variables; hashCode below keys
     * on the class alone to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other::class == this::class
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    override fun document() = OPERATION_DOCUMENT

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun adapter(): Adapter<Data> = GetMyMembershipQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", io.zalvovio.graphql.model.type.Query.type)
            .selections(GetMyMembershipQuerySelections.__root)
            .build()

    /**
     * Left empty because the operation declares no variables, so there is nothing to write.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    companion object {
        const val OPERATION_ID: String = "96c734b3627ba54fef64ba0a2e414b8d78c47db93c520fe448a40eacb8c9d2d4"

        const val OPERATION_NAME: String = "getMyMembership"

        /**
         * The text ends with both fragment definitions, because the spreads inside the operation
         * need them sent in the same document.
         */
        val OPERATION_DOCUMENT: String
            get() = "query getMyMembership { me { id membership { __typename ...MembershipBase } subscription { __typename ...UserSubscriptionBase } } }  fragment MembershipBase on Membership { membershipId tier privilege }  fragment UserSubscriptionBase on UserSubscription { provider planId interval externalId status startAt endAt cancelAtPeriodEnd invoice lastPaymentError nextAction renewalInfo { __typename ...MembershipBase } renewalInterval }"
    }

    data class Data(
        val me: Me?
    ) : Query.Data

    data class Me(
        val id: String,
        val membership: Membership?,
        val subscription: Subscription?
    )

    data class Membership(
        val __typename: String,
        val membershipBase: MembershipBase
    )

    data class Subscription(
        val __typename: String,
        val userSubscriptionBase: UserSubscriptionBase
    )
}
