/*
 * Requires implementers to expose a mutable offset, length, name and MentionType.
 */
package se.talrolor.garraro.data.model

interface Mentionable {
    var mentionOffset: Int
    var mentionLength: Int
    var mentionName: String
    var type: MentionType
}
