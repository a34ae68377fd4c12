/*
 * Identity function on Int: returns each value unchanged.
 */
package se.talrolor.garraro.ui.onboarding

private object IntIdentityA : Function1<Int, Int> {
    override fun invoke(value: Int): Int {
        return value
    }
}
