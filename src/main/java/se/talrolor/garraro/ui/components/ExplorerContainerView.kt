/*
 * Draws a full-screen overlay of point-of-interest markers and reports taps on them to the caller.
 * Each marker is an arrow image turned by its bearing, with its category icon held upright in the
 * middle. The marker's size and its rounded x and y animate toward new values whenever they
 * change. A marker fades in when it first appears and vanishes with no exit animation.
 */
package se.talrolor.garraro.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.ExplorerPoiMarker
import se.talrolor.garraro.data.managers.ExplorerType
import se.talrolor.garraro.data.model.PlaceCategory
import kotlin.math.roundToInt

@Composable
fun ExplorerContainerView(
    markers: List<ExplorerPoiMarker>,
    onMarkerClicked: (ExplorerPoiMarker) -> Unit
) {
    Box(Modifier.fillMaxSize()) {
        // The list is drawn in reverse because later Box children paint on top. This way the first
        // marker in the list ends up topmost.
        for (marker in markers.reversed()) {
            // Keying by id lets each marker keep its animation state when the list is reordered.
            key(marker.id) {
                ExplorerPoiMarker(
                    marker = marker,
                    onClick = { onMarkerClicked.invoke(marker) }
                )
            }
        }
    }
}

@Composable
private fun ExplorerPoiMarker(
    marker: ExplorerPoiMarker,
    onClick: () -> Unit
) {
    val animatedMarkerSize by animateDpAsState(targetValue = marker.size.dp, label = "animatedSize")
    // The x and y are rounded to whole pixels before animating, so 10.6f becomes 11.
    val animatedPosition by animateIntOffsetAsState(
        targetValue = IntOffset(
            marker.x.roundToInt(),
            marker.y.roundToInt(),
        ),
        label = "animatedOffset"
    )

    // Visibility starts false and is set true in the effect, so AnimatedVisibility sees a change
    // and plays fadeIn. Because it is saveable, a restored marker starts visible and does not fade
    // in again.
    var visible by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(key1 = Unit) {
        visible = true
    }
    AnimatedVisibility(
        visible,
        Modifier
            .size(animatedMarkerSize)
            .absoluteOffset { animatedPosition }
            // Horizontally center based on size
            .absoluteOffset(-(animatedMarkerSize / 2))
            .graphicsLayer {
                // The box is shifted left by half its size, so this top-center pivot sits on the
                // marker's x,y point. The rotation therefore swings the marker around that point.
                transformOrigin = TransformOrigin(0.5f, 0f)
                rotationZ = marker.bearing
            },
        enter = fadeIn(),
        exit = ExitTransition.None
    ) {
        // With indication null, a tap draws no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Box(modifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null
        ) { onClick() }) {
            Image(
                modifier = Modifier.align(Alignment.Center),
                painter = painterResource(id = R.drawable.explorer_poi_arrow),
                contentDescription = null,
            )
            // Dividing by 1.3333 makes the icon about three quarters of the marker, so 48dp gives
            // roughly 36dp. Rotating by the negative bearing cancels the layer rotation, which
            // keeps the icon upright.
            Image(
                modifier =
                Modifier
                    .size(animatedMarkerSize / 1.3333f)
                    .align(Alignment.Center)
                    .rotate(-marker.bearing),
                painter = painterResource(marker.imageResourceId),
                contentDescription = null,
            )
        }
    }
}

/**
 * Shows one cafe marker in the IDE preview.
 */
@Preview
@Composable
private fun ExplorerPoiMarkerPreview() {
    ExplorerContainerView(
        listOf(
            ExplorerPoiMarker(
                "1",
                200f,
                200f,
                200f,
                48f,
                ExplorerType.Place(PlaceCategory.CAFE),
                PlaceCategory.CAFE.explorerPoiImageResource
            )
        ),
        onMarkerClicked = {}
    )
}
