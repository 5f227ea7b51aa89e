/*
 * Stand-in for the country code picker view (com.rilixtech, not served here): a LinearLayout that
 * shows the selected country calling code, by default the one of the device's region. It offers
 * no country list; the code is set from the app.
 */
package com.rilixtech.widget.countrycodepicker

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

class CountryCodePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    private val codeView = TextView(context).also { addView(it) }

    var selectedCountryCode: String = ""
        private set

    init {
        val code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(Locale.getDefault().country)
        setCountryForPhoneCode(if (code > 0) code else 1)
    }

    val selectedCountryCodeWithPlus: String
        get() = "+$selectedCountryCode"

    fun setCountryForPhoneCode(code: Int) {
        selectedCountryCode = code.toString()
        codeView.text = selectedCountryCodeWithPlus
    }
}
