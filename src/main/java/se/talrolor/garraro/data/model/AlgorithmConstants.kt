/*
 * Groups nine Double tuning values for an algorithm.
 */
package se.talrolor.garraro.data.model

/**
 * Each parameter defaults to its top-level DEFAULT_ constant, so AlgorithmConstants() yields every
 * default and copy() can override single values.
 */
data class AlgorithmConstants(
    val acc: Double = DEFAULT_ACC,
    val avgAcc: Double = DEFAULT_AVG_ACC,
    val avgSpeed: Double = DEFAULT_AVG_SPEED,
    val gyro: Double = DEFAULT_GYRO,
    val minSpeed: Double = DEFAULT_MIN_SPEED,
    val startDelay: Double = DEFAULT_START_DELAY,
    val triggerInterval: Double = DEFAULT_TRIGGER_INTERVAL,
    val waitTime1: Double = DEFAULT_WAIT_TIME1,
    val waitTime2: Double = DEFAULT_WAIT_TIME2
)
