/*
 * Draws one option of a single-choice list as a full-width row, with a radio indicator followed by
 * the text. The row holds no state: selected comes from the caller, and tapping only calls
 * onClick, so the caller must update selected for the indicator to change.
 */
package se.talrolor.garraro.ui.places

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.talrolor.garraro.R
import se.talrolor.garraro.ui.components.RadioButtonToggle
import se.talrolor.garraro.ui.components.WeightStyle
import se.talrolor.garraro.ui.components.bodyTextStyle

/**
 * A tappable row with a radio button and its option text; the whole row selects the option.
 */
@Composable
fun RadioSelectionRow(optionText: String, selected: Boolean, onClick: () -> Unit) {
    // clickable comes before padding, so the padded margin is part of the tap area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButtonToggle(isActive = selected)
        // weight(1f) gives the text the width left after the indicator and spacing, so long text
        // wraps instead of pushing the row wider.
        Text(
            text = optionText,
            modifier = Modifier.weight(1f),
            style = bodyTextStyle(WeightStyle.REGULAR, R.color.textColor)
        )
    }
}
