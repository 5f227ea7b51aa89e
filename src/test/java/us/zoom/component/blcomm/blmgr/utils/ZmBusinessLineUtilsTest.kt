/*
 * Checks runInThreadModeBlocked and runInThreadModeNonBlocked, which take a thread-mode ordinal
 * and a block. Unspecified runs the block on the caller's thread. Default runs it on another
 * thread, and the blocked form waits up to BLOCK_WAITING_TIMEOUT for its value, giving null once
 * the wait runs out.
 */
package us.zoom.component.blcomm.blmgr.utils

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.component.businessline.dependentapi.communication.IZmBusinessLineThreadMode

@RunWith(RobolectricTestRunner::class)
class ZmBusinessLineUtilsTest {

    @Test
    fun unspecifiedRunsOnTheCallersThread() {
        val caller = Thread.currentThread()
        assertSame(caller, runInThreadModeBlocked(IZmBusinessLineThreadMode.Unspecified.ordinal) { Thread.currentThread() })
    }

    @Test
    fun defaultModeReturnsTheBlocksValueFromAnotherThread() {
        val caller = Thread.currentThread()
        val result = runInThreadModeBlocked(IZmBusinessLineThreadMode.Default.ordinal) { Thread.currentThread() to 42 }
        assertEquals(42, result!!.second)
        // Compares identity, so this proves the block ran on a thread other than the caller's.
        assertTrue(result.first !== caller)
    }

    @Test
    fun blockOutlastingTheTimeoutGivesNull() {
        val result = runInThreadModeBlocked(IZmBusinessLineThreadMode.Default.ordinal) {
            // Sleeps 300 ms past the timeout, so the wait ends before the block returns.
            Thread.sleep(BLOCK_WAITING_TIMEOUT + 300)
            "late"
        }
        assertNull(result)
    }

    @Test
    fun nonBlockedFormRunsTheBlock() {
        val done = CountDownLatch(1)
        runInThreadModeNonBlocked(IZmBusinessLineThreadMode.Default.ordinal) { done.countDown() }
        // The non-blocked form returns no value, so a latch with a 5 s limit shows that the block
        // ran.
        assertTrue(done.await(5, TimeUnit.SECONDS))
    }
}
