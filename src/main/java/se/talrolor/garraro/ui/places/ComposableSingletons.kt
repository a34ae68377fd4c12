/*
 * Holds two composable blocks for a Box, each drawn centred in its parent: a loading spinner and a
 * placeholder image. Their type is BoxScope.() -> Unit because Modifier.align is only available
 * inside BoxScope.
 */
package se.talrolor.garraro.ui.places

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

object ComposableSingletons {
    object PlaceBottomSheetFragmentKt {
        /**
         * A 32 dp spinner in the text colour with a 2 dp stroke and a transparent track, so only
         * the moving arc shows.
         */
        internal var lambda_1: @Composable BoxScope.() -> Unit =
            {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(32.dp)
                        .align(Alignment.Center),
                    color = colorResource(id = se.talrolor.garraro.R.color.textColor),
                    strokeWidth = 2.dp,
                    trackColor = colorResource(id = se.talrolor.garraro.R.color.colorTransparent)
                )
            }

        /**
         * A 48 dp placeholder circle; contentDescription null marks it as decorative for
         * accessibility services.
         */
        internal var lambda_2: @Composable BoxScope.() -> Unit =
            {
                Image(
                    painter = painterResource(id = se.talrolor.garraro.R.drawable.no_image_circle),
                    contentDescription = null,
                    modifier = Modifier
                        .size(48.dp)
                        .align(Alignment.Center)
                )
            }
    }
}
