/*
 * Draws hazard markers on a Mapbox map and animates the one the user has selected. setHazards
 * splits hazards between a regular source and a passed source. Three zoom-banded symbol layers
 * read the regular source and one layer reads the passed source, while a separate source holds a
 * copy of the selected hazard drawn by its own layer. Selection flows one way: clicks and
 * deselectHazard only write to the repository, and the collector started by setupHazardObserving
 * turns each emitted hazard into a grow or shrink animation plus an "isSelected" feature state
 * that hides the regular copy. setupMapStyle registers everything on a style, and feature states
 * and zoom reads only take effect once setupMapboxMap has supplied the map.
 */
package se.talrolor.garraro.data.managers

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.view.animation.AccelerateDecelerateInterpolator
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.dsl.generated.match
import com.mapbox.maps.extension.style.expressions.dsl.generated.switchCase
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import se.talrolor.garraro.data.enums.MapType
import se.talrolor.garraro.data.model.Hazard
import se.talrolor.garraro.data.model.HazardAnnotationState
import se.talrolor.garraro.data.model.HazardFetchType
import se.talrolor.garraro.data.model.HazardPropertyName
import se.talrolor.garraro.data.model.HazardType
import se.talrolor.garraro.data.repositories.HazardWarningsRepository

/**
 * The observer job collects on dispatcher, while every animation and map-state change is
 * relaunched on mainDispatcher.
 */
@Singleton
class HazardsMapManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val hazardWarningsRepository: HazardWarningsRepository,
    private val mapStyleManager: MapStyleManager,
    private val dispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) {
    /**
     * Null until setupMapboxMap runs; all uses are null-safe, so feature-state calls do nothing
     * and the camera zoom falls back to a default before then.
     */
    private var mapboxMap: MapboxMap? = null

    /**
     * Holds every hazard for which isPassedState is false; replaced as a whole on each setHazards
     * call.
     */
    private val hazardSource: GeoJsonSource = geoJsonSource(HAZARD_SOURCE_ID)
    private val passedHazardSource: GeoJsonSource = geoJsonSource(PASSED_HAZARD_SOURCE_ID)
    /**
     * Holds at most the one selected hazard, written by selectHazard and emptied after a shrink.
     */
    internal val selectedHazardSource: GeoJsonSource = geoJsonSource(SELECTED_HAZARD_SOURCE_ID)

    /**
     * Mapbox shows a layer at zooms from minZoom up to but not including maxZoom, so this band and
     * the two below it split the zoom range without overlap: mini below 11, medium from 11 below
     * 13, full from 13 up.
     */
    private val hazardMiniAnnotationSymbolLayer: SymbolLayer =
        symbolLayer(
            HAZARD_MINI_ANNOTATION_SYMBOL_LAYER_ID,
            HAZARD_SOURCE_ID,
        ) {
            iconAnchor(IconAnchor.CENTER)
            iconAllowOverlap(true)
            iconIgnorePlacement(true)
            iconImage(getMiniAnnotationIconImageExpression())
            iconOpacity(getIconOpacityExpression())
            iconOffset(
                listOf(
                    0.0,
                    -1.0,
                ),
            )
            minZoom(9.0)
            maxZoom(11.0)
        }

    /**
     * Same full image as the largest layer, drawn at half size.
     */
    private val hazardMediumAnnotationSymbolLayer: SymbolLayer =
        symbolLayer(
            HAZARD_MEDIUM_ANNOTATION_SYMBOL_LAYER_ID,
            HAZARD_SOURCE_ID,
        ) {
            iconAnchor(IconAnchor.BOTTOM)
            iconAllowOverlap(true)
            iconIgnorePlacement(true)
            iconOffset(
                listOf(
                    0.0,
                    5.0,
                ),
            )
            iconImage(getFullAnnotationIconImageExpression())
            iconSize(MEDIUM_ICON_SIZE)
            iconOpacity(getIconOpacityExpression())
            minZoom(11.0)
            maxZoom(13.0)
        }

    private val hazardAnnotationSymbolLayer: SymbolLayer =
        symbolLayer(
            HAZARD_ANNOTATION_SYMBOL_LAYER_ID,
            HAZARD_SOURCE_ID,
        ) {
            iconAnchor(IconAnchor.BOTTOM)
            iconAllowOverlap(true)
            iconIgnorePlacement(true)
            iconOffset(
                listOf(
                    0.0,
                    5.0,
                ),
            )
            iconImage(getFullAnnotationIconImageExpression())
            iconOpacity(getIconOpacityExpression())
            minZoom(13.0)
        }

    /**
     * No opacity expression and no zoom limits, so the selected copy shows at every zoom; its
     * iconSize is rewritten on every frame by the two animate methods.
     */
    private val selectedHazardAnnotationSymbolLayer: SymbolLayer =
        symbolLayer(
            SELECTED_HAZARD_ANNOTATION_SYMBOL_LAYER_ID,
            SELECTED_HAZARD_SOURCE_ID,
        ) {
            iconAnchor(IconAnchor.BOTTOM)
            iconAllowOverlap(true)
            iconIgnorePlacement(true)
            iconOffset(
                listOf(
                    0.0,
                    5.0,
                ),
            )
            iconSize(DEFAULT_ICON_SIZE)
            iconImage(getFullAnnotationIconImageExpression())
        }

    /**
     * Passed hazards keep full-size images from zoom 8 up, with no mini or medium stage.
     */
    private val passedHazardAnnotationSymbolLayer: SymbolLayer =
        symbolLayer(
            PASSED_HAZARD_ANNOTATION_SYMBOL_LAYER_ID,
            PASSED_HAZARD_SOURCE_ID,
        ) {
            iconAnchor(IconAnchor.BOTTOM)
            iconAllowOverlap(true)
            iconIgnorePlacement(true)
            iconOffset(
                listOf(
                    0.0,
                    5.0,
                ),
            )
            iconImage(getFullAnnotationIconImageExpression())
            iconOpacity(getIconOpacityExpression())
            minZoom(8.0)
        }

    /**
     * One shared animator; each animate method cancels it first, so only one animation drives the
     * selected layer's size at a time.
     */
    private var selectedAnimator: ValueAnimator? = null
    /**
     * Id of the hazard that is selected or growing; null means nothing is shown in the selected
     * layer. Callbacks compare against it to detect that the selection changed while an animation
     * ran.
     */
    internal var animatingHazardId: String? = null
    /**
     * Kept so a repeated setupHazardObserving call can cancel the earlier collector instead of
     * running two.
     */
    private var selectedHazardObserverJob: Job? = null

    /**
     * The sources are added before the layers because each layer names its source by id. The
     * selected layer is added last, so it is drawn above the others.
     */
    fun setupMapStyle(style: Style) {
        style.addSource(hazardSource)
        style.addSource(selectedHazardSource)
        style.addSource(passedHazardSource)
        addMapImages(style)
        style.addLayer(hazardMiniAnnotationSymbolLayer)
        style.addLayer(hazardMediumAnnotationSymbolLayer)
        style.addLayer(hazardAnnotationSymbolLayer)
        style.addLayer(passedHazardAnnotationSymbolLayer)
        style.addLayer(selectedHazardAnnotationSymbolLayer)
    }

    fun setupMapboxMap(mapboxMap: MapboxMap) {
        this.mapboxMap = mapboxMap
    }

    /**
     * Example: a hazard with annotationState QUESTION_MARK goes to the passed source whatever its
     * fetchType, and one fetched AROUND_ROUTE goes there even with state NONE.
     */
    fun setHazards(hazards: List<Hazard>) {
        val userHazards = hazards.filter { isPassedState(it) }
        val nonUserHazards = hazards - userHazards.toSet()

        hazardSource.featureCollection(
            FeatureCollection.fromFeatures(nonUserHazards.map { it.toFeature() }),
        )

        passedHazardSource.featureCollection(
            FeatureCollection.fromFeatures(userHazards.map { it.toFeature() }),
        )
    }

    /**
     * Null whenever the repository holds no selection.
     */
    private fun getSelectedHazardId() = hazardWarningsRepository.selectedHazard.value?.id

    fun hasSelectedHazard() = getSelectedHazardId() != null

    /**
     * Only the repository is updated; the shrink animation follows through the observer job once
     * setupHazardObserving has run.
     */
    fun deselectHazard() {
        hazardWarningsRepository.setSelected(null)
    }

    /**
     * Returns at once when nothing is selected. Otherwise it clears the feature state so the
     * regular icon shows again, clears animatingHazardId, and then shrinks the selected copy over
     * 100 ms.
     */
    internal fun deselectSelectedHazard(
        isPassed: Boolean,
        function: (() -> Unit)? = null,
    ) {
        animatingHazardId ?: return
        CoroutineScope(mainDispatcher).launch {
            setSelectedFeatureState(animatingHazardId.orEmpty(), false)
            animatingHazardId = null
            animateSelectedHazardSymbolSmaller(100L, isPassed) {
                // Android calls onAnimationEnd also after a cancel, so a shrink cut short by a new
                // grow still reaches here. The null check keeps it from emptying a source that a
                // newer selection has filled.
                if (animatingHazardId == null) {
                    selectedHazardSource.featureCollection(FeatureCollection.fromFeatures(emptyList<Feature>()))
                }
                // The observer passes selectHazard here, so the new hazard grows only after the
                // old one has shrunk.
                function?.invoke()
            }
        }
    }

    /**
     * animatingHazardId is set before launching, so a deselect arriving right after sees this
     * selection.
     */
    internal fun selectHazard(
        hazardId: String,
        isPassed: Boolean,
    ) {
        animatingHazardId = hazardId

        // ValueAnimator needs a Looper thread, which is why this runs on mainDispatcher and not on
        // the collector's dispatcher.
        CoroutineScope(mainDispatcher).launch {
            animateSelectedHazardSymbolBigger(200L, isPassed) {
                // The regular copy is hidden only after the grow ends, and only if no other
                // selection or deselect replaced this one meanwhile.
                if (animatingHazardId == hazardId) {
                    setSelectedFeatureState(hazardId, true)
                }
            }
            // start() returns immediately, so the feature is placed in the selected source as the
            // grow begins, not when it ends. It reads the repository's current value, not
            // hazardId.
            hazardWarningsRepository.selectedHazard.value
                ?.toFeature()
                ?.let { feature ->
                    selectedHazardSource.feature(feature)
                }
        }
    }

    /**
     * The first result from any of the three hazard sources decides. A different hazard becomes
     * selected; a hit on the selected hazard, by the same id or through the selected layer,
     * deselects; a click off every hazard deselects.
     */
    fun handleMapClick(queriedFeatures: List<QueriedFeature>) {
        val queriedFeature =
            queriedFeatures
                .find {
                    it.source == HAZARD_SOURCE_ID ||
                        it.source == SELECTED_HAZARD_SOURCE_ID ||
                        it.source == PASSED_HAZARD_SOURCE_ID
                }
        val selectedFeatureId = queriedFeature?.feature?.id()

        if (selectedFeatureId != null) {
            if (getSelectedHazardId() != selectedFeatureId &&
                queriedFeature?.source != SELECTED_HAZARD_SOURCE_ID
            ) {
                hazardWarningsRepository.setSelected(selectedFeatureId)
            } else {
                hazardWarningsRepository.setSelected(null)
            }
        } else {
            hazardWarningsRepository.setSelected(null)
        }
    }

    /**
     * Each emission is handled in turn. A non-null hazard either grows directly or, when another
     * is shown, waits for the old one to shrink.
     */
    fun setupHazardObserving() {
        selectedHazardObserverJob?.cancel()
        selectedHazardObserverJob =
            CoroutineScope(dispatcher).launch {
                hazardWarningsRepository.selectedHazard
                    .collect { hazard ->
                        if (hazard == null) {
                            // Passing false makes the shrink end at the zoom-based size from
                            // getStartingIconSize.
                            deselectSelectedHazard(false)
                        } else {
                            val isPassed = isPassedState(hazard)
                            // Shrink the previously selected hazard before growing the new one
                            if (animatingHazardId != null) {
                                deselectSelectedHazard(isPassed) { selectHazard(hazard.id, isPassed) }
                            } else {
                                selectHazard(hazard.id, isPassed)
                            }
                        }
                    }
            }
    }

    /**
     * Decides both which source a hazard goes to and whether its selected copy grows from size 1.
     */
    internal fun isPassedState(hazard: Hazard) =
        hazard.annotationState != HazardAnnotationState.NONE ||
            hazard.fetchType == HazardFetchType.AROUND_ROUTE

    /**
     * The same key is written for the id in both regular sources, so the caller needs no knowledge
     * of which one holds the hazard; the opacity expression of those layers reads it.
     */
    internal fun setSelectedFeatureState(
        hazardId: String,
        isSelected: Boolean,
    ) {
        mapboxMap?.setFeatureState(
            sourceId = HAZARD_SOURCE_ID,
            featureId = hazardId,
            state =
                Value(
                    hashMapOf(
                        FEATURED_STATE_SELECTED to Value(isSelected),
                    ),
                ),
        )
        mapboxMap?.setFeatureState(
            sourceId = PASSED_HAZARD_SOURCE_ID,
            featureId = hazardId,
            state =
                Value(
                    hashMapOf(
                        FEATURED_STATE_SELECTED to Value(isSelected),
                    ),
                ),
        )
    }

    /**
     * Returns the size at which the regular layers draw the hazard at this zoom, so the selected
     * copy starts from it. Example: zoom 12 gives 0.5, matching the medium layer; zoom 10 or a
     * null camera gives 0; zoom 14 gives 1. Zoom 11 matches the first range and gives 0, and any
     * zoom below 7 gives 1.
     */
    private fun getStartingIconSize(currentZoom: Double?): Float {
        val zoom = currentZoom ?: 10.0

        return when {
            zoom in 7.0..11.0 -> 0f
            zoom in 11.0..13.0 -> 0.5f
            else -> 1f
        }
    }

    /**
     * Grows the selected layer's icon from the starting size to 1.3. Example at zoom 12: 0.5 rises
     * to 1.3 over 200 ms.
     */
    private fun animateSelectedHazardSymbolBigger(
        animationDuration: Long,
        isPassed: Boolean,
        function: (() -> Unit)? = null,
    ) {
        selectedAnimator?.cancel()

        val smallSize =
            if (isPassed) {
                1f
            } else {
                getStartingIconSize(mapboxMap?.cameraState?.zoom)
            }
        val largeSize = SELECTED_SYMBOL_SIZE.toFloat()

        selectedAnimator = ValueAnimator.ofFloat(smallSize, largeSize)
        selectedAnimator?.apply {
            duration = animationDuration
            interpolator = AccelerateDecelerateInterpolator()

            // Each frame writes its size straight to the layer; a value that is not a Float sets
            // size 0, which hides the icon.
            addUpdateListener { animator ->
                val value = animator.animatedValue as? Float
                selectedHazardAnnotationSymbolLayer.iconSize(value?.toDouble() ?: 0.0)
            }

            // Sets the start size as soon as the animation starts, so the layer does not first
            // show the size left by an earlier animation.
            addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        selectedHazardAnnotationSymbolLayer.iconSize(smallSize.toDouble())
                    }

                    override fun onAnimationEnd(animation: Animator) = Unit

                    override fun onAnimationCancel(animation: Animator) = Unit

                    override fun onAnimationRepeat(animation: Animator) = Unit
                },
            )

            // Runs the callback at the end, which on Android also follows a cancel; callers
            // therefore re-check animatingHazardId.
            addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        function?.invoke()
                    }

                    override fun onAnimationStart(animation: Animator) = Unit

                    override fun onAnimationCancel(animation: Animator) = Unit

                    override fun onAnimationRepeat(animation: Animator) = Unit
                },
            )
            start()
        }
    }

    /**
     * The reverse of the grow, from 1.3 down to the starting size, with no start listener because
     * the layer already sits at or near 1.3.
     */
    private fun animateSelectedHazardSymbolSmaller(
        animationDuration: Long,
        isPassed: Boolean,
        function: (() -> Unit)? = null,
    ) {
        selectedAnimator?.cancel()
        val largeSize = SELECTED_SYMBOL_SIZE.toFloat()
        val smallSize =
            if (isPassed) {
                1f
            } else {
                getStartingIconSize(mapboxMap?.cameraState?.zoom)
            }

        selectedAnimator = ValueAnimator.ofFloat(largeSize, smallSize)
        selectedAnimator?.apply {
            duration = animationDuration
            interpolator = AccelerateDecelerateInterpolator()

            addUpdateListener { animator ->
                val value = animator.animatedValue as? Float
                selectedHazardAnnotationSymbolLayer.iconSize(value?.toDouble() ?: 0.0)
            }

            addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        function?.invoke()
                    }

                    override fun onAnimationStart(animation: Animator) = Unit

                    override fun onAnimationCancel(animation: Animator) = Unit

                    override fun onAnimationRepeat(animation: Animator) = Unit
                },
            )
            start()
        }
    }

    /**
     * Exact string comparison of the style URI with the style MapStyleManager gives for
     * MapType.DARK.
     */
    private fun isDarkMap(styleUri: String) = styleUri == mapStyleManager.getMapStyleForMapType(MapType.DARK)

    /**
     * Registers four images per hazard type, named mapImageId plus no suffix, the question-mark
     * suffix, the check-mark suffix and the mini suffix. These are the same names the icon
     * expressions build, so each image is found by its stop. Images belong to the style, and the
     * dark or light variant is chosen from the style URI at this call.
     */
    private fun addMapImages(style: Style) {
        for (hazardType in HazardType.entries) {
            val id = hazardType.mapImageId

            val defaultBitmap =
                BitmapFactory.decodeResource(
                    context.resources,
                    hazardType.getAnnotationImageResource(
                        HazardAnnotationState.NONE,
                        isDarkMap(style.styleURI),
                    ),
                )

            style.addImage(
                id,
                defaultBitmap,
            )

            val questionMarkId = hazardType.mapImageId + QUESTION_MARK_SUFFIX
            val questionMarkBitmap =
                BitmapFactory.decodeResource(
                    context.resources,
                    hazardType.getAnnotationImageResource(
                        HazardAnnotationState.QUESTION_MARK,
                        isDarkMap(style.styleURI),
                    ),
                )
            style.addImage(questionMarkId, questionMarkBitmap)

            val checkMarkId = hazardType.mapImageId + CHECK_MARK_SUFFIX
            val checkMarkBitmap =
                BitmapFactory.decodeResource(
                    context.resources,
                    hazardType.getAnnotationImageResource(
                        HazardAnnotationState.CHECK_MARK,
                        isDarkMap(style.styleURI),
                    ),
                )
            style.addImage(checkMarkId, checkMarkBitmap)

            val miniId = hazardType.mapImageId + MINI_SUFFIX
            val miniBitmap =
                BitmapFactory.decodeResource(
                    context.resources,
                    hazardType.getMiniAnnotationImageResource(isDarkMap(style.styleURI)),
                )
            style.addImage(miniId, miniBitmap)
        }
    }

    /**
     * As a `when` expression this must cover every enum entry, so these three branches list every
     * HazardAnnotationState. Example: for a type with mapImageId m, CHECK_MARK gives m +
     * "_CHECK_MARK".
     */
    internal fun getFullHazardIconName(
        hazardType: HazardType,
        annotationState: HazardAnnotationState,
    ): String =
        getHazardTypeIconName(hazardType) +
            when (annotationState) {
                HazardAnnotationState.NONE -> ""
                HazardAnnotationState.QUESTION_MARK -> QUESTION_MARK_SUFFIX
                HazardAnnotationState.CHECK_MARK -> CHECK_MARK_SUFFIX
            }

    internal fun getHazardMiniIconName(hazardType: HazardType) = getHazardTypeIconName(hazardType) + MINI_SUFFIX

    private fun getHazardTypeIconName(hazardType: HazardType) = hazardType.mapImageId

    // Hides a hazard in the regular layers while it is shown in the selected layer
    private fun getIconOpacityExpression() =
        switchCase {
            // The feature state is read as a boolean with false as fallback, so a hazard whose
            // state was never set stays at opacity 1.
            boolean {
                featureState { literal(FEATURED_STATE_SELECTED) }
                literal(false)
            }
            literal(0.0)
            literal(1.0)
        }

    /**
     * Matching is on the hazard type's property value. A type value not listed gets the empty
     * image name, so no icon is drawn.
     */
    private fun getMiniAnnotationIconImageExpression() =
        match {
            get(HazardPropertyName.TYPE.property)
            // One stop is built per HazardType entry when the layer is created, the same loop
            // addMapImages uses, so a new type gets both its stop and its image.
            for (type in HazardType.entries) {
                stop {
                    literal(type.propertyValue)
                    literal(getHazardMiniIconName(type))
                }
            }
            literal("")
        }

    /**
     * Matching is on the hazard type's property value, then on the annotation state, so a
     * question-mark or check-mark hazard gets its annotated image. A type value not listed gets
     * the empty image name, so no icon is drawn.
     */
    private fun getFullAnnotationIconImageExpression() =
        match {
            get(HazardPropertyName.TYPE.property)
            for (type in HazardType.entries) {
                stop {
                    literal(type.propertyValue)
                    match {
                        get(HazardPropertyName.ANNOTATION_STATE.property)
                        for (annotationState in HazardAnnotationState.entries) {
                            stop {
                                literal(annotationState.propertyValue)
                                literal(getFullHazardIconName(type, annotationState))
                            }
                        }
                        // An annotation-state value not listed gets the plain image of that type.
                        literal(getFullHazardIconName(type, HazardAnnotationState.NONE))
                    }
                }
            }
            literal("")
        }

    companion object {
        const val HAZARD_SOURCE_ID = "HAZARD_SOURCE_ID"
        const val SELECTED_HAZARD_SOURCE_ID = "SELECTED_HAZARD_SOURCE_ID"
        const val HAZARD_ANNOTATION_SYMBOL_LAYER_ID = "HAZARD_ANNOTATION_SYMBOL_LAYER_ID"
        const val HAZARD_MINI_ANNOTATION_SYMBOL_LAYER_ID = "HAZARD_MINI_ANNOTATION_SYMBOL_LAYER_ID"
        const val HAZARD_MEDIUM_ANNOTATION_SYMBOL_LAYER_ID = "HAZARD_MEDIUM_ANNOTATION_SYMBOL_LAYER_ID"
        const val SELECTED_HAZARD_ANNOTATION_SYMBOL_LAYER_ID = "SELECTED_HAZARD_ANNOTATION_SYMBOL_LAYER_ID"
        const val PASSED_HAZARD_ANNOTATION_SYMBOL_LAYER_ID = "PASSED_HAZARD_ANNOTATION_SYMBOL_LAYER_ID"
        const val PASSED_HAZARD_SOURCE_ID = "PASSED_HAZARD_SOURCE_ID"

        /**
         * Starting size of the selected layer before any animation rewrites it.
         */
        private const val DEFAULT_ICON_SIZE = 1.0
        private const val MEDIUM_ICON_SIZE = 0.5
        /**
         * End size of the grow and start size of the shrink.
         */
        private const val SELECTED_SYMBOL_SIZE = 1.3
        private const val CHECK_MARK_SUFFIX = "_CHECK_MARK"
        private const val QUESTION_MARK_SUFFIX = "_QUESTION_MARK"
        private const val MINI_SUFFIX = "_MINI"
        /**
         * Feature-state key written by setSelectedFeatureState and read by the opacity expression;
         * both sides use this one constant.
         */
        private const val FEATURED_STATE_SELECTED = "isSelected"
    }
}
