/*
 * Display data for one list row: a title, an optional subtitle and icon, and colour resources that
 * default to the background colour and black.
 */
package se.talrolor.garraro.data.local

import androidx.annotation.ColorRes
import se.talrolor.garraro.R

data class ListItem(
        val title: Int,
        val subTitle: Int?,
        val icon: Int?,
        @ColorRes
        val background: Int = R.color.colorBackground,
        @ColorRes
        val titleColor: Int = R.color.colorBlack,
        @ColorRes
        val subTitleColor: Int = R.color.colorBlack
)
