/*
 * Tags which part of a friend row was tapped, each tag holding a string key.
 */
package se.talrolor.garraro.ui.profile

enum class ProfileFriendType private constructor(val type: String) {
    ADD_FRIEND("id"), IMAGE("profileImage")
}
