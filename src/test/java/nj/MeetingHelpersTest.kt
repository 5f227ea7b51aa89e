/*
 * Checks the small wrappers in nj that report a MeetingError, pass on a result value or run a
 * callback, plus MeetingErrorHandler and two connection-state helpers. Each wrapper is built with
 * an optional callback and then invoked as a function. The tests check that the callback fires
 * exactly once and that a null callback is skipped without error. The error handler is checked for
 * delivering on the main thread rather than on the caller's thread.
 */
package nj

import android.os.Looper
import gj.MeetingError
import gj.MeetingErrorCode
import hl.ConnectionState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import platform.DevicePlatformUtils

@RunWith(RobolectricTestRunner::class)
class MeetingHelpersTest {

    /**
     * Each pair holds the error code a wrapper must report. A suspend lambda lets both plain and
     * suspending wrappers run the same way, and InitFailedNotifier gets a null guard because it is
     * built only from a non-null callback.
     */
    private val helpers: List<Pair<MeetingErrorCode, suspend (((MeetingError) -> Unit)?) -> Unit>> = listOf(
        MeetingErrorCode.Meeting_Init_Failed to { c -> InitFailedCallback(c)() },
        MeetingErrorCode.Meeting_Init_Failed to { c -> InitFailedCallbackSuspend(c)() },
        MeetingErrorCode.Meeting_Init_Failed to { c -> InitFailedSuspendCallback(c)() },
        MeetingErrorCode.Meeting_Init_Failed to { c -> if (c != null) InitFailedNotifier(c)() },
        MeetingErrorCode.Invalid_Auth_Token to { c -> InvalidAuthTokenNotifySuspend(c)() },
        MeetingErrorCode.Invalid_Base_Url to { c -> InvalidBaseUrlNotifySuspend(c)() },
        MeetingErrorCode.Unknown_Error to { c -> UnknownErrorCallbackSuspend(c)() },
        MeetingErrorCode.Unknown_Error to { c -> UnknownErrorNotifySuspend(c)() }
    )

    @Test
    fun eachHelperReportsItsCodeAndSkipsANullCallback() = runBlocking {
        for ((code, helper) in helpers) {
            val reported = mutableListOf<MeetingErrorCode>()
            helper { reported += it.code }
            // The null run must neither throw nor report, so the list holds exactly the one code
            // from the run before it.
            helper(null)
            assertEquals(listOf(code), reported)
        }
        val values = mutableListOf<Any?>()
        ResultValueNotifyCallback({ values += it }, Result.success("a"))()
        ResultValueNotifySuspend({ values += it }, Result.success("b"))()
        // A null callback drops "c", and the null InvokeCallbackSuspend adds nothing, which leaves
        // a, b, d.
        ResultValueNotifySuspend(null, Result.success("c"))()
        InvokeCallbackSuspend { values += "d" }()
        InvokeCallbackSuspend(null)()
        assertEquals(listOf("a", "b", "d"), values)
    }

    @Test
    fun errorHandlerDeliversOnTheMainThread() {
        var thread: Thread? = null
        val worker = Thread {
            MeetingErrorHandler { thread = Thread.currentThread() }.onError(MeetingError(MeetingErrorCode.Unknown_Error))
            MeetingErrorHandler(null).onError(MeetingError(MeetingErrorCode.Unknown_Error))
        }
        worker.start()
        worker.join()
        // The worker has finished but thread is still null, so onError posted the call instead of
        // running it. Only idling the main looper delivers it, and the null handler must not throw
        // on the worker thread.
        assertNull(thread)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Looper.getMainLooper().thread, thread)
    }

    @Test
    fun connectionCheckIsFalseOnlyForDisconnectedAndFlowEmitReachesTheController() = runBlocking {
        val check = ConnectionStateNotEqualCheck()
        // values() follows declaration order, so only the third state, Disconnected, gives false;
        // input keeps the last state checked.
        assertEquals(listOf(true, true, false), ConnectionState.values().map { check.invokeWithState(it) })
        assertEquals(ConnectionState.Disconnected, check.input)

        val controller = MeetingController(DevicePlatformUtils())
        FlowEmitSuspend(controller, ConnectionState.Connected)()
        // The replay cache shows that the emitted state was stored in the controller's connection
        // flow.
        assertEquals(listOf(ConnectionState.Connected), controller.connectionFlow().replayCache)
    }
}
