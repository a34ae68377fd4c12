/*
 * Draws the filled centre dot of a selected radio button.
 */
package se.talrolor.garraro.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import se.talrolor.garraro.R

/**
 * The filled 12dp centre of an active radio button.
 */
@Composable
internal fun Dot() {
    // Clipping before the background keeps the fill inside the circle, so the 12dp box shows as a
    // round dot.
    Box(
        modifier = Modifier
            .size(12.dp)
            .clip(CircleShape)
            .background(colorResource(R.color.colorPrimary))
    )
}
