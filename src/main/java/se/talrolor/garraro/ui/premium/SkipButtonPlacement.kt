package se.talrolor.garraro.ui.premium

/**
 * A variant of the skip button placement, with the value tracked in Mixpanel.
 */
enum class SkipButtonPlacement(val mixpanelValue: String) {
    /**
     * The enum names stay fixed while mixpanelValue is the text sent to Mixpanel, so renaming a
     * constant does not change tracked data.
     */
    SKIP_BUTTON("Skip Button"),
    X_BUTTON("X Button"),
}
