/*
 * Formats an amount string as currency text, using US number conventions and the currency code
 * stored in the session.
 */
package com.galridex.reader.utility

import com.galridex.applicationlevel.ApplicationLevel
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object PriceFormatter {
    /** The amount in the session's currency; blank when there is no amount. */
    @JvmStatic
    fun formatPrice(amount: String?): String {
        // A null or non-numeric amount, e.g. "abc", returns an empty string.
        val value = amount?.toDoubleOrNull() ?: return ""
        val format = NumberFormat.getCurrencyInstance(Locale.US)
        val currency = SessionUtility.getInstance(ApplicationLevel.getInstance()).currency
        // An empty stored code keeps the US default, USD; "EUR" with 12.5 gives €12.50.
        if (currency.isNotEmpty()) format.currency = Currency.getInstance(currency)
        return format.format(value)
    }
}
