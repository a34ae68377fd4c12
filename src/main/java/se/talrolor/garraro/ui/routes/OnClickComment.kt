/*
 * Callback through which a comment row reports a delete tap.
 */
package se.talrolor.garraro.ui.routes

import se.talrolor.garraro.data.model.RouteCommentModel

fun interface OnClickComment {
    fun clickedDelete(comment: RouteCommentModel)
}
