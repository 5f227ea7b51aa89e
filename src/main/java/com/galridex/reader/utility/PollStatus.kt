/*
 * Lists poll states, each with a fixed integer code from 0 to 4 in declaration order.
 */
package com.galridex.reader.utility

enum class PollStatus(val value: Int) {
    NO_POLL(0),
    POLL_RECEIVED(1),
    TIME_UP(2),
    CORRECT(3),
    INCORRECT(4)
}
