package se.talrolor.garraro.data.model

/**
 * Enum representing the different time intervals for driving statistics.
 *
 * @property field The statistics field name for this type
 */
enum class StatisticsType(val field: String) {
    /**
     * Each constant carries its statistics field name, read through field.
     */
    TOTAL(total),

    YEAR(year),

    MONTH(month),

    WEEK(week)
}
