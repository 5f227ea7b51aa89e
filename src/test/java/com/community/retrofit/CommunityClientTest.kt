/*
 * Calls the community API client against the local test server. With a user id it reads entities,
 * channels and a channel's detail. Suspending calls return a network response wrapper, and a plain
 * call is executed synchronously. Server errors come back as a Failure carrying the server's
 * message.
 */
package com.community.retrofit

import appserver.AppServer
import com.galridex.reader.community.ChannelModel
import com.galridex.reader.community.Entity
import com.galridex.reader.retrofit.NetworkResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommunityClientTest {
    private val server = AppServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun reachesTheServerWithTheSignedInUser() = runBlocking {
        val api = CommunityClient.api("u1")

        val entities = api.getEntities() as NetworkResponse.Success
        assertEquals(listOf(Entity("e1", "Galridex learners", "u1")), entities.data.entities)
        val channels = api.getChannels("e1") as NetworkResponse.Success
        assertEquals(listOf("general", "maths-doubts"), channels.data.channels!!.map { it.name })
        // The underscored variant returns a call that is executed synchronously, and its body is
        // the bare channel model.
        assertEquals(ChannelModel("ch2", "maths-doubts"), api.getChannelDetail_("e1", "ch2").execute().body())
    }

    @Test
    fun anUnknownChannelOrNoUserGivesTheServersMessage() = runBlocking {
        assertEquals(NetworkResponse.Failure(ErrorResponse("No channel nope")), CommunityClient.api("u1").getChannelDetail("e1", "nope"))
        // A null user gets the server's not-signed-in message as a Failure rather than an
        // exception.
        assertEquals(NetworkResponse.Failure(ErrorResponse("Not signed in")), CommunityClient.api(null).getEntities())
    }
}
