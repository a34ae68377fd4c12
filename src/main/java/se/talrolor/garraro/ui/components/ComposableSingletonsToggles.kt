/*
 * Holds a shared composable that draws a 16 dp circle filled with the primary colour. It runs in a
 * BoxScope, so the enclosing Box decides where the circle sits.
 */
package se.talrolor.garraro.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import se.talrolor.garraro.R

internal val toggleLambda: @Composable BoxScope.() -> Unit = @Composable {
    Box(modifier = Modifier
        .size(16.dp)
        .background(color = colorResource(id = R.color.colorPrimary), CircleShape))
}
