package app.liveclass

/** A live-class item's detail as the server sends it under "data". */
data class DataWrapper(val data: Map<String, Any?>?)
