/*
 * Kinds of list rows: headers, friends, friend requests and safety tracking entries.
 */
package se.talrolor.garraro.data.model

enum class RowType {
    HEADER, FRIEND, FRIEND_REQUEST, SAFETY_TRACKING
}
