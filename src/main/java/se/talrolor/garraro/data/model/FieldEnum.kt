/*
 * Lets enums of stored keys expose their key name uniformly.
 */
package se.talrolor.garraro.data.model

interface FieldEnum {
    val fieldName: String
}
