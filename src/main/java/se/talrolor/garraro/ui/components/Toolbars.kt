/*
 * Draws a top navigation bar in Jetpack Compose: a dark full-width column holding a 56dp row with
 * a 1dp divider under it. The row has an optional back arrow on the left, a single-line title in
 * the middle and an optional text action on the right. Both side slots are weighted boxes that are
 * laid out even when empty, so the title always sits between two equal slots. The callbacks are
 * nullable and run only on a tap, and the preview renders the bar with both controls and a
 * disabled action.
 */
package se.talrolor.garraro.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.talrolor.garraro.R

/**
 * Holds no state of its own. hasBackButton and hasActionLabel decide whether each side slot gets
 * content, while actionLabelText, actionEnabled and the two callbacks only matter when the
 * matching flag is true.
 */
@Composable
fun TopNavigationBar (
    title: String,
    hasBackButton: Boolean = false,
    hasActionLabel: Boolean = false,
    actionLabelText: String = "",
    actionEnabled: Boolean = true,
    onClickBack: (() -> Unit)? = null,
    onClickAction: (() -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.colorBackgroundDark)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ){
            // This box has the same weight as the right slot, so the two split evenly whatever
            // width the title leaves. For example, on a 360dp bar with a 100dp title, each side
            // gets 130dp.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                if (hasBackButton) {
                    // A 32dp rounded target around a 24dp arrow; clip comes before clickable so
                    // the ripple keeps the rounded shape.
                    Box(
                        Modifier
                            .padding(start = 8.dp)
                            .size(32.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .clickable(onClick = { onClickBack?.invoke() }),
                        contentAlignment = Alignment.Center,

                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.left_arrow),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp)
                        )
                    }
                }
            }

            // The title is unweighted and measured before the weighted boxes, on one line and at
            // most half the bar wide, so each side box keeps at least a quarter; Ellipsis cuts off
            // a longer title.
            Text(
                text = title,
                modifier = Modifier.layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints.copy(maxWidth = constraints.maxWidth / 2))
                    // Reports the placeable's own size, so on a 360dp bar the title takes at most
                    // 180dp and no more than its text needs.
                    layout(placeable.width, placeable.height) { placeable.place(0, 0) }
                },
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = bodyTextStyle(
                    weightStyle = WeightStyle.SEMI_BOLD,
                    color = R.color.textColor
                )
            )
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                if (hasActionLabel) {
                    // Dimmed to half opacity when actionEnabled is false, and clipped before
                    // clickable so the ripple follows the 6dp corners.
                    Box(
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .alpha(if (actionEnabled) 1f else 0.5f)
                            .clip(RoundedCornerShape(6.dp))
                            .clickable {
                                // A disabled action still takes taps, so this check is what keeps
                                // onClickAction from running.
                                if(actionEnabled) { onClickAction?.invoke() }
                            }
                    ) {
                        Text(
                            actionLabelText,
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                            style = bodyTextStyle(
                                weightStyle = WeightStyle.SEMI_BOLD,
                                color =R.color.colorPrimary
                            )
                        )
                    }
                }
            }
        }
        // Sits under the row inside the column, which makes the whole bar 57dp tall.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = colorResource(R.color.divider_color)
        )
    }
}

/**
 * Shows both slots filled with actionEnabled false, so the dimmed action appears beside the back
 * arrow.
 */
@Preview(showBackground = true)
@Composable
private fun TopNavBarPreview() {
    TopNavigationBar(
        title = "Title",
        hasBackButton = true,
        hasActionLabel = true,
        actionLabelText = "Action",
        actionEnabled = false
    )
}
