/*
 * Gap threshold used by toPrintableFormat, above which a timestamp difference is written.
 */
@file:JvmName("CrashDetectionSampleKt")

package se.talrolor.garraro.data.model

public const val DEFAULT_TIMESTAMP_DIFF: Int = 10
