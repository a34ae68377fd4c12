/*
 * Renders text in which chosen substrings are styled as links and respond to taps. Each map key is
 * located in the full text and marked with a link style plus a "URL" annotation that holds the map
 * value. ClickableText then looks up that annotation at the tapped offset, opens it through the
 * platform URI handler, and passes it to the optional callback.
 */
package se.talrolor.garraro.ui.components

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

/**
 * Keys are substrings of fullText and values are the strings handed on when those substrings are
 * tapped; fontSize applies to the links and to the body alike.
 */
@Composable
fun HyperLinkText(modifier: Modifier = Modifier,
                  fullText: String,
                  hyperLinks: Map<String, String>,
                  useUriHandler: Boolean = true,
                  style: TextStyle = TextStyle.Default,
                  textAlign: TextAlign = TextAlign.Unspecified,
                  linkTextColor: Color = Color.Blue,
                  linkTextFontWeight: FontWeight = FontWeight.Normal,
                  linkTextDecoration: TextDecoration = TextDecoration.None,
                  fontSize: TextUnit = TextUnit.Unspecified,
                  onClickLink: ((url: String) -> Unit)? = null) {

    val annotatedString = buildAnnotatedString {

        append(fullText)  // Append the full text

        // Only the first occurrence of each key is marked, because indexOf returns the earliest
        // match. Map order decides which annotation is added first when keys overlap.
        hyperLinks.entries.forEach { link ->

            val startPosition = fullText.indexOf(link.key)
            // For fullText "Read terms here" and key "terms", start is 5 and end is 10, so
            // characters 5 to 9 become the link.
            val endPosition = startPosition + link.key.length

            // A key that is absent gives -1, and this check skips it, so it gets neither style nor
            // annotation.
            if (startPosition != -1 && endPosition <= fullText.length) {

                // Apply style for hyperlink text
                addStyle(
                    style = SpanStyle(
                        color = linkTextColor,
                        fontSize = fontSize,
                        fontWeight = linkTextFontWeight,
                        textDecoration = linkTextDecoration
                    ),
                    start = startPosition,
                    end = endPosition
                )

                // Attach the link annotation
                addStringAnnotation(
                    tag = "URL",
                    annotation = link.value,
                    start = startPosition,
                    end = endPosition
                )
            }
        }

        // Apply style to the full body
        addStyle(
            style = SpanStyle(
                color = Color.Unspecified,
                fontSize = fontSize
            ),
            start = 0,
            end = fullText.length
        )
    }
    // UriHandler is used to open the link
    val uriHandler = LocalUriHandler.current

    // Make the whole text clickable
    ClickableText(
        modifier = modifier,
        text = annotatedString,
        style = style.copy(textAlign = textAlign),
        onClick = { offset ->
            annotatedString
                .getStringAnnotations(tag = "URL", start = offset, end = offset)
                .firstOrNull()?.let {
                    // When useUriHandler is false, nothing is opened and only onClickLink receives
                    // the value; when it is true, both happen.
                    if (useUriHandler) {
                        // Navigate to the URL
                        uriHandler.openUri(it.item)
                    }
                    // We also return url to the caller
                    onClickLink?.invoke(it.item)
                }
        }
    )
}
