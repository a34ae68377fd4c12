/*
 * Builds the list of premium benefits shown to the user, ordered so that the benefit tied to where
 * the request came from appears first. Each call to the private builder makes a new eight-item
 * list. The public method inserts a copy of the relevant benefit at the front, then drops later
 * items with the same title resource, so each title appears only once. Two of the entries carry a
 * country check against "SE".
 */
package se.talrolor.garraro.data.local

import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.EntryPoint

object AvailableBenefits {
    /**
     * Returns a new ArrayList on every call, so the add calls below change only their own copy and
     * never alter the default order for later callers. The emergency contacts and SOS entries
     * carry lambdas that compare their argument's country with "SE" in opposite ways, so exactly
     * one of the two passes for any given country value.
     */
    private fun getAvailableBenefits() = arrayListOf(
        // 1. Curvy roads
        PremiumBenefit(
            R.string.curvy_roads,
            R.string.curvy_roads_premium_description,
            R.drawable.curvy_roads_premium_logo
        ),
        // 2. Emergency contacts if the User is located outside Sweden.
        PremiumBenefit(
            R.string._5_emergency_Contacts,
            R.string._5_emergency_Contacts_description,
            R.drawable.safety_contacts_logo
        ) {
            // Only shown for non Swedish users.
            it.country != "SE"
        },
        // 3. SOS alarm if the User is located in Sweden.
        PremiumBenefit(
            R.string.Alert_SOS_Alarm_Header,
            R.string.Emergency_Center_description,
            R.drawable.sos_alarm_icon
        ) {
            // If user is located in Sweden, enable the SOS center
            it.country == "SE"
        },
        //4. User can generate round-trip routes
        PremiumBenefit(
            R.string.round_trip_generator,
            R.string.round_trip_premium_description,
            R.drawable.round_trip_premium_icon
        ),
        // 5. Safety Tracking
        PremiumBenefit(
            R.string.Safety_Tracking,
            R.string.Safety_Tracking_description,
            R.drawable.safety_tracking_icon
        ),
        // 6. Turn by Turn Navigation
        PremiumBenefit(
            R.string.Turn_by_Turn_Navigation,
            R.string.Turn_by_Turn_Navigation_description,
            R.drawable.turn_by_turn_logo
        ),
        // 7. GPX
        PremiumBenefit(
            R.string.GPX_Export,
            R.string.GPX_Export_description,
            R.drawable.gpx_icon
        ),
        // 8. Premium Member
        PremiumBenefit(
            R.string.Premium_member,
            R.string.Premium_member_description,
            R.drawable.member_icon
        )
    )

    /**
     * Every branch except the default follows the same pattern: insert at index 0, then apply
     * distinctBy on titleResource, which keeps the first occurrence of each title. The inserted
     * copy therefore wins, and the original entry further down is removed, leaving eight items.
     * For GPX, the result is GPX export, then curvy roads, emergency contacts, SOS alarm, round
     * trip, safety tracking, turn by turn and premium member.
     */
    fun getBenefitsBasedOnEntryPoint(entryPoint: EntryPoint): List<PremiumBenefit> =
        when (entryPoint) {
            EntryPoint.GPX -> {
                getAvailableBenefits().apply {
                    add(
                        0,
                        PremiumBenefit(
                            R.string.GPX_Export,
                            R.string.GPX_Export_description,
                            R.drawable.gpx_icon
                        )
                    )
                }.distinctBy { item ->
                    item.titleResource
                }
            }

            EntryPoint.OTHER_USER_TURN_BY_TURN, EntryPoint.OTHER_USER_ROUTE_TURN_BY_TURN -> {
                getAvailableBenefits().apply {
                    add(
                        0,
                        PremiumBenefit(
                            R.string.Turn_by_Turn_Navigation,
                            R.string.Turn_by_Turn_Navigation_description,
                            R.drawable.turn_by_turn_logo
                        )
                    )
                }.distinctBy { item ->
                    item.titleResource
                }
            }

            // Both toggles, including the emergency contact toggle, lead with safety tracking;
            // emergency contacts and SOS keep their default positions.
            EntryPoint.SAFETY_TRACKING_TOGGLE, EntryPoint.EMERGENCY_CONTACT_TOGGLE -> {
                getAvailableBenefits().apply {
                    add(
                        0,
                        PremiumBenefit(
                            R.string.Safety_Tracking,
                            R.string.Safety_Tracking_description,
                            R.drawable.safety_tracking_icon
                        )
                    )
                }.distinctBy { item ->
                    item.titleResource
                }
            }

            // The shown benefit depends on the user's country
            EntryPoint.EMERGENCY_CONTACT_ADD -> {
                // The second insert at index 0 pushes the first one to index 1, so SOS alarm ends
                // up first and emergency contacts second, followed by the remaining six benefits
                // in default order.
                getAvailableBenefits().apply {
                    add(
                        0,
                        PremiumBenefit(
                            R.string._5_emergency_Contacts,
                            R.string._5_emergency_Contacts_description,
                            R.drawable.safety_contacts_logo
                        ) {
                            // The inserted copies repeat the country checks of the defaults. This
                            // matters because distinctBy keeps these copies and discards the
                            // originals.
                            it.country != "SE"
                        }
                    )
                    add(
                        0,
                        PremiumBenefit(
                            R.string.Alert_SOS_Alarm_Header,
                            R.string.Emergency_Center_description,
                            R.drawable.sos_alarm_icon
                        ) {
                            it.country == "SE"
                        }
                    )
                }.distinctBy { item ->
                    item.titleResource
                }
            }

            EntryPoint.CURVY_ROAD_TYPE, EntryPoint.PLANNED_CURVY_ROUTE -> {
                getAvailableBenefits().apply {
                    add(
                        0,
                        PremiumBenefit(
                            R.string.curvy_roads,
                            R.string.curvy_roads_premium_description,
                            R.drawable.curvy_roads_premium_logo
                        )
                    )
                }.distinctBy { item ->
                    item.titleResource
                }
            }

            EntryPoint.ROUND_TRIP -> {
                getAvailableBenefits().apply {
                    add(
                        0,
                        PremiumBenefit(
                            R.string.round_trip_generator,
                            R.string.round_trip_premium_description,
                            R.drawable.round_trip_premium_icon
                        )
                    )
                }.distinctBy { item ->
                    item.titleResource
                }
            }

            else -> {
                // Any other entry point gets the default order, with no reordering or
                // deduplication.
                getAvailableBenefits()
            }
        }
}
