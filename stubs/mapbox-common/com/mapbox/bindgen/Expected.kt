// Stand-in for Mapbox bindgen's Expected (com.mapbox.common:common, not served): a result that holds either an error or
// a value, as the Maps and Navigation stand-ins hand back to the app.
package com.mapbox.bindgen

class Expected<E, V> internal constructor(val error: E?, val value: V?) {
    fun <R> fold(errorFun: (E) -> R, valueFun: (V) -> R): R = if (value != null) valueFun(value) else errorFun(error!!)
}

object ExpectedFactory {
    fun <E, V> createValue(value: V): Expected<E, V> = Expected(null, value)
    fun <E, V> createError(error: E): Expected<E, V> = Expected(error, null)
}
