package com.galridex.reader.fragments

/** One ranked leaderboard row. */
data class LeaderboardItem(
    val name: String,
    val imageUrl: String?,
    val rank: Int,
    val text: String
)
