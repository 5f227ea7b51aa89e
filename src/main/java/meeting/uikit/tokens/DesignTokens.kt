package meeting.uikit.tokens

object DesignTokens {
    /** Spacing steps of 4dp. */
    enum class Spacing(val dp: Float) {
        TWO(8f)
    }
}
