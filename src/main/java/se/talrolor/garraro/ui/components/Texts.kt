/*
 * Shows text followed by an animated row of up to four dots that repeats forever. An infinite
 * transition moves an integer count linearly from 0 toward 4 over each cycleDuration and then
 * restarts at 0. The displayed string is rebuilt from that count as it changes.
 */
package se.talrolor.garraro.ui.components

import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

@Composable
fun AnimateDottedText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    cycleDuration: Int = 1000
) {
    val transition = rememberInfiniteTransition("Dots Transition")

    // With the default 1000 ms cycle, the count climbs one step roughly every 250 ms. At count 2
    // the suffix is two dots and two spaces.
    val dotsCount = transition.animateValue(
        initialValue = 0,
        targetValue = 4,
        typeConverter = Int.Companion.VectorConverter,
        animationSpec = infiniteRepeatable(
            animation = tween(cycleDuration, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "Visible Dots Count"
    )

    // Trailing spaces pad the hidden dots so the text keeps a constant length
    Text(
        text = text + ".".repeat(dotsCount.value) + " ".repeat(4 - dotsCount.value),
        modifier = modifier,
        style = style,
    )
}
