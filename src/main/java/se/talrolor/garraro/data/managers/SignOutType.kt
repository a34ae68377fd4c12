/*
 * Lists the reasons for a sign-out, each with a readable event label.
 */
package se.talrolor.garraro.data.managers

enum class SignOutType(val eventValue: String) {
    MANUAL("Manual"),
    INVALID_USER("Invalid User"),
    CREATE_USER_RETRY("Create User Retry")
}
