/*
 * Checks GraphqlService's Apollo clients against the test server. A sign-up through loginClient
 * must hand a token to the callback given to setupClient. Once that token is set on
 * GraphqlService, it must go out with apolloClient queries so that me resolves, and clearing it
 * makes me null. A login with a wrong password must surface as an ApolloRuntimeException carrying
 * the server's code and message.
 */
package io.zalvovio.lib_graphql

import android.app.Application
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.TestServer
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.GetUserInfoQuery
import io.zalvovio.graphql.model.LoginMutation
import io.zalvovio.graphql.model.RegisterMutation
import io.zalvovio.graphql.model.type.RegisterOrLoginInput
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(AppRunner::class)
@Config(application = Application::class)
class GraphqlServiceTest {
    /**
     * JUnit makes a new instance for each test, so each test signs up with a fresh email.
     */
    private val email = "u${System.nanoTime()}@example.com"
    private fun input(password: String) =
        RegisterOrLoginInput(email = Optional.present(email), password = Optional.present(password))

    @Before
    fun server() {
        TestServer.server
    }

    @Test
    fun theTokenFromSignUpGoesOutWithLaterQueries() = runBlocking {
        var token: String? = null
        // Only non-null tokens are kept.
        GraphqlService.setupClient(RuntimeEnvironment.getApplication()) { if (it != null) token = it }
        GraphqlService.loginClient.mutation(RegisterMutation(input("secret12"))).execute()
            .getDataAssertNoErrorOrRuntimeException()
        assertNotNull(token)
        GraphqlService.token = token
        val me = GraphqlService.apolloClient.query(GetUserInfoQuery()).execute()
            .dataAssertNoErrorOrRuntimeException.me
        assertEquals(email, me?.userBase?.email)
        GraphqlService.token = null
        assertEquals(null, GraphqlService.apolloClient.query(GetUserInfoQuery()).execute().data?.me)
    }

    @Test
    fun aGraphqlErrorReachesTheCallerWithItsCode() {
        // Registers first, so the failed login below meets an existing email with the wrong
        // password.
        runBlocking { GraphqlService.loginClient.mutation(RegisterMutation(input("secret12"))).execute() }
        val e = assertThrows(ApolloRuntimeException::class.java) {
            runBlocking {
                GraphqlService.loginClient.mutation(LoginMutation(input("wrong-password"))).execute()
                    .getDataAssertNoErrorOrRuntimeException()
            }
        }
        assertEquals("BAD_USER_INPUT", e.firstCode)
        assertEquals("Invalid email or password", e.errorMessage)
    }
}
