/*
 * Fixed color resource triples (background, border, text) for three button looks, where DARK and
 * FACEBOOK use a transparent border and LIGHT uses its own border color.
 */
package se.talrolor.garraro.ui.components

import androidx.annotation.ColorRes
import se.talrolor.garraro.R

enum class ForcedSecondaryColorStyle(
    @ColorRes
    val  backgroundColorResourceId: Int,
    @ColorRes
    val borderColorResourceId: Int,
    @ColorRes
    val textColoResourceId: Int
) {
    DARK(R.color.darkGray,R.color.colorTransparent,R.color.colorWhite ),
    LIGHT(R.color.colorWhite,R.color.button_forced_light_border,R.color.colorBlack),
    FACEBOOK(R.color.colorFacebook,R.color.colorTransparent,R.color.colorWhite )
}
