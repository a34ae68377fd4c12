/*
 * Receives the id picked in the item picker, split by sheet type.
 */
package se.talrolor.garraro.ui.profile

interface OnCategoryPartBottomSheetDialogClickListener {
    fun onCategoryClicked(type: String)
    fun onConnectedVehicleClicked(id: String)
}
