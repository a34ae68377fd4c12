/*
 * View type codes that PartsListAdapter uses to tell parts from the footer.
 */
@file:JvmName("PartsListAdapterKt")

package se.talrolor.garraro.ui.profile

const val MODEL_TYPE = 0
const val FOOTER_TYPE = 1
