package se.talrolor.garraro.ui.profile

/**
 * Adds a new vehicle to the garage from the profile: the vehicle screen opened without a vehicle,
 * so it starts in add mode.
 */
class ProfileAddVehicleFragment : VehicleFragment()
