/*
 * Property keys that Hazard.toFeature uses for type and annotation state.
 */
package se.talrolor.garraro.data.model

enum class HazardPropertyName(val property: String) {
    TYPE("type"), ANNOTATION_STATE("annotationState")
}
