/*
 * Provides the app's Compose text inputs, all built on BasicTextField. Each one draws itself
 * through a shared rounded box, and the colours come from fieldColors, which picks a forced light
 * or dark set or follows the theme when lightMode is null. Labels and error text are added around
 * the box by the labelled variants. The password field is a labelled field with masking. The
 * click-only field reuses the label and the box without any text input.
 */
package se.talrolor.garraro.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import se.talrolor.garraro.R
import se.talrolor.garraro.data.model.LightMode

/**
 * Text colour, subtitle colour and field background for a forced style; null follows the theme.
 */
private fun fieldColors(lightMode: LightMode?): Triple<Int, Int, Int> = when (lightMode) {
    // The triple is ordered as text colour, placeholder or subtitle colour, then background, and
    // callers pick these by first, second and third.
    LightMode.LIGHT -> Triple(R.color.colorBlack, R.color.black_text_subtitle, R.color.colorWhite)
    LightMode.DARK -> Triple(R.color.colorWhite, R.color.white_text_subtitle, R.color.darkGray)
    null -> Triple(R.color.textColor, R.color.textSubtitleColor, R.color.color_input_fields)
}

/**
 * The rounded 48dp input box shared by the fields. The border turns to the error colour while
 * isError is set.
 */
@Composable
private fun FieldBox(
    lightMode: LightMode?,
    isError: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Clip comes before background, so the fill follows the rounded corners. The padding comes
    // last, so it sits inside the border. The minimum height lets multi-line content grow beyond
    // 48dp.
    Box(
        modifier = modifier
            .defaultMinSize(minHeight = 48.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(fieldColors(lightMode).third))
            .border(
                width = 1.dp,
                color = colorResource(if (isError) R.color.colorError else R.color.button_light_border),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 12.dp, vertical = 12.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // The box stacks its children, so a placeholder and the inner text field drawn here
        // overlap at the start edge.
        content()
    }
}

/**
 * Label above the field. When the label starts with labelPrefix, the rest of it (e.g. a required
 * "*") is drawn in the accent colour.
 */
@Composable
private fun FieldLabel(label: String, labelPrefix: String?, lightMode: LightMode?) {
    val color = colorResource(fieldColors(lightMode).first)
    val accent = colorResource(R.color.colorPrimary)
    // Example: label "Name *" with prefix "Name " draws "Name " in the text colour and "*" in the
    // accent. When the prefix is null or does not match, the whole label counts as the prefix and
    // nothing is accented.
    val prefix = labelPrefix?.takeIf { label.startsWith(it) } ?: label
    Text(
        text = buildAnnotatedString {
            withStyle(SpanStyle(color = color)) { append(prefix) }
            withStyle(SpanStyle(color = accent)) { append(label.removePrefix(prefix)) }
        },
        style = subHeadingTextStyle(WeightStyle.SEMI_BOLD, fieldColors(lightMode).first)
    )
}

@Composable
private fun ErrorText(errorText: String?) {
    // Nothing is drawn when there is no error text, so the field takes no extra space.
    errorText?.let { Text(text = it, style = footnoteTextStyle(R.color.colorError)) }
}

/**
 * Single-line text input with an optional label above it and an error line below.
 */
@Composable
fun LabelTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    labelPrefix: String? = null,
    placeholder: String? = null,
    errorText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    contentDescription: String? = null,
    lightMode: LightMode? = null,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        label?.let { FieldLabel(it, labelPrefix, lightMode) }
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .semantics { contentDescription?.let { this.contentDescription = it } },
            textStyle = bodyTextStyle(WeightStyle.REGULAR, fieldColors(lightMode).first),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            visualTransformation = visualTransformation,
            singleLine = true,
            cursorBrush = SolidColor(colorResource(R.color.colorPrimary)),
            decorationBox = { innerTextField ->
                FieldBox(lightMode, errorText != null, Modifier.fillMaxWidth()) {
                    // The placeholder shows only while the value is empty and is drawn beneath the
                    // inner text field.
                    if (value.isEmpty() && placeholder != null) {
                        Text(text = placeholder, style = bodyTextStyle(WeightStyle.REGULAR, fieldColors(lightMode).second))
                    }
                    textFieldLambda(innerTextField)
                }
            }
        )
        ErrorText(errorText)
    }
}

/**
 * Input without a label, optionally with an icon before the text; multi-line when singleLine is
 * false.
 */
@Composable
fun NoLabelTextField(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    leadingIconRes: Int? = null,
    singleLine: Boolean = true,
) {
    BasicTextField(
        value = text,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = bodyTextStyle(WeightStyle.REGULAR, R.color.textColor),
        singleLine = singleLine,
        cursorBrush = SolidColor(colorResource(R.color.colorPrimary)),
        decorationBox = { innerTextField ->
            FieldBox(null, false) {
                // Top alignment keeps the icon beside the first line when the field grows over
                // several lines.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                    leadingIconRes?.let {
                        Image(painter = painterResource(it), contentDescription = null, modifier = Modifier.size(24.dp))
                    }
                    Box {
                        // The placeholder and the text share this box, so the placeholder sits
                        // exactly where typing starts.
                        if (text.isEmpty() && placeholder != null) {
                            Text(text = placeholder, style = bodyTextStyle(WeightStyle.REGULAR, R.color.textSubtitleColor))
                        }
                        textFieldLambda(innerTextField)
                    }
                }
            }
        }
    )
}

/**
 * Looks like a labelled field but only reacts to taps, for values picked or edited elsewhere.
 * drawArrowIcon adds a drop-down arrow; asButtonOnly keeps the text on one line and adds a right
 * arrow, as for a row that opens another screen.
 */
@Composable
fun ClickOnlyLabelTextField(
    text: String?,
    onClick: () -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    drawArrowIcon: Boolean = false,
    asButtonOnly: Boolean = false,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        FieldLabel(label, null, null)
        // This clip comes before clickable, so the press ripple stays inside the rounded corners.
        FieldBox(null, false, Modifier.clip(RoundedCornerShape(8.dp)).clickable(onClick = onClick)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                val isEmpty = text.isNullOrEmpty()
                Text(
                    text = if (isEmpty) placeholder.orEmpty() else text.orEmpty(),
                    modifier = Modifier.weight(1f, fill = asButtonOnly),
                    maxLines = if (asButtonOnly) 1 else Int.MAX_VALUE,
                    overflow = TextOverflow.Ellipsis,
                    style = bodyTextStyle(WeightStyle.REGULAR, if (isEmpty) R.color.textSubtitleColor else R.color.textColor)
                )
                if (drawArrowIcon || asButtonOnly) {
                    // When both flags are set, the drop-down arrow is the one shown, while the
                    // text stays on one line.
                    Image(
                        painter = painterResource(if (drawArrowIcon) R.drawable.arrow_down_small else R.drawable.arrow_right),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }
    }
}

/**
 * Password input with a title above; the characters are masked.
 */
@Composable
fun PasswordTextField(
    value: String,
    title: String,
    onValueChange: (String) -> Unit,
    hint: String? = null,
    modifier: Modifier = Modifier,
) {
    // The password keyboard and the masking are fixed here. This field has no error line and
    // always follows the theme colours.
    LabelTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = title,
        placeholder = hint,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        visualTransformation = PasswordVisualTransformation(),
    )
}

/**
 * Search input with a search icon; label is the placeholder text.
 */
@Composable
fun SearchBarTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    lightMode: LightMode? = null,
) {
    // fillMaxWidth is added after the caller's modifier, so the bar always spans the width it is
    // given.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        textStyle = bodyTextStyle(WeightStyle.REGULAR, fieldColors(lightMode).first),
        singleLine = true,
        cursorBrush = SolidColor(colorResource(R.color.colorPrimary)),
        decorationBox = { innerTextField ->
            FieldBox(lightMode, false) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Image(painter = painterResource(R.drawable.search_icon), contentDescription = null, modifier = Modifier.size(24.dp))
                    Box(modifier = Modifier.weight(1f)) {
                        // The label doubles as the placeholder and disappears once any text is
                        // typed.
                        if (value.isEmpty() && label != null) {
                            Text(text = label, style = bodyTextStyle(WeightStyle.REGULAR, fieldColors(lightMode).second))
                        }
                        textFieldLambda(innerTextField)
                    }
                }
            }
        }
    )
}
