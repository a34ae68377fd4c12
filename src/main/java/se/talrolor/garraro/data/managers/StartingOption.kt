/*
 * Holds two bare starting choices, VIA_START and JUMP_IN, with no data.
 */
package se.talrolor.garraro.data.managers

enum class StartingOption {
    VIA_START,JUMP_IN
}
