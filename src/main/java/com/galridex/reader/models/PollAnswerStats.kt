/*
 * The correct answers of a poll, one string each.
 */
package com.galridex.reader.models

data class PollAnswerStats(val correctAnswers: List<String>)
