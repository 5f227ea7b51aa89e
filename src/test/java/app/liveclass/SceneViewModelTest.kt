/*
 * Checks that the scene view model publishes the server's scene URL as a one-time event and leaves
 * the error empty on success. On failure the error holds either the server's message or the
 * connection failure text.
 */
package app.liveclass

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SceneViewModelTest : LiveServerTestSupport() {

    private val viewModel = SceneViewModel(app)

    @Test
    fun sceneUrlArrivesOnceAndServerErrorMessageGoesToError() {
        val urls = mutableListOf<String>()
        viewModel.getSceneUrl().observeForever { urls += it }
        viewModel.fetchSceneUrl()
        waitForWork(viewModel)
        assertEquals(listOf(server.url + "scenes/classroom.glb"), urls)
        val late = mutableListOf<String>()
        // An observer added after delivery receives nothing, so the URL is consumed once and not
        // replayed.
        viewModel.getSceneUrl().observeForever { late += it }
        assertEquals(emptyList<String>(), late)
        assertEquals("", viewModel.getError().value)

        server.fail("v1/live/scenes", 503, "Scenes are down")
        viewModel.fetchSceneUrl()
        waitForWork(viewModel)
        assertEquals("Scenes are down", viewModel.getError().value)
        // A failed fetch emits no further URL.
        assertEquals(1, urls.size)

        // Stopping the server turns the next fetch into a connection failure instead of an HTTP
        // error.
        server.stop()
        viewModel.fetchSceneUrl()
        waitForWork(viewModel)
        assertTrue(viewModel.getError().value!!.startsWith("Failed to connect"))
    }
}
