/*
 * Stand-in for the analytics service: it only records the events in memory.
 */
package com.galridex.reader.utility

import android.os.Bundle

/**
 * Records calls as strings in events; logPurchase keeps only orderId, amount and currency.
 */
object AnalyticsTracker {
    val events = mutableListOf<String>()

    fun trackMembershipPrompt(source: String) {
        events += "membership_prompt:$source"
    }

    fun setCurrentContext(context: String) {
        events += "context:$context"
    }

    fun logPurchase(
        items: Array<Bundle?>, currency: String, amount: String, itemName: String?, orderId: String?,
        success: Boolean, reason: String?, couponCode: String?, paymentMode: String?, transactionId: String?,
        paymentGateway: String?, discount: Double, tax: Double, isFree: Boolean, isRenewal: Boolean, source: String?
    ) {
        events += "purchase:$orderId:$amount $currency"
    }
}
