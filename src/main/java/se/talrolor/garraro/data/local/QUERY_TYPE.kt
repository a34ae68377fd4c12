/*
 * Filter kinds that QueryField maps to Firestore where-clauses; GREATER and LESS include equal
 * values.
 */
package se.talrolor.garraro.data.local

enum class QUERY_TYPE {
    EQUAL,
    GREATER,
    LESS,
    IN_ARRAY,
    IN_ARRAY_ANY
}
