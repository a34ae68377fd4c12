package se.talrolor.garraro.data.managers

import androidx.lifecycle.MutableLiveData

import java.util.Date

import se.talrolor.garraro.data.managers.FirestoreSubManagers.AlgorithmManager
import se.talrolor.garraro.data.model.AlgorithmConstants
import se.talrolor.garraro.data.model.CrashDetectionSample
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.MILLISECONDS_PER_SECOND

/**
 * Crash detection needs an acceleration spike and a gyro spike within triggerInterval samples at
 * or above minSpeed. After waitTime1 seconds, samples are collected until waitTime2; low average
 * speed and acceleration then confirm the crash.
 */
object CrashDetectionAlgorithm {

    var crashTrigger = false
    var triggerTime: Long = 0

    private const val TAG = "CRASH_DETECTION"
    private val constants = MutableLiveData<AlgorithmConstants>().apply {
        value = AlgorithmConstants()
    }
    var samples = ArrayList<CrashDetectionSample>()
    var accTrigger = 0
    var gyroTrigger = 0
    var sampleCounter = 0

    init {
        // Constants start as defaults and are replaced once AlgorithmManager fills the LiveData.
        AlgorithmManager.getAlgorithmConstants(constants)
    }

    fun evaluate(newSample: CrashDetectionSample, phaseOneCallback: () -> Unit): Boolean {
        // Increment sample counter
        sampleCounter++

        val cst = constants.value ?: AlgorithmConstants()

        // Check if we have had a positive result from an individual detection algorithm
        if (newSample.absAcc > cst.acc) {
            // Trigger values store the sample index and 0 means unset, so sampleCounter starts
            // counting from 1.
            accTrigger = sampleCounter
        }
        if (newSample.absGyro > cst.gyro) {
            gyroTrigger = sampleCounter
        }

        // If available, check if we have had a positive result from an individual detection algorithm too long ago (in sampleCounter)
        // Note: only one trigger is timed out per call; the other one is handled at the next sample
        if (accTrigger == 0 || gyroTrigger == 0) {
            // If triggerInterval is 5 and the acceleration spike happened at sample 10, it expires
            // at sample 16 when no gyro spike has arrived.
            if (accTrigger > 0 && sampleCounter - accTrigger > cst.triggerInterval) {
                accTrigger = 0
            } else if (gyroTrigger > 0 && sampleCounter - gyroTrigger > cst.triggerInterval) {
                gyroTrigger = 0
            }
        }

        // If positive results from both individual detection algorithms (within trigger interval)
        if (accTrigger > 0 && gyroTrigger > 0) {
            // Reset trigger flags
            accTrigger = 0
            gyroTrigger = 0

            // If speed is at least the threshold
            if (newSample.speed >= cst.minSpeed) {
                // If this is the first detection
                if (!crashTrigger) {
                    // Invoke the callback function of the caller
                    phaseOneCallback()
                    // Log first phase detection
                    EventService.logEvent(Event.crashDetectedPhaseOne)
                }

                // Set flag for crash detection occuring and record the time it happened (in s)
                crashTrigger = true
                // Each new double trigger during collection pushes the wait windows later and
                // discards earlier samples.
                triggerTime = Date().time / MILLISECONDS_PER_SECOND

                // Reset an empty samples array
                samples = arrayListOf()
            }
        }

        // Obtain current time
        val currentTime = Date().time / MILLISECONDS_PER_SECOND

        // If crash detection has happened and has waited for sufficient time for aftermath of crash
        if (crashTrigger && (currentTime - triggerTime >= cst.waitTime1)) {
            // Record the sample
            samples.add(newSample)
        }

        // If crash detection has happened and has waited for enough time after aftermath to adequately
        // collect sufficient amount of samples
        if (crashTrigger && (currentTime - triggerTime >= cst.waitTime2)) {
            // Calculate averages
            var speedSum = 0.0
            var accSum = 0.0
            samples.forEach {
                speedSum += it.speed
                accSum += it.absAcc
            }
            // If no sample was collected, for example when waitTime2 is below waitTime1, the
            // division gives NaN and both comparisons are false, so the event counts as a false
            // alarm.
            val avgSpeed = speedSum / samples.size
            val avgAcc = accSum / samples.size

            // Reset crash detection flag and algorithm settings
            reset()

            // If criteria for calling a potential crash has been met
            if (avgSpeed < cst.avgSpeed && avgAcc < cst.avgAcc) {
                // Signal to the caller that a crash has been detected
                return true
            } else {
                // False alarm, empty the collected samples
                samples = arrayListOf()
            }
        }

        // Signal to the caller that a crash has not been detected
        return false

    }

    /**
     * Also run after every phase-two evaluation, so the next detection starts from sample 1.
     */
    fun reset() {
        crashTrigger = false
        samples = arrayListOf()
        accTrigger = 0
        gyroTrigger = 0
        sampleCounter = 0
        triggerTime = 0
    }

}
