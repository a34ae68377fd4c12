/*
 * Jetpack Compose buttons for the app: the public buttons each pick colours, border and a row of
 * content (icon or spinner, label, checkbox) and pass them to one private base button. The base
 * button turns a ButtonSize and a button state into minimum height, corner shape, shadow, alpha,
 * enabled flag and content padding, so every variant shares the same geometry. The preview
 * functions at the end render the primary and secondary buttons once for each size and each state
 * supplied by the preview parameter providers.
 */
package se.talrolor.garraro.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import se.talrolor.garraro.R

/**
 * A non-null forceEnabled wins over the enabled flag of buttonState. Whether an icon or label is
 * present comes from the ButtonType's own hasIcon and hasLabel rather than from its subclass.
 */
@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    buttonType: ButtonType,
    modifier: Modifier = Modifier,
    buttonSize: ButtonSize = ButtonSize.LARGE,
    centeredContent: Boolean = true,
    forceEnabled: Boolean? = null,
    buttonState: PrimaryButtonState = PrimaryButtonState.DEFAULT
) {
    BaseButton(
        onClick = onClick,
        buttonSize = buttonSize,
        buttonState = buttonState,
        modifier = modifier,
        hasIcon = buttonType.hasIcon,
        hasLabel = buttonType.hasLabel,
        backgroundColor = colorResource(id = R.color.colorPrimary),
        contentColor = colorResource(id = R.color.colorWhite),
        forceEnabled = forceEnabled
    ) {
        // While loading, a spinner the size of the icon takes the icon's place. It is always
        // followed by a spacer, even when the type has no label.
        if (buttonState == PrimaryButtonState.LOADING) {
            CircularProgressIndicator(
                modifier = Modifier.size(buttonSize.imageSize.dp),
                color = colorResource(id = R.color.colorWhite),
                strokeWidth = 2.dp,
                trackColor = colorResource(id = R.color.colorTransparent),
            )

            Spacer(modifier = Modifier.width(buttonSize.textToIconPadding.dp))

        } else {
            // The icon is drawn only when not loading. Only IconAndLabel gets the gap after it, so
            // an icon-only button stays centred in its square.
            buttonType.leftImageResourceId?.let { leftImageResourceId ->
                Image(
                    painter = painterResource(id = leftImageResourceId),
                    contentDescription = null,
                    modifier = Modifier.size(buttonSize.imageSize.dp)
                )

                if (buttonType is ButtonType.IconAndLabel) {
                    Spacer(modifier = Modifier.width(buttonSize.textToIconPadding.dp))
                }
            }
        }

        // When centeredContent is false, weight(1f) makes the label take all remaining row width
        // and start-aligns it, so icon and text sit at the leading edge.
        buttonType.titleResourceId?.let { titleResourceId ->
            Text(
                text = stringResource(id = titleResourceId),
                modifier = if (centeredContent) Modifier else Modifier.weight(1f),
                textAlign = if (centeredContent) TextAlign.Center else TextAlign.Start,
                style = buttonSize.primaryTextStyle()
            )
        }
    }
}

/**
 * forcedStyle, when given, replaces the background, text and border colours. Otherwise the theme's
 * button background and text colours apply. Here hasIcon and hasLabel are worked out from the
 * ButtonType subclass, not from its properties.
 */
@Composable
fun SecondaryButton(
    onClick: () -> Unit,
    buttonType: ButtonType,
    modifier: Modifier = Modifier,
    buttonSize: ButtonSize = ButtonSize.LARGE,
    buttonState: SecondaryButtonState = SecondaryButtonState.DEFAULT,
    centeredContent: Boolean = true,
    forcedStyle: ForcedSecondaryColorStyle? = null
) {
    val backgroundColor = colorResource(
        id = forcedStyle?.backgroundColorResourceId ?: R.color.button_background
    )

    val contentColor = colorResource(id = forcedStyle?.textColoResourceId ?: R.color.textColor)

    // The 1 dp border colour depends on both the state and forcedStyle, so a SELECTED button can
    // be told apart by its outline.
    BaseButton(
        onClick = onClick,
        buttonSize = buttonSize,
        buttonState = buttonState,
        modifier = modifier,
        hasIcon = buttonType !is ButtonType.NoIcon,
        hasLabel = buttonType !is ButtonType.NoLabel,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        border = BorderStroke(1.dp, colorResource(id = buttonState.getBorderColor(forcedStyle)))
    ) {
        buttonType.leftImageResourceId?.let { leftImageResourceId ->
            Image(
                painter = painterResource(id = leftImageResourceId),
                contentDescription = null,
                modifier = Modifier.size(buttonSize.imageSize.dp)
            )

            if (buttonType is ButtonType.IconAndLabel) {
                Spacer(modifier = Modifier.width(buttonSize.textToIconPadding.dp))
            }
        }

        // The text style also changes with selection, passing forcedStyle on so a forced colour
        // still applies to the label.
        buttonType.titleResourceId?.let { titleResourceId ->
            Text(
                text = stringResource(id = titleResourceId),
                modifier = if (centeredContent) Modifier else Modifier.weight(1f),
                textAlign = if (centeredContent) TextAlign.Center else TextAlign.Start,
                style = buttonSize.secondaryTextStyle(
                    selected = buttonState == SecondaryButtonState.SELECTED,
                    forcedColorStyle = forcedStyle
                )
            )
        }
    }
}

/**
 * A label-only secondary-style button with a trailing checkbox. isChecked maps to SELECTED or
 * DEFAULT, so border and text style follow the checked value. The title is a plain string rather
 * than a resource id.
 */
@Composable
fun CheckmarkButton(
    isChecked: Boolean,
    onClick: () -> Unit,
    title: String,
    modifier: Modifier = Modifier,
    buttonSize: ButtonSize = ButtonSize.LARGE,
    forcedStyle: ForcedSecondaryColorStyle? = null
) {
    val buttonState = if (isChecked) {
        SecondaryButtonState.SELECTED
    } else {
        SecondaryButtonState.DEFAULT
    }

    BaseButton(
        onClick = onClick,
        buttonSize = buttonSize,
        buttonState = buttonState,
        modifier = modifier,
        hasIcon = false,
        hasLabel = true,
        backgroundColor = colorResource(id = forcedStyle?.backgroundColorResourceId
            ?: R.color.button_background),
        contentColor = colorResource(id = forcedStyle?.textColoResourceId
            ?: R.color.textColor),
        border = BorderStroke(1.dp, colorResource(id = buttonState.getBorderColor(forcedStyle)))
    ) {
        // weight(1f) pushes the checkbox to the trailing edge. The end padding keeps a gap between
        // a long title and the checkbox.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(end = buttonSize.textToIconPadding.dp),
            style = buttonSize.secondaryTextStyle(
                selected = buttonState == SecondaryButtonState.SELECTED,
                forcedColorStyle = forcedStyle
            )
        )

        // The checkbox shows the same isChecked value the state was derived from, so the two
        // always agree.
        CheckboxToggle(isActive = isChecked)
    }
}

/**
 * Shared layout for every button. The caller's modifier comes first, so its own size constraints
 * are applied before the minimum height set here.
 */
@Composable
private fun BaseButton(
    onClick: () -> Unit,
    buttonSize: ButtonSize,
    buttonState: BaseButtonState,
    modifier: Modifier,
    hasIcon: Boolean,
    hasLabel: Boolean,
    backgroundColor: Color,
    contentColor: Color,
    border: BorderStroke? = null,
    forceEnabled: Boolean? = null,
    content: @Composable RowScope.() -> Unit
) {
    // defaultMinSize lets tall content grow the button. Without a label the width is fixed to the
    // height, giving a square, for example a height of 48 gives a 48 by 48 button.
    val buttonModifier = modifier
        .defaultMinSize(
            minHeight = buttonSize.height.dp
        )
        .then(if (!hasLabel) Modifier.width(buttonSize.height.dp) else Modifier)

    // The shadow uses the same rounded shape as the button so it follows the corners. Its
    // elevation comes from the state and the size together.
    Button(
        onClick = onClick,
        modifier = buttonModifier
            .shadow(
                elevation = buttonState.getShadowElevation(buttonSize).dp,
                shape = RoundedCornerShape(buttonSize.cornerRadius.dp),
                ambientColor = colorResource(id = R.color.button_shadow),
                spotColor = colorResource(id = R.color.button_shadow)
            )
            .alpha(buttonState.alpha),
        enabled = forceEnabled ?: buttonState.enabled,
        shape = RoundedCornerShape(buttonSize.cornerRadius.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = backgroundColor,
            contentColor = contentColor,
            disabledContainerColor = backgroundColor,
            disabledContentColor = contentColor
        ),
        elevation = null,
        border = border,
        contentPadding = PaddingValues(
            start = if (hasIcon) buttonSize.iconToEdgePadding.dp else buttonSize.textToEdgePadding.dp,
            top = buttonSize.verticalPadding.dp,
            end = if (hasLabel) buttonSize.textToEdgePadding.dp else buttonSize.iconToEdgePadding.dp,
            bottom = buttonSize.verticalPadding.dp
        ),
        content = content
    )
}

/**
 * Renders one full-width primary button with icon and label for each ButtonSize from the provider.
 */
@Preview
@Composable
private fun PrimaryButtonSizePreview(
    @PreviewParameter(ButtonSizePreviewProvider::class)
    buttonSize: ButtonSize
) {
    PrimaryButton(
        onClick = {},
        buttonType = ButtonType.IconAndLabel(R.string.garraro, R.drawable.floppy_disk_white),
        modifier = Modifier.fillMaxWidth(),
        buttonSize = buttonSize
    )
}

/**
 * Renders the primary button for each PrimaryButtonState, including the loading spinner.
 */
@Preview
@Composable
private fun PrimaryButtonStatePreview(
    @PreviewParameter(PrimaryButtonStatePreviewProvider::class)
    buttonState: PrimaryButtonState
) {
    PrimaryButton(
        onClick = {},
        buttonType = ButtonType.IconAndLabel(R.string.garraro, R.drawable.floppy_disk_white),
        modifier = Modifier.fillMaxWidth(),
        buttonState = buttonState
    )
}

/**
 * The secondary previews use the non-white drawable, which suits the light secondary background.
 */
@Preview
@Composable
private fun SecondaryButtonSizePreview(
    @PreviewParameter(ButtonSizePreviewProvider::class)
    buttonSize: ButtonSize
) {
    SecondaryButton(
        onClick = {},
        buttonType = ButtonType.IconAndLabel(R.string.garraro, R.drawable.floppy_disk),
        modifier = Modifier.fillMaxWidth(),
        buttonSize = buttonSize
    )
}

/**
 * Renders the secondary button for each SecondaryButtonState, showing how border and text change
 * with selection.
 */
@Preview
@Composable
private fun SecondaryButtonStatePreview(
    @PreviewParameter(SecondaryButtonStatePreviewProvider::class)
    buttonState: SecondaryButtonState
) {
    SecondaryButton(
        onClick = {},
        buttonType = ButtonType.IconAndLabel(R.string.garraro, R.drawable.floppy_disk),
        modifier = Modifier.fillMaxWidth(),
        buttonState = buttonState
    )
}
