package se.talrolor.garraro.data.model

/**
 * The vehicles passed between screens in "updatedVehicles" are the garage's MCModels.
 */
typealias VehicleModel = MCModel
