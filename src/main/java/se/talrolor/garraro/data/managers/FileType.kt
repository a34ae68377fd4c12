/*
 * Pairs each media kind with its MIME type wildcard pattern.
 */
package se.talrolor.garraro.data.managers

enum class FileType(val type: String){
    IMAGE("image/*"),
    VIDEO("video/*")
}
