/*
 * Checks that a JSON message sent by a local socket server reaches EventBus subscribers as a
 * MessageMainResponse once SocketManager has connected. The test object is itself the subscriber,
 * and it puts each message into a blocking queue. The test thread then waits on that queue,
 * whichever thread posts the event.
 */
package unnamed

import com.galridex.reader.community.MessageMainResponse
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import socketserver.CommunitySocketServer

@RunWith(RobolectricTestRunner::class)
class SocketManagerTest {
    private val server = CommunitySocketServer.start()
    private val received = LinkedBlockingQueue<MessageMainResponse>()

    @Subscribe
    fun onMessage(message: MessageMainResponse) {
        received += message
    }

    @After
    fun stop() {
        // Unregistering comes first, so a late message cannot reach a finished test; the socket is
        // then closed before its server.
        EventBus.getDefault().unregister(this)
        SocketManager.disconnect()
        server.stop()
    }

    @Test
    fun aMessageFromTheSocketReachesEventBusSubscribers() {
        EventBus.getDefault().register(this)
        SocketManager.connect()
        val end = System.currentTimeMillis() + 10_000
        // Checks the server's connection count every 10 ms for up to 10 s; check throws "not
        // connected" once the deadline passes.
        while (server.connected == 0) {
            check(System.currentTimeMillis() < end) { "not connected" }
            Thread.sleep(10)
        }

        server.send("""{"message": {"text": "Hello", "attachment": []}, "channel": {"id": "ch1", "name": "general"}}""")

        // poll gives null after 10 s without a message, and the !! then fails the test.
        val message = received.poll(10, TimeUnit.SECONDS)!!
        assertEquals("Hello", message.message!!.text)
        assertEquals("ch1", message.channel!!.id)
    }
}
