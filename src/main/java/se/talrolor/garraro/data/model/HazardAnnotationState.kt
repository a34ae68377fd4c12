/*
 * Each state carries the string toFeature writes as the annotationState property.
 */
package se.talrolor.garraro.data.model

enum class HazardAnnotationState(val propertyValue: String) {
    NONE("none"), QUESTION_MARK("questionMark"), CHECK_MARK("checkMark")
}
