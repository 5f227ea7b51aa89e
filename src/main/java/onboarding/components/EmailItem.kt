/*
 * One row of the email picker: the email, in bold while it is the selected one.
 */
package onboarding.components

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.R

@Composable
fun EmailItem(modifier: Modifier, email: String, selected: Boolean) {
    Row(modifier = modifier) {
        Text(
            text = email,
            style = TextStyle(fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.manrope_regular)),
                fontWeight = if (selected) FontWeight(700) else FontWeight.Normal)
        )
    }
}
