/*
 * Live session load states: Loading first, then Loaded with the session or Error with the network
 * failure.
 */
package com.galridex.reader.home.livesessions

import com.galridex.reader.models.LiveSessionModel
import com.galridex.reader.retrofit.NetworkFailure

sealed class LiveSessionState {
    object Loading : LiveSessionState()
    data class Loaded(val session: LiveSessionModel) : LiveSessionState()
    data class Error(val failure: NetworkFailure) : LiveSessionState()
}
