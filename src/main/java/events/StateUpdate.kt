package events

/** A new screen state posted by a view model to its observers. */
data class StateUpdate(val state: Any)
