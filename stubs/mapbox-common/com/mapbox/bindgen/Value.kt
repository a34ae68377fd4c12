// Stand-in for Mapbox bindgen's Value (com.mapbox.common:common, not served): a boolean, number, string, list or map
// wrapped as the Maps API takes feature states (a map of Values here).
package com.mapbox.bindgen

class Value(val contents: Any?) {
    /** The plain Kotlin form: nested Values unwrapped. */
    internal fun unwrap(): Any? = when (contents) {
        is Map<*, *> -> contents.mapValues { (it.value as? Value)?.unwrap() ?: it.value }
        else -> contents
    }
}
