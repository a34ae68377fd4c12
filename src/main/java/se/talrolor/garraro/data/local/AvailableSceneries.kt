/*
 * Defines eight scenery options, each pairing a Scenery value with a label string resource and two
 * drawable resources, and collects them in one list.
 */
package se.talrolor.garraro.data.local

import se.talrolor.garraro.R
import se.talrolor.garraro.data.model.Scenery

val forest = SceneryItem(Scenery.FOREST, R.string.Forest, R.drawable.forest, R.drawable.forest_empty)
val city = SceneryItem(Scenery.CITY, R.string.City, R.drawable.city, R.drawable.city_empty)
val coast = SceneryItem(Scenery.COAST, R.string.Coast, R.drawable.coast, R.drawable.coast_empty)
val mountain = SceneryItem(Scenery.MOUNTAIN, R.string.Mountain, R.drawable.mountain, R.drawable.mountain_empty)
val offRoad = SceneryItem(Scenery.OFF_ROAD, R.string.Offroad, R.drawable.off_road, R.drawable.off_road_empty)
val curvy = SceneryItem(Scenery.CURVY, R.string.Curvy, R.drawable.curvy, R.drawable.curvy_empty)
val fast = SceneryItem(Scenery.FAST, R.string.Fast, R.drawable.fast, R.drawable.fast_empty)
val fields = SceneryItem(Scenery.FIELDS, R.string.Field, R.drawable.fields, R.drawable.fields_empty)

/**
 * Readers see the items in this fixed order. As a top-level mutable ArrayList, this single
 * instance is shared by every reader.
 */
val sceneries = arrayListOf(forest, city, coast, mountain, offRoad, curvy, fast, fields)
