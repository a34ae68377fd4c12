/*
 * Draw callback that paints a white line along the bottom edge of the drawn area, across its full
 * width.
 */
package se.talrolor.garraro.ui.onboarding

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

private object DividerDrawBehind : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // Both ends sit at y = size.height, and 1 dp is converted to pixels, e.g. 2 px at
            // density 2.
            drawLine(
                color = Color.White,
                start = Offset(0f, size.height),
                end = Offset(size.width, size.height),
                strokeWidth = 1.dp.toPx()
            )
        }
    }

}
