package se.talrolor.garraro.ui.profile

/**
 * Removal callback whose result is ignored whether it is true or false.
 */
internal object HandleRemoveCallback:(Boolean)->Unit{
    override fun invoke(result: Boolean) {
        // Nothing to do once the removal has finished
    }
}
