/*
 * Builds Compose text styles for a fixed type scale, from 28sp headings down to 11sp captions.
 * Each function is composable because it resolves the passed color resource id through
 * colorResource, so it can only be called during composition. Font weight comes from a
 * WeightStyle's numeric value, except in footnote and caption, which always use REGULAR. The
 * heading and body styles add letter spacing, while the smaller ones keep the TextStyle default.
 */
package se.talrolor.garraro.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * For example, BOLD gives FontWeight(700) here, at 28sp text on a 34sp line.
 */
@Composable
fun heading02TextStyle(weightStyle: WeightStyle, color: Int) = TextStyle(
    fontSize = 28.sp,
    lineHeight = 34.sp,
    fontWeight = FontWeight(weightStyle.fontWeight),
    color = colorResource(id = color),
    letterSpacing = .38.sp,
)

@Composable
fun heading03TextStyle(weightStyle: WeightStyle, color: Int) = TextStyle(
    fontSize = 22.sp,
    lineHeight = 28.sp,
    fontWeight = FontWeight(weightStyle.fontWeight),
    color = colorResource(id = color),
    letterSpacing = .38.sp,
)

@Composable
fun heading04TextStyle(weightStyle: WeightStyle, color: Int) = TextStyle(
    fontSize = 20.sp,
    lineHeight = 25.sp,
    fontWeight = FontWeight(weightStyle.fontWeight),
    color = colorResource(id = color),
    letterSpacing = .4.sp,
)

@Composable
fun bodyTextStyle(weightStyle: WeightStyle, color: Int) = TextStyle(
    fontSize = 17.sp,
    lineHeight = 22.sp,
    fontWeight = FontWeight(weightStyle.fontWeight),
    color = colorResource(id = color),
    letterSpacing = .38.sp,
)

@Composable
fun subHeadingTextStyle(weightStyle: WeightStyle, color: Int) = TextStyle(
    fontSize = 15.sp,
    lineHeight = 20.sp,
    fontWeight = FontWeight(weightStyle.fontWeight),
    color = colorResource(id = color),
)

@Composable
fun footnoteTextStyle(color: Int) = TextStyle(
    fontSize = 13.sp,
    lineHeight = 18.sp,
    fontWeight = FontWeight(WeightStyle.REGULAR.fontWeight),
    color = colorResource(id = color),
)

@Composable
fun captionTextStyle(color: Int) = TextStyle(
    fontSize = 11.sp,
    lineHeight = 13.sp,
    fontWeight = FontWeight(WeightStyle.REGULAR.fontWeight),
    color = colorResource(id = color),
)
