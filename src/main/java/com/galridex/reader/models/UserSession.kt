package com.galridex.reader.models

/** One participant's results in a leaderboard. */
data class UserSession(
    val name: String,
    val imageUrl: String?,
    val totalCorrectAnswers: Int,
    val totalAttempts: Int,
    val averageTimeTaken: Double,
    val timeTaken: Double?
)
