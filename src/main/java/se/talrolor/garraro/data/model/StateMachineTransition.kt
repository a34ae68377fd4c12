/*
 * Pairs an action of type T with the from and to states of type R.
 */
package se.talrolor.garraro.data.model

data class StateMachineTransition<T, R>(
    val action: T,
    val from: R,
    val to: R
)
