/*
 * Declares an empty singleton object with no members or state.
 */
package se.talrolor.garraro.data.managers

object UserMentionsManager
