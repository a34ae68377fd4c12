/*
 * Compass directions for a round trip each carry a name resource and a bearing in degrees
 * clockwise from north, while RANDOM has none. Degrees resolve to a direction, which can then
 * become an English event label, and a separate ordering ranks directions clockwise from north.
 */
package se.talrolor.garraro.data.enums

import se.talrolor.garraro.R

enum class RoundTripDirection(
    val nameResource: Int,
    val degrees: Int?,
) {
    NW(R.string.north_west, 315),
    N(R.string.north, 0),
    NE(R.string.north_east, 45),
    W(R.string.west, 270),
    E(R.string.east, 90),
    SW(R.string.south_west, 225),
    S(R.string.south, 180),
    SE(R.string.south_east, 135),
    RANDOM(R.string.random, null);

    fun getPositionOrderForUpArrow(): Int {
        return when (this) {
            // RANDOM shares slot 1 with N, so the order runs 1 to 8 with no gap.
            N, RANDOM -> 1
            NE -> 2
            E -> 3
            SE -> 4
            S -> 5
            SW -> 6
            W -> 7
            NW -> 8
        }
    }

    companion object {
        fun getDirectionFromDegrees(degrees: Int?): RoundTripDirection {
            for (direction in RoundTripDirection.entries) {
                // Only an exact match counts: 90 gives E, 30 falls through to RANDOM, and null
                // matches RANDOM's own null bearing.
                if (direction.degrees == degrees) {
                    return direction
                }
            }

            return RANDOM
        }

        fun getEventDirectionFromDegrees(degrees: Int?): String =
            when (getDirectionFromDegrees(degrees)) {
                N -> "North"
                NE -> "North East"
                E -> "East"
                SE -> "South East"
                S -> "South"
                SW -> "South West"
                W -> "West"
                NW -> "North West"
                RANDOM -> "Random"
            }
    }
}
