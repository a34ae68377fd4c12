/*
 * Keys for location map fields, with fieldName returning the same string as field.
 */
package se.talrolor.garraro.data.model.SocialFeedModels

import se.talrolor.garraro.data.model.FieldEnum

enum class SocialFeedLocationFields(val field: String): FieldEnum {
    COORDINATE("coordinate"),
    LANGUAGE("language"),
    COUNTRY("country"),
    REGION("region");

    override val fieldName: String get() {
        return this.field
    }
}
