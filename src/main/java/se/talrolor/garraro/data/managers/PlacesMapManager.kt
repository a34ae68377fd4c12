/*
 * Shows places from PlacesRepository on a Mapbox map and animates the one that is selected.
 * setupMapStyle registers two GeoJSON sources, category images and symbol layers split by zoom
 * band; setupMapboxMap supplies the map used for feature state and the current zoom.
 * setupPlacesObserving then collects the repository's flows: every places list replaces the place
 * source, and each selection change runs selectPlace or deselectSelectedPlace. Taps go from
 * handleMapClick to the repository, and return through the selectedPlace flow. Those steps set an
 * isSelected feature state, animate the selected layer's icon size and copy the chosen feature
 * into the selected source.
 */
package se.talrolor.garraro.data.managers

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.view.animation.AccelerateDecelerateInterpolator
import com.mapbox.bindgen.Value
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.dsl.generated.match
import com.mapbox.maps.extension.style.expressions.dsl.generated.switchCase
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import se.talrolor.garraro.R
import se.talrolor.garraro.data.enums.MapType
import se.talrolor.garraro.data.model.Place
import se.talrolor.garraro.data.model.PlaceCategory
import se.talrolor.garraro.data.repositories.PlacesRepository

/**
 * Singleton, so the sources, layers, animator and observer jobs are shared by every caller for the
 * life of the injection graph.
 */
@Singleton
class PlacesMapManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val placesRepository: PlacesRepository,
    private val firebaseRemoteConfigManager: FirebaseRemoteConfigManager,
    private val mapStyleManager: MapStyleManager,
    private val dispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) {
    /**
     * Stays null until setupMapboxMap runs; until then feature-state writes are skipped and zoom
     * lookups fall back to the default in getStartingIconSize.
     */
    private var mapboxMap: MapboxMap? = null

    private val placeSource = geoJsonSource(sourceId = PLACE_SOURCE_ID)
    /**
     * Holds at most one feature: selectPlace replaces it with feature(), and a finished deselect
     * empties it.
     */
    private val selectedPlaceSource = geoJsonSource(sourceId = SELECTED_PLACE_SOURCE_ID)

    private var placesObserverJob: Job? = null
    private var selectedPlaceObserverJob: Job? = null
    /**
     * One shared animator, so each grow or shrink cancels whichever one is still running.
     */
    private var selectedAnimator: ValueAnimator? = null
    /**
     * Id of the place currently drawn as selected. It is set at once in selectPlace and cleared
     * inside deselect's main-thread coroutine, and the places collector reads it to choose between
     * selecting and deselecting.
     */
    private var animatingPlaceId: String? = null

    /**
     * Plain dots for zoom 6 to 9; the opacity expression hides the dot of the feature whose
     * isSelected state is true.
     */
    private val placeDotAnnotationSymbolLayer = symbolLayer(
        PLACE_DOT_ANNOTATION_SYMBOL_LAYER_ID,
        PLACE_SOURCE_ID
    ) {
        iconAnchor(IconAnchor.CENTER)
        iconAllowOverlap(true)
        iconIgnorePlacement(true)
        iconImage(PLACE_DOT)
        iconOpacity(getIconOpacityExpression())
        minZoom(6.0)
        maxZoom(9.0)
    }

    /**
     * Category icons at scale 0.4 for zoom 9 to 11, bottom-anchored and shifted down by the
     * offset.
     */
    private val placeMediumAnnotationSymbolLayer = symbolLayer(
        PLACE_MEDIUM_ANNOTATION_SYMBOL_LAYER_ID,
        PLACE_SOURCE_ID
    ) {
        iconAnchor(IconAnchor.BOTTOM)
        iconAllowOverlap(true)
        iconIgnorePlacement(true)
        iconOffset(listOf(0.0, 22.0))
        iconImage(getFullAnnotationIconImageExpression())
        iconSize(MEDIUM_ICON_SIZE)
        minZoom(9.0)
        maxZoom(11.0)
    }

    /**
     * Full-size category icons from zoom 11 up, with no upper zoom limit.
     */
    private val placeAnnotationSymbolLayer = symbolLayer(
        PLACE_ANNOTATION_SYMBOL_LAYER_ID,
        PLACE_SOURCE_ID
    ) {
        iconAnchor(IconAnchor.BOTTOM)
        iconAllowOverlap(true)
        iconIgnorePlacement(true)
        iconSize(DEFAULT_ICON_SIZE)
        iconOffset(listOf(0.0, 22.0))
        iconImage(getFullAnnotationIconImageExpression())
        minZoom(11.0)
    }

    /**
     * Draws only the selected place at any zoom. Its iconSize is rewritten on every animation
     * frame, so the value set here is only the initial one.
     */
    private val selectedPlaceAnnotationSymbolLayer = symbolLayer(
        SELECTED_PLACE_ANNOTATION_SYMBOL_LAYER_ID,
        SELECTED_PLACE_SOURCE_ID
    ) {
        iconAnchor(IconAnchor.BOTTOM)
        iconAllowOverlap(true)
        iconIgnorePlacement(true)
        iconOffset(listOf(0.0, 22.0))
        iconSize(SELECTED_ICON_SIZE)
        iconImage(getFullAnnotationIconImageExpression())
    }

    /**
     * Sources go first because the layers refer to them by id. Each later addLayer draws above the
     * earlier ones, which keeps the selected icon and its name on top of the ordinary markers.
     */
    fun setupMapStyle(style: Style) {
        style.addSource(placeSource)
        style.addSource(selectedPlaceSource)
        addMapImages(style)
        style.addLayer(placeDotAnnotationSymbolLayer)
        style.addLayer(placeMediumAnnotationSymbolLayer)
        style.addLayer(placeAnnotationSymbolLayer)
        // The name layers are built per call because their colours depend on the URI of the style
        // being set up.
        style.addLayer(getPlaceNameSymbolLayer(style.styleURI))
        style.addLayer(selectedPlaceAnnotationSymbolLayer)
        style.addLayer(getSelectedPlaceNameSymbolLayer(style.styleURI))
    }

    fun setupMapboxMap(mapboxMap: MapboxMap) {
        this.mapboxMap = mapboxMap
    }

    /**
     * Does nothing when remote config turns places off. Any earlier jobs are cancelled first, so
     * calling this again does not stack duplicate collectors.
     */
    fun setupPlacesObserving() {
        if (!firebaseRemoteConfigManager.placesEnabled()) return

        placesObserverJob?.cancel()
        placesObserverJob = CoroutineScope(dispatcher).launch {
            placesRepository.places.collect { places ->
                setPlaces(places)
            }
        }
        selectedPlaceObserverJob?.cancel()
        selectedPlaceObserverJob = CoroutineScope(dispatcher).launch {
            placesRepository.selectedPlace.collect { selectedPlace ->
                if (animatingPlaceId == null && selectedPlace != null) {
                    selectPlace(selectedPlace.id)
                } else {
                    // Reached when a place is already drawn as selected or the new value is null.
                    // For example, with A selected and B tapped, A shrinks in 50 ms, the selected
                    // source is cleared, then B grows in 150 ms. A null value shrinks A in 100 ms,
                    // and if nothing was selected the deselect returns at once.
                    deselectSelectedPlace(fastAnimation = (selectedPlace != null)) {
                        if (selectedPlace != null) selectPlace(selectedPlace.id, fastAnimation = true)
                    }
                }
            }
        }
    }

    /**
     * Each emission replaces the whole collection, so an empty list removes every marker.
     */
    private fun setPlaces(places: List<Place>) {
        val placeCollection = FeatureCollection.fromFeatures(
            places.map { it.toFeature() }
        )
        placeSource.featureCollection(placeCollection)
    }

    /**
     * Reads the repository's current value rather than animatingPlaceId, so it is true as soon as
     * setSelected runs, before any animation.
     */
    fun hasSelectedPlace(): Boolean {
        return selectedPlaceId != null
    }

    fun deselectPlace() {
        placesRepository.setSelected(null)
    }

    /**
     * Registers the bitmaps under PLACE_DOT and each category's mapImageId, the names the
     * icon-image expressions look up. It decodes them again on every style setup.
     */
    private fun addMapImages(style: Style) {
        // Add placeDot
        BitmapFactory.decodeResource(context.resources, R.drawable.place_dot).also {
            style.addImage(PLACE_DOT, it)
        }
        // Add annotation icons
        PlaceCategory.values().forEach { placeCategory ->
            placeCategory.mapImageId.also {
                BitmapFactory.decodeResource(
                    context.resources, placeCategory.largeAnnotationImageResource
                ).also { placeCategoryImage ->
                    style.addImage(it, placeCategoryImage)
                }
            }
        }
    }

    private val selectedPlaceId: String?
        get() = placesRepository.selectedPlace.value?.id

    /**
     * Only the first feature from either place source counts. Tapping the selected place or its
     * overlay deselects it, tapping another place selects it, and tapping empty map, other
     * features or a feature without an id deselects.
     */
    fun handleMapClick(queriedFeatures: List<QueriedFeature>) {
        var didSelectOrDeselectFeature = false
        val clickedPlaceFeature = queriedFeatures.firstOrNull {
            it.source == PLACE_SOURCE_ID || it.source == SELECTED_PLACE_SOURCE_ID
        }

        clickedPlaceFeature?.feature?.id()?.let { clickedPlaceId ->
            didSelectOrDeselectFeature = true
            if (selectedPlaceId == clickedPlaceId || clickedPlaceFeature.source == SELECTED_PLACE_SOURCE_ID) {
                deselectPlace()
            } else {
                placesRepository.setSelected(clickedPlaceId)
            }
        }

        if (!didSelectOrDeselectFeature) {
            deselectPlace()
        }
    }

    /**
     * animatingPlaceId is set before launching, so the next collector emission already sees a
     * selection. On the main thread the dot is hidden first, then the icon grows and the feature
     * is copied into the selected source. If getPlace returns null, the state and animation still
     * run but nothing is added to the source.
     */
    private fun selectPlace(
        placeId: String,
        fastAnimation: Boolean = false,
    ) {
        animatingPlaceId = placeId
        CoroutineScope(mainDispatcher).launch {
            setSelectedFeatureState(placeId = placeId, isSelected = true)
            animateSelectedPlaceSymbolBigger(animationDuration = if (fastAnimation) 150L else 200L)
            placesRepository.getPlace(placeId)?.toFeature()?.let { placeFeature ->
                selectedPlaceSource.feature(placeFeature)
            }
        }
    }

    /**
     * Returns without calling completion when nothing is drawn as selected.
     */
    private fun deselectSelectedPlace(
        fastAnimation: Boolean = false,
        completion: (() -> Unit)? = null,
    ) {
        if (animatingPlaceId == null) return

        CoroutineScope(mainDispatcher).launch {
            setSelectedFeatureState(placeId = animatingPlaceId ?: "", isSelected = false)
            // Cleared before the shrink starts, so a selection arriving during it is not treated
            // as another deselect.
            animatingPlaceId = null
            animateSelectedPlaceSymbolSmaller(
                animationDuration = if (fastAnimation) 50L else 100L,
            ) {
                // The overlay is emptied only after the shrink ends, so it stays visible while
                // shrinking. Android also calls onAnimationEnd after a cancel, so this runs even
                // when a newer animation cancels this one.
                selectedPlaceSource.featureCollection(
                    FeatureCollection.fromFeatures(emptyList())
                )
                completion?.invoke()
            }
        }
    }

    private fun animateSelectedPlaceSymbolBigger(
        animationDuration: Long,
        completion: (() -> Unit)? = null,
    ) {
        // The start size follows the current zoom band, so the selected icon grows out of the
        // marker drawn beneath it.
        selectedAnimator?.cancel()
        val currentZoom = mapboxMap?.cameraState?.zoom
        val startingSize = getStartingIconSize(currentZoom)

        selectedAnimator = ValueAnimator.ofFloat(startingSize, SELECTED_ICON_SIZE.toFloat()).apply {
            duration = animationDuration
            interpolator = AccelerateDecelerateInterpolator()
            // Writes each frame's value into the layer's icon-size, using 0 if the value is not a
            // Float.
            addUpdateListener { selectedPlaceAnnotationSymbolLayer.iconSize((it.animatedValue as? Float)?.toDouble() ?: 0.0) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Applies the start size as soon as the animator starts, before the first
                    // update frame.
                    selectedPlaceAnnotationSymbolLayer.iconSize(startingSize.toDouble())
                }
                override fun onAnimationEnd(animation: Animator) { }
                override fun onAnimationCancel(animation: Animator) { }
                override fun onAnimationRepeat(animation: Animator) { }
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) { }
                override fun onAnimationEnd(animation: Animator) { completion?.invoke()}
                override fun onAnimationCancel(animation: Animator) { }
                override fun onAnimationRepeat(animation: Animator) { }
            })
            start()
        }
    }

    /**
     * Mirrors the grow animation, going from 1.0 back to the zoom band's size so the overlay ends
     * the same size as the regular marker.
     */
    private fun animateSelectedPlaceSymbolSmaller(
        animationDuration: Long,
        completion: (() -> Unit)? = null
    ) {
        selectedAnimator?.cancel()
        val currentZoom = mapboxMap?.cameraState?.zoom
        val endingSize = getStartingIconSize(currentZoom)

        selectedAnimator = ValueAnimator.ofFloat(SELECTED_ICON_SIZE.toFloat(), endingSize).apply {
            duration = animationDuration
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { selectedPlaceAnnotationSymbolLayer.iconSize((it.animatedValue as? Float)?.toDouble() ?: 0.0) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) { }
                override fun onAnimationCancel(animation: Animator) { }
                override fun onAnimationRepeat(animation: Animator) { }
                override fun onAnimationEnd(animation: Animator) { completion?.invoke() }
            })
            start()
        }
    }

    /**
     * Writes isSelected on the feature with this id in the place source; the dot layer's opacity
     * expression reads it. handleMapClick likewise treats feature ids as place ids.
     */
    private fun setSelectedFeatureState(placeId: String, isSelected: Boolean) {
        mapboxMap?.setFeatureState(
            sourceId = PLACE_SOURCE_ID,
            state = Value(
                hashMapOf(
                    FEATURED_STATE_SELECTED to Value(isSelected)
                )
            ),
            featureId = placeId
        )
    }

    /**
     * Matches the layer zoom bands, and a null zoom counts as 10. The 9..11 range is checked
     * first, so zoom 9 or 11 gives 0.4. Zoom 7 gives 0, so the icon grows from nothing over a dot,
     * and zoom 12.3 gives 0.6.
     */
    private fun getStartingIconSize(zoom: Double?): Float {
        var startingIconSize = DEFAULT_ICON_SIZE.toFloat()
        (zoom ?: 10.0).let {
            when (it) {
                in 9.0..11.0 -> startingIconSize = MEDIUM_ICON_SIZE.toFloat()
                in 0.0..9.0 -> startingIconSize = 0.0f
            }
        }
        return startingIconSize
    }

    /**
     * Names show only from zoom 16. The text is black with a white halo when the style URI exactly
     * equals the light style, and reversed for any other style.
     */
    private fun getPlaceNameSymbolLayer(styleUri: String): SymbolLayer {
        return symbolLayer(
            PLACE_NAME_SYMBOL_LAYER_ID,
            PLACE_SOURCE_ID
        ) {
            minZoom(16.0)
            textField(get(PLACE_NAME))
            textAnchor(TextAnchor.TOP)
            textOffset(listOf(0.0, 0.2))
            textSize(15.0)
            textMaxWidth(15.0)
            textIgnorePlacement(true)
            textColor(
                context.getColor(
                    if (styleUri == mapStyleManager.getMapStyleForMapType(MapType.LIGHT)) R.color.colorBlack else R.color.colorWhite
                )
            )
            textHaloColor(
                context.getColor(
                    if (styleUri == mapStyleManager.getMapStyleForMapType(MapType.LIGHT)) R.color.colorWhite else R.color.colorBlack
                )
            )
            textHaloWidth(1.0)
        }
    }

    /**
     * Same text styling as the regular name layer but with no minimum zoom, so the selected place
     * is always labelled.
     */
    private fun getSelectedPlaceNameSymbolLayer(styleUri: String): SymbolLayer {
        return symbolLayer(
            SELECTED_PLACE_NAME_SYMBOL_LAYER_ID,
            SELECTED_PLACE_SOURCE_ID
        ) {
            textField(get(PLACE_NAME))
            textAnchor(TextAnchor.TOP)
            textOffset(listOf(0.0, 0.2))
            textSize(15.0)
            textMaxWidth(15.0)
            textIgnorePlacement(true)
            textColor(
                context.getColor(
                    if (styleUri == mapStyleManager.getMapStyleForMapType(MapType.LIGHT)) R.color.colorBlack else R.color.colorWhite
                )
            )
            textHaloColor(
                context.getColor(
                    if (styleUri == mapStyleManager.getMapStyleForMapType(MapType.LIGHT)) R.color.colorWhite else R.color.colorBlack
                )
            )
            textHaloWidth(1.0)
        }
    }

    /**
     * Resolves to opacity 0 when the feature's isSelected state is true and 1 otherwise. A feature
     * that never had the state set falls back to false and stays visible.
     */
    private fun getIconOpacityExpression(): Expression {
        return switchCase {
            boolean {
                featureState {
                    literal(FEATURED_STATE_SELECTED)
                }
                literal(false)
            }
            literal(0.0)
            literal(1.0)
        }
    }

    /**
     * Maps each feature's categoryType property to the matching category's image id. A value
     * matching no listed category falls through to the final literal.
     */
    private fun getFullAnnotationIconImageExpression(): Expression {
        return match {
            get(CATEGORY_TYPE)
            stop {
                literal(PlaceCategory.CAFE.propertyValue)
                literal(PlaceCategory.CAFE.mapImageId)
            }
            stop {
                literal(PlaceCategory.ACCOMMODATION.propertyValue)
                literal(PlaceCategory.ACCOMMODATION.mapImageId)
            }
            stop {
                literal(PlaceCategory.CAMP_SPOT.propertyValue)
                literal(PlaceCategory.CAMP_SPOT.mapImageId)
            }
            stop {
                literal(PlaceCategory.GAS_STATION.propertyValue)
                literal(PlaceCategory.GAS_STATION.mapImageId)
            }
            stop {
                literal(PlaceCategory.RESTAURANT.propertyValue)
                literal(PlaceCategory.RESTAURANT.mapImageId)
            }
            stop {
                literal(PlaceCategory.MOTORCYCLE_SHOP.propertyValue)
                literal(PlaceCategory.MOTORCYCLE_SHOP.mapImageId)
            }
            stop {
                literal(PlaceCategory.SCENIC_SPOT.propertyValue)
                literal(PlaceCategory.SCENIC_SPOT.mapImageId)
            }
            stop {
                literal(PlaceCategory.TOURIST_ATTRACTION.propertyValue)
                literal(PlaceCategory.TOURIST_ATTRACTION.mapImageId)
            }
            stop {
                literal(PlaceCategory.PIT_STOP.propertyValue)
                literal(PlaceCategory.PIT_STOP.mapImageId)
            }
            literal("")
        }
    }

    /**
     * PLACE_NAME and CATEGORY_TYPE are the feature property keys the layer expressions read, so
     * each feature placed in these sources needs them.
     */
    companion object {
        const val PLACE_SOURCE_ID = "PLACE_SOURCE_ID"
        const val SELECTED_PLACE_SOURCE_ID = "SELECTED_PLACE_SOURCE_ID"

        const val PLACE_DOT_ANNOTATION_SYMBOL_LAYER_ID = "PLACE_DOT_ANNOTATION_SYMBOL_LAYER_ID"
        const val PLACE_MEDIUM_ANNOTATION_SYMBOL_LAYER_ID = "PLACE_MEDIUM_ANNOTATION_SYMBOL_LAYER_ID"
        const val PLACE_ANNOTATION_SYMBOL_LAYER_ID = "PLACE_ANNOTATION_SYMBOL_LAYER_ID"
        const val SELECTED_PLACE_ANNOTATION_SYMBOL_LAYER_ID = "SELECTED_PLACE_ANNOTATION_SYMBOL_LAYER_ID"

        const val PLACE_NAME_SYMBOL_LAYER_ID = "PLACE_NAME_SYMBOL_LAYER_ID"
        const val SELECTED_PLACE_NAME_SYMBOL_LAYER_ID = "SELECTED_PLACE_NAME_SYMBOL_LAYER_ID"

        const val PLACE_NAME = "placeName"
        const val CATEGORY_TYPE = "categoryType"

        private const val PLACE_DOT = "PLACE_DOT"

        private const val FEATURED_STATE_SELECTED = "isSelected"

        /**
         * Icon-size scale factors: 0.4 for the medium band, 0.6 from zoom 11 up and 1.0 at the end
         * of the grow animation.
         */
        private const val DEFAULT_ICON_SIZE = 0.6
        private const val MEDIUM_ICON_SIZE = 0.4
        private const val SELECTED_ICON_SIZE = 1.0
    }
}
