/*
 * Defines the default values behind AlgorithmConstants, and JvmName fixes the Java-visible class
 * name as AlgorithmConstantsKt.
 */
@file:JvmName("AlgorithmConstantsKt")

package se.talrolor.garraro.data.model

/**
 * These are plain top-level vals rather than const, so Java reads them through getters.
 */
val DEFAULT_ACC: Double = 7.0
val DEFAULT_AVG_ACC: Double = 1.96133
val DEFAULT_AVG_SPEED: Double = 1.0
val DEFAULT_GYRO: Double = 10.0
val DEFAULT_MIN_SPEED: Double = 5.0
val DEFAULT_START_DELAY: Double = 10.0
val DEFAULT_TRIGGER_INTERVAL: Double = 10.0
val DEFAULT_WAIT_TIME1: Double = 7.0
val DEFAULT_WAIT_TIME2: Double = 30.0
