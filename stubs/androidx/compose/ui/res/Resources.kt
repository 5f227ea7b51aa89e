/* Stand-in for Compose's resource readers: they read the app's resources through LocalContext. */
package androidx.compose.ui.res

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext

@Composable
fun colorResource(id: Int) = Color(LocalContext.current.getColor(id).toLong() and 0xFFFFFFFFL)

class DrawablePainter(val id: Int, val drawable: Drawable) : Painter()

@Composable
fun painterResource(id: Int) = DrawablePainter(id, LocalContext.current.getDrawable(id)!!)
