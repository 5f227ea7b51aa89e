/*
 * An AppCompatImageView with no behaviour of its own, which XML layouts can create through its
 * two-argument constructor.
 */
package dyte.io.uikit.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class DyteImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs)
