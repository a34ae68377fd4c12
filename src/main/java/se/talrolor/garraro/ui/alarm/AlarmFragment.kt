package se.talrolor.garraro.ui.alarm

/**
 * One countdown tick, in milliseconds.
 */
const val TIMER_INTERVAL = 1000L
const val TIMER_NAME = "COUNTING_TIMER"

/**
 * Upper bound of the animated circle's progress range.
 */
const val ANIMATING_CIRCLE_MAX = 10000
