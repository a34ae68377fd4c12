/*
 * Gives SharedPreferences typed write and read helpers. set picks the put call from the value's
 * runtime type and applies one key per call, while get picks the getter from its reified type
 * argument.
 */
package se.talrolor.garraro.data.managers

import android.content.SharedPreferences

/**
 * Opens a fresh editor, runs the caller's puts on it and saves with apply, which returns without
 * waiting for the disk write.
 */
private inline fun SharedPreferences.edit(operation: (SharedPreferences.Editor.() -> Unit)) {
    val editor = this.edit()
    editor.operation()
    editor.apply()
}

/**
 * A null value matches the String? branch, so it goes through putString. Any type not listed here
 * throws.
 */
fun SharedPreferences.set(key: String, value: Any?) = when (value) {
    is String? -> edit { putString(key, value) }
    is Int -> edit { putInt(key, value) }
    is Boolean -> edit { putBoolean(key, value) }
    is Float -> edit { putFloat(key, value) }
    is Long -> edit { putLong(key, value) }
    is Set<*> ->  edit { putStringSet(key, value as Set<String>) }
    else -> throw UnsupportedOperationException("Not yet implemented")
}


/**
 * With no default given, Int, Long and Float fall back to -1 and Boolean to false. For example,
 * get<Int>("k") on a missing key gives -1.
 */
private inline fun <reified T> SharedPreferences.get(key: String, defaultValue: T? = null): T? {
    return when (T::class) {
        String::class -> this.getString(key, defaultValue as? String) as T?
        Int::class -> this.getInt(key, defaultValue as? Int ?: -1) as T?
        Boolean::class -> this.getBoolean(key, defaultValue as? Boolean ?: false) as T?
        Float::class -> this.getFloat(key, defaultValue as? Float ?: -1f) as T?
        Long::class -> this.getLong(key, defaultValue as? Long ?: -1) as T?
        Set::class -> this.getStringSet(key, defaultValue as? Set<String> ?: setOf("")) as T?
        else -> throw  UnsupportedOperationException("Not yet implemented")

    }
}
