/*
 * Draws three toggle controls for Compose screens: a radio button and a checkbox that share one
 * private circular frame, and a themed wrapper around the Material 3 switch. The radio button and
 * checkbox take no callback, so the caller owns the state and passes a new isActive after each
 * change. Only the switch reports taps, through onSwitch. The previews at the end show each
 * control both on and off.
 */
package se.talrolor.garraro.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.talrolor.garraro.R

@Composable
fun RadioButtonToggle(
    modifier: Modifier = Modifier,
    isActive: Boolean
) {
    // Only the inner content differs from CheckboxToggle; the ring, its size and its border colour
    // all come from BaseToggle.
    BaseToggle(modifier, { Dot() }, isActive)
}

@Composable
fun CheckboxToggle(
    modifier: Modifier = Modifier,
    isActive: Boolean
) {
    // The check image is sized to match the 24 dp frame that BaseToggle draws around it.
    BaseToggle(modifier, {
        Image(
            painter = painterResource(id = R.drawable.checkbox_checked),
            contentDescription = null,
            modifier = modifier.size(24.dp)
        )
    }, isActive)
}

@Composable
fun SwitchToggle(
    isActive: Boolean,
    onSwitch: (isActive: Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Each disabled colour is its enabled counterpart at 50% alpha. Setting thumbContent to null
    // leaves the thumb without an icon in both states.
    Switch(
        checked = isActive,
        onCheckedChange = onSwitch,
        modifier = modifier,
        thumbContent = null,
        colors = SwitchDefaults.colors(
            checkedThumbColor = Color.White,
            checkedTrackColor = colorResource(id = R.color.colorPrimary),
            checkedBorderColor = colorResource(id = R.color.colorPrimary),
            uncheckedThumbColor = Color.White,
            uncheckedTrackColor = colorResource(id = R.color.switch_inactive_background),
            uncheckedBorderColor = colorResource(id = R.color.switch_inactive_border),
            disabledCheckedThumbColor = Color.White,
            disabledCheckedTrackColor = colorResource(id = R.color.colorPrimary).copy(alpha = 0.5f),
            disabledCheckedBorderColor = colorResource(id = R.color.colorPrimary).copy(alpha = 0.5f),
            disabledUncheckedThumbColor = Color.White.copy(alpha = 0.5f),
            disabledUncheckedTrackColor = colorResource(id = R.color.switch_inactive_background).copy(
                alpha = 0.5f
            ),
            disabledUncheckedBorderColor = colorResource(id = R.color.switch_inactive_border).copy(
                alpha = 0.5f
            )
        )
    )
}

@Composable
private fun BaseToggle(
    modifier: Modifier,
    activeContent: @Composable BoxScope.() -> Unit,
    isActive: Boolean
) {
    Box(
        modifier = modifier
            .size(24.dp)
            .border(
                width = 2.dp,
                color = colorResource(id = if (isActive) R.color.colorPrimary else R.color.toggle_button_default_border),
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        // When inactive, nothing is composed inside the frame, so the toggle shows as an empty
        // ring. The active content runs in BoxScope and is centred by contentAlignment.
        if (isActive) activeContent()
    }
}

/**
 * Each preview pair renders one control on and off. The switch previews pass a no-op onSwitch, so
 * tapping them in a preview does not change their state.
 */
@Composable
@Preview
private fun RadioButtonActivePreview() {
    RadioButtonToggle(isActive = true)
}

@Composable
@Preview
private fun RadioButtonInactivePreview() {
    RadioButtonToggle(isActive = false)
}

@Composable
@Preview
private fun CheckboxActivePreview() {
    CheckboxToggle(isActive = true)
}

@Composable
@Preview
private fun CheckboxInactivePreview() {
    CheckboxToggle(isActive = false)
}

@Composable
@Preview
private fun SwitchActivePreview() {
    SwitchToggle(isActive = true, onSwitch = {})
}

@Composable
@Preview
private fun SwitchInactivePreview() {
    SwitchToggle(isActive = false, onSwitch = {})
}
