/*
 * Draws a horizontal row of small circular dots marking the current position in a sequence,
 * highlighting the dot whose zero-based position equals currentIndex. forcedStyle changes only the
 * highlighted dot's colour.
 */
package se.talrolor.garraro.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.talrolor.garraro.R
import se.talrolor.garraro.data.model.LightMode

/**
 * A currentIndex outside 0 until nrOfDots leaves every dot unselected, and nrOfDots of zero or
 * less draws an empty row.
 */
@Composable
fun PageControl(
    nrOfDots: Int,
    currentIndex: Int,
    modifier: Modifier = Modifier,
    forcedStyle: LightMode? = null,
) {
    Row(
        modifier = modifier
            .padding(12.dp, 8.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp, alignment = Alignment.CenterHorizontally),
    ) {
        repeat(nrOfDots) { i ->
            val color =
                if (currentIndex == i) {
                    // With no forced style the selected dot uses its own colour resource; LIGHT
                    // forces black and DARK forces white.
                    when (forcedStyle) {
                        null -> colorResource(R.color.page_control_dot_selected)
                        LightMode.LIGHT -> colorResource(R.color.colorBlack)
                        LightMode.DARK -> colorResource(R.color.colorWhite)
                    }
                } else {
                    colorResource(R.color.page_control_dot)
                }

            // Clipping to CircleShape before background makes the 8dp square fill as a circle.
            Box(
                modifier =
                    Modifier
                        .clip(CircleShape)
                        .background(color)
                        .size(8.dp),
            )
        }
    }
}

@Preview
@Composable
private fun PageControlPreview() {
    // Five dots with index 3, the fourth dot, selected.
    PageControl(5, 3)
}

@Preview
@Composable
private fun PageControlSmallPreview() {
    PageControl(2, 1)
}
