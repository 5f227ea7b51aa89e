/*
 * An AppCompatTextView with no behaviour of its own, which XML layouts can create through its
 * two-argument constructor.
 */
package dyte.io.uikit.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class DyteLabel(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
