/*
 * Shows a screen where the user picks one of several email addresses and confirms the choice. The
 * composable keeps one saved index for the highlighted row. Tapping a row changes that index,
 * which recomposes the list to move the highlight and the selected flag. The confirm button passes
 * the email at that index to onClick. The back arrow only calls onBackPress and sends no
 * selection.
 */
package onboarding.components

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R

@Composable
fun MultipleEmailsScreen(onClick: (String) -> Unit, emailsList: List<String>, onBackPress: () -> Unit) {
    // The composition's context must be an Activity, otherwise this cast throws; the Activity is
    // used only to read string resources.
    val activity = LocalContext.current as Activity
    // Starts at 0, so the first email is preselected. rememberSaveable keeps the choice when the
    // Activity is recreated, for example on rotation.
    var selectedIndex by rememberSaveable { mutableIntStateOf(0) }
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(24.dp)) {
            Image(
                painter = painterResource(R.drawable.ic_back_new),
                contentDescription = "back arrow",
                modifier = Modifier.clickable { onBackPress() })
            Spacer(modifier = Modifier.size(32.dp))
            Text(
                text = activity.getString(R.string.multiple_emails_detected),
                color = Color.Unspecified,
                style = TextStyle(fontSize = 24.sp, fontFamily = FontFamily(Font(R.font.manrope_bold)), fontWeight = FontWeight(800))
            )
            Spacer(modifier = Modifier.size(24.dp))
            Text(
                text = activity.getString(R.string.carefully_select_one_email_you_like_to_continue_using),
                color = Color.Unspecified,
                style = TextStyle(fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.manrope_bold)), fontWeight = FontWeight(500))
            )
            Spacer(modifier = Modifier.size(24.dp))
            LazyColumn(modifier= Modifier
                .fillMaxWidth()) {
                // Rows are produced by position, and each index is compared with selectedIndex.
                items(emailsList.size){ index ->
                    val email = emailsList[index]
                    // Selected row gets a highlighted background
                    val backgroundColor = if(index == selectedIndex) colorResource(
                        R.color.selected_white_color) else Color.Unspecified
                    // Modifier order matters here. The border is drawn first, the clip then rounds
                    // the background inside it, and the padding comes last so the email text sits
                    // 12dp inside the highlighted area.
                    EmailItem(
                        Modifier
                            .clickable { selectedIndex = index }
                            .fillMaxWidth()
                            .border(2.dp, colorResource(R.color.stroke_blue_color), RoundedCornerShape(4.dp))
                            .clip(RoundedCornerShape(4.dp))
                            .background(backgroundColor)
                            .padding(12.dp),
                        email,
                        index == selectedIndex
                    )
                }
            }
            // The weighted spacer takes whatever height the unweighted children leave, which
            // pushes the button and the final spacer to the bottom edge.
            Spacer(modifier = Modifier.weight(1f))
            // The background comes after the clip, so the fill is rounded to the same 8dp corners
            // as the border.
            Button(modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .border(1.dp, colorResource(id = R.color.stroke_blue_color), RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(id = R.color.stroke_blue_color)), onClick = {
                onClick(emailsList[selectedIndex])
            }) {
                Text(text = activity.getString(R.string.use_this_email),
                    style = TextStyle(color = Color.Unspecified, fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.manrope_regular)),
                        fontWeight = FontWeight.Normal),
                    modifier = Modifier.align(alignment = Alignment.CenterVertically))
            }
            // Keeps a 24dp gap below the button, on top of the Column's own padding.
            Spacer(modifier = Modifier.size(24.dp))
        }
    }
}
