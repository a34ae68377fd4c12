/*
 * Draws the top strip of a modal sheet: a small grab bar, a bold title with an optional subtitle,
 * and a round close button. ModalHeader centres a ModalHandle at the top, then lays out a row
 * where the text column sits beside a fixed 32 dp button. Tapping the button calls onClose.
 * Colours and text styles come from app resources and the shared heading and body style helpers.
 */
package se.talrolor.garraro.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.talrolor.garraro.R

/**
 * Fixed 54 by 4 dp pill. The caller's modifier is applied before the size, so any padding passed
 * in lies outside the pill rather than shrinking it.
 */
@Composable
fun ModalHandle(modifier: Modifier) {
    Box(
        modifier = modifier
            .width(54.dp)
            .height(4.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(colorResource(R.color.systemGray3))
    )
}

@Composable
fun ModalHeader(
    onClose: () -> Unit,
    title: String,
    modifier: Modifier = Modifier,
    supportingText: String? = null,
    customCloseButtonPainter: Painter? = null
) {
    // Only the top corners are rounded, so the bottom edge can sit flush against whatever content
    // follows. The clip comes before the background so the fill takes the rounded shape.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            )
            .background(colorResource(R.color.colorBackgroundDark))
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        ModalHandle(
            Modifier
                .padding(top = 6.dp, bottom = 2.dp)
                .align(Alignment.CenterHorizontally)
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the text column whatever width is left after the 32 dp button and
            // the 16 dp gap, so a long title wraps instead of pushing the button off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    style = heading02TextStyle(
                        WeightStyle.BOLD,
                        R.color.textColor
                    )
                )
                // When supportingText is null no Text is emitted, so the column adds no extra 4 dp
                // gap.
                supportingText?.let {
                    Text(
                        text = it,
                        style = bodyTextStyle(
                            WeightStyle.SEMI_BOLD,
                            R.color.textSubtitleColor
                        )
                    )
                }
            }

            // A custom painter replaces the default drawable only when one is given. Clipping to a
            // circle before clickable keeps the press ripple round.
            Image(
                painter = customCloseButtonPainter ?: painterResource(R.drawable.modal_close_button),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .clickable {
                        onClose()
                    }
            )
        }
    }
}

/**
 * Uses the default close icon and modifier, with placeholder strings.
 */
@Preview(showBackground = true)
@Composable
private fun ModalHeaderPreview() {
    ModalHeader(
        onClose = {},
        title = "Title",
        supportingText = "Supporting Text"
    )
}
