/*
 * Maps each Int to itself, returning its input unchanged, e.g. 7 gives 7.
 */
package se.talrolor.garraro.ui.onboarding

private object IdentityIntMapperAlt : (Int) -> Int {
    override fun invoke(it: Int): Int {
        return it
    }
}
