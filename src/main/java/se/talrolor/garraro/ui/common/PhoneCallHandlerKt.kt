/*
 * Request codes that tell phone-call and emergency-call permission results apart.
 */
package se.talrolor.garraro.ui.common

const val PHONE_CALL_CODE = 10
const val EMERGENCY_CALL_CODE = 11
