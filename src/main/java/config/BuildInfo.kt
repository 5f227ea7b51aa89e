package config

object BuildInfo {
    private const val VERSION = "0.5.0"

    // Off in release builds: the HTTP log would print the Authorization header.
    private const val LOGGING_ENABLED = false

    fun isLoggingEnabled(): Boolean = LOGGING_ENABLED

    fun getVersion(): String = VERSION
}
