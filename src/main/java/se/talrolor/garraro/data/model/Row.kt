/*
 * One list row: a type, plus an optional friend model or header value.
 */
package se.talrolor.garraro.data.model

data class Row(
    var type: RowType,
    var friendsModel: FriendsModel? = null,
    var header: Int? = null,
)
