/*
 * A leaderboard's participants, each with answer counts and times.
 */
package com.galridex.reader.models

data class LeaderBoardDetail(val users: List<UserSession>)
