/*
 * Draws road segments from SegmentsRepository on a Mapbox map as lines, zoom-dependent dot and
 * annotation icons and name labels, and highlights one selected segment on top of them.
 * setupMapStyle registers two GeoJSON sources, four images and the layers on a style;
 * setupMapboxMap stores the map, which is read for camera zoom and feature state.
 * setupSegmentsObserving starts collectors that rebuild the main source from the repository and
 * the paved and gravel visibility settings, and that turn selection changes into select or
 * deselect animations. A click goes through handleMapClick into the repository, and the visual
 * change arrives back through the selected-segment collector. A selection copies the segment's
 * feature into the selected source, widens a white casing line and animates the selected icon size
 * with one ValueAnimator shared by the grow and shrink steps.
 */
package se.talrolor.garraro.data.managers

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.animation.doOnEnd
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.dsl.generated.eq
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.expressions.dsl.generated.match
import com.mapbox.maps.extension.style.expressions.dsl.generated.rgb
import com.mapbox.maps.extension.style.expressions.dsl.generated.switchCase
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import se.talrolor.garraro.R
import se.talrolor.garraro.data.enums.MapType
import se.talrolor.garraro.data.model.RoadSurface
import se.talrolor.garraro.data.model.Segment
import se.talrolor.garraro.data.model.SegmentPropertyName
import se.talrolor.garraro.data.repositories.MapSettingsRepository
import se.talrolor.garraro.data.repositories.SegmentsRepository

/**
 * Singleton holding mutable map state: the stored MapboxMap, four observer jobs, the selection
 * animator and the source and layer objects. Collectors run on dispatcher, while selection,
 * feature-state and animation work is launched on mainDispatcher.
 */
@Singleton
class SegmentsMapManager @Inject constructor(
    @ApplicationContext private val context: Context,
    internal val segmentsRepository: SegmentsRepository,
    private val mapSettingsRepository: MapSettingsRepository,
    private val firebaseRemoteConfigManager: FirebaseRemoteConfigManager,
    private val mapStyleManager: MapStyleManager,
    private val dispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) {
    /**
     * Layer and source IDs used in the style; the two source IDs are also matched in
     * handleMapClick to recognise clicked segment features.
     */
    companion object {
        const val SEGMENT_SOURCE_ID = "SEGMENT_SOURCE_ID"
        const val SELECTED_SEGMENT_SOURCE_ID = "SELECTED_SEGMENT_SOURCE_ID"

        const val SEGMENT_LINE_LAYER_ID = "SEGMENT_LINE_LAYER_ID"
        const val SEGMENT_DOT_SYMBOL_LAYER_ID = "SEGMENT_DOT_SYMBOL_LAYER_ID"
        const val SEGMENT_ANNOTATION_SYMBOL_LAYER_ID = "SEGMENT_ANNOTATION_SYMBOL_LAYER_ID"
        const val SEGMENT_ANNOTATION_MEDIUM_SYMBOL_LAYER_ID = "SEGMENT_ANNOTATION_MEDIUM_SYMBOL_LAYER_ID"
        const val SEGMENT_NAME_RATING_SYMBOL_LAYER_ID = "SEGMENT_NAME_RATING_SYMBOL_LAYER_ID"

        const val SELECTED_SEGMENT_ANNOTATION_SYMBOL_LAYER_ID = "SELECTED_SEGMENT_ANNOTATION_SYMBOL_LAYER_ID"
        const val SELECTED_SEGMENT_NAME_RATING_SYMBOL_LAYER_ID = "SELECTED_SEGMENT_NAME_RATING_SYMBOL_LAYER_ID"
        const val SELECTED_SEGMENT_CASING_LINE_LAYER_ID = "SELECTED_SEGMENT_CASING_LINE_LAYER_ID"

        /**
         * Image names registered by addMapImages and referenced by the icon-image expressions; a
         * name must be identical in both places or the icon will not resolve.
         */
        private const val PAVED_ANNOTATION = "PAVED_ANNOTATION"
        private const val PAVED_DOT_ANNOTATION = "PAVED_DOT_ANNOTATION"
        private const val GRAVEL_ANNOTATION = "GRAVEL_ANNOTATION"
        private const val GRAVEL_DOT_ANNOTATION = "GRAVEL_DOT_ANNOTATION"

        /**
         * POINT_TYPE is compared with geometryType() in pointFilterExpression;
         * FEATURED_STATE_SELECTED is the key written into feature state by
         * setSelectedFeatureState.
         */
        private const val POINT_TYPE = "Point"
        private const val FEATURED_STATE_SELECTED = "isSelected"

        /**
         * ZOOM_THRESHOLD separates the dot layer (below 9) from the medium annotation layer (9 to
         * 11), and decides whether the selected icon animates from or to size 0. The sizes are
         * icon scale factors.
         */
        private const val ZOOM_THRESHOLD = 9.0
        private const val DEFAULT_ICON_SIZE = .6
        private const val MEDIUM_ICON_SIZE = .4
        private const val SELECTED_ICON_SIZE = 1.0
    }

    /**
     * Null until setupMapboxMap runs; in that state the animations assume zoom 10 and
     * setSelectedFeatureState does nothing.
     */
    private var mapboxMap: MapboxMap? = null

    /**
     * Each job is cancelled before being replaced in setupSegmentsObserving, so calling it again
     * does not leave a second collector on the same flow.
     */
    private var segmentsObserverJob: Job? = null
    private var selectedSegmentObserverJob: Job? = null
    private var pavedSegmentVisibleObserverJob: Job? = null
    private var gravelSegmentVisibleObserverJob: Job? = null

    /**
     * Id of the segment whose selection is currently drawn; deselectSelectedSegment returns at
     * once while this is null, so a deselect with nothing selected has no effect.
     */
    internal var animatedSegmentId: String? = null
    /**
     * Shared by both animate methods so that starting one cancels whichever is still running.
     */
    private var selectedAnimator: ValueAnimator? = null

    /**
     * segmentSource holds all visible segments; selectedSegmentSource holds the selected segment's
     * feature, replaced on each select and emptied after a deselect animation ends.
     */
    private val segmentSource = geoJsonSource(SEGMENT_SOURCE_ID)
    internal val selectedSegmentSource = geoJsonSource(SELECTED_SEGMENT_SOURCE_ID)

    /**
     *  Defines casing (border) width of line feature
     *  according to the mapbox zoom.
     */
    private val selectedLineGapWidthExpression
        get() =
            interpolate {
                // Linear over zoom: gap 0 at zoom 9 or below and 3 at 10 or above, so zoom 9.5
                // gives 1.5. The casing draws on both sides of this gap, outlining the selected
                // line.
                linear()
                zoom()
                stop {
                    literal(9)
                    numberLiteral(0)
                }
                stop {
                    literal(10)
                    numberLiteral(3)
                }
            }

    /**
     *  Defines width of line feature according to
     *  the mapbox zoom.
     *
     *  Example:
     *
     *  Map {
     *      interpolate {
     *          zoom()
     *          stop {
     *              literal(9)
     *              numberLiteral(0)
     *          }
     *          stop {
     *              literal(10)
     *              numberLiteral(3)
     *          }
     *      }
     *  }
     */
    private val lineWidthExpression
        get() =
            interpolate {
                // Same stops as the gap width, so the casing gap matches the line width: at zoom
                // 9.5 both are 1.5.
                linear()
                zoom()
                stop {
                    literal(9)
                    numberLiteral(0)
                }
                stop {
                    literal(10)
                    numberLiteral(3)
                }
            }

    /**
     *  Defines color of line feature according
     *  to the feature property of the segment.
     *
     *  Example:
     *
     *  Map {
     *      match {
     *          get(key = SegmentPropertyName.SURFACE.property)
     *      }
     *      literal(value = RoadSurface.PAVED.value)
     *      rgba(255.0, 0.0, 0.0, 0.6)
     *      literal(value = RoadSurface.GRAVEL.value)
     *      rgba(255.0, 0.0, 0.0, 0.6)
     *  }
     */
    private val lineColorExpression
        get() =
            match {
                get(key = SegmentPropertyName.ROAD_SURFACE.property)
                // Pairs each road-surface property value with a color; both pairs yield the same
                // red at 0.6 alpha, so changing one surface's color means editing only its rgba.
                literal(value = RoadSurface.PAVED.propertyValue)
                rgba(255.0, 0.0, 0.0, 0.6)
                literal(value = RoadSurface.GRAVEL.propertyValue)
                rgba(255.0, 0.0, 0.0, 0.6)
            }

    /**
     *  Defines image of point feature according
     *  to the feature property of the segment.
     *
     *  Example:
     *  Map {
     *      match {
     *          get(key = SegmentPropertyName.SURFACE.property)
     *      }
     *      double(RoadSurface.PAVED.value)
     *      Map {
     *          get(key = SegmentPropertyName.RATING.property)
     *      }
     *      literal(PAVED_DOT_ANNOTATION)
     *
     *      double(RoadSurface.GRAVEL.value)
     *      Map {
     *          get(key = SegmentPropertyName.RATING.property)
     *      }
     *      literal(GRAVEL_DOT_ANNOTATION)
     *   }
     */
    private val dotIconImageExpression
        get() =
            match {
                get(key = SegmentPropertyName.ROAD_SURFACE.property)
                // PAVED_DOT_ANNOTATION and GRAVEL_DOT_ANNOTATION are the image names registered in
                // addMapImages; renaming either requires the same change there.
                literal(RoadSurface.PAVED.propertyValue)
                get(key = SegmentPropertyName.RATING.property)
                literal(PAVED_DOT_ANNOTATION)

                literal(RoadSurface.GRAVEL.propertyValue)
                get(key = SegmentPropertyName.RATING.property)
                literal(GRAVEL_DOT_ANNOTATION)
            }

    /**
     *  Defines image of point feature according
     *  to the feature property of the segment.
     *
     *  Example:
     *  Map {
     *      match {
     *          get(key = SegmentPropertyName.SURFACE.property)
     *      }
     *      double(RoadSurface.PAVED.value)
     *      Map {
     *          get(key = SegmentPropertyName.RATING.property)
     *      }
     *      literal(PAVED_ANNOTATION)
     *
     *      double(RoadSurface.GRAVEL.value)
     *      Map {
     *          get(key = SegmentPropertyName.RATING.property)
     *      }
     *      literal(GRAVEL_ANNOTATION)
     *   }
     */
    private val annotationIconImageExpression
        get() =
            match {
                get(key = SegmentPropertyName.ROAD_SURFACE.property)
                // PAVED_ANNOTATION and GRAVEL_ANNOTATION are shared by the medium, full and
                // selected annotation layers, so changing this expression changes all three.
                literal(RoadSurface.PAVED.propertyValue)
                get(key = SegmentPropertyName.RATING.property)
                literal(PAVED_ANNOTATION)

                literal(RoadSurface.GRAVEL.propertyValue)
                get(key = SegmentPropertyName.RATING.property)
                literal(GRAVEL_ANNOTATION)
            }

    /**
     *  Defines image of point feature opasity
     *  according to the mapbox zoom.
     *
     *  Example:
     *
     *  Map {
     *      switchCase {
     *          gte {
     *              zoom()
     *              literal(11)
     *          }
     *          numberLiteral(0)
     *          numberLiteral(1)
     *      }
     *  }
     */
    private val iconOpacityExpression
        get() =
            switchCase {
                // gte(zoom, 11) is true at zoom 11 or above, giving opacity 0; below 11, dots get
                // opacity 1. The dot layer has maxZoom ZOOM_THRESHOLD (9), so the dots are opaque
                // at every zoom where they render.
                gte {
                    zoom()
                    literal(11)
                }
                numberLiteral(0)
                numberLiteral(1)
            }

    /**
     *  Defines rule, according which point features
     *  will be selected from the whole source.
     *
     *  Example:
     *
     *  Map {
     *      eq {
     *          geometryType()
     *          literal(value = POINT_TYPE)
     *      }
     *  }
     */
    private val pointFilterExpression
        get() =
            eq {
                // Keeps only features whose geometry type is Point, so each symbol layer draws
                // icons and labels at points and skips line features in the same source.
                geometryType()
                literal(value = POINT_TYPE)
            }

    /**
     *  Defines opasity of line feature according
     *  to the mapbox zoom.
     *
     *  Example:
     *
     *  Map {
     *      interpolate {
     *          zoom()
     *          stop {
     *              literal(9)
     *              numberLiteral(0)
     *          }
     *          stop {
     *              literal(10)
     *              numberLiteral(1)
     *          }
     *      }
     *  }
     */
    private val lineOpacityExpression
        get() =
            interpolate {
                // Opacity 0 at zoom 9 and 1 at zoom 10, so zoom 9.5 gives 0.5; together with the
                // width stops, lines fade in and widen over the same zoom range.
                linear()
                zoom()
                stop {
                    literal(9)
                    numberLiteral(0)
                }
                stop {
                    literal(10)
                    numberLiteral(1)
                }
            }

    /**
     * Starts at width 0, so it is invisible until selectSegment sets 3.0, and
     * deselectSelectedSegment sets it back to 0.0; the 100 ms transition smooths that change. It
     * reads only selectedSegmentSource, so just the selected segment gets the white outline.
     */
    private val selectedCasingLineLayer =
        lineLayer(SELECTED_SEGMENT_CASING_LINE_LAYER_ID, SELECTED_SEGMENT_SOURCE_ID) {
            lineCap(LineCap.ROUND)
            lineJoin(LineJoin.ROUND)
            lineGapWidth(selectedLineGapWidthExpression)
            lineWidth(0.0)
            lineWidthTransition {
                duration(100L)
            }
            lineColor(
                rgb(
                    255.0, 255.0, 255.0
                )
            )
        }

    /**
     *  Line layer with some predefined stylings.
     */
    private val segmentLineLayer =
        lineLayer(SEGMENT_LINE_LAYER_ID, SEGMENT_SOURCE_ID) {
            // Width, color and opacity all come from the expressions above, so the line is hidden
            // below zoom 9 and fully shown from zoom 10.
            lineCap(LineCap.ROUND)
            lineJoin(LineJoin.ROUND)
            lineWidth(lineWidthExpression)
            lineColor(lineColorExpression)
            lineOpacity(lineOpacityExpression)
        }

    /**
     *  Symbol layer, which represents points on
     *  the map as dots, below the zoom threshold.
     */
    private val segmentDotSymbolLayer =
        symbolLayer(SEGMENT_DOT_SYMBOL_LAYER_ID, SEGMENT_SOURCE_ID) {
            // maxZoom 9 hides dots from zoom 9 upward, where the medium annotation layer (minZoom
            // 9) takes over; overlap is allowed so dots are never dropped for colliding with each
            // other.
            maxZoom(ZOOM_THRESHOLD)
            iconAnchor(IconAnchor.CENTER)
            iconAllowOverlap(true)
            iconImage(dotIconImageExpression)
            iconOpacity(iconOpacityExpression)

            filter(pointFilterExpression)
        }

    /**
     *  Symbol layer, which represents points on
     *  the map as annotation images.
     */
    private val segmentAnnotationSymbolLayer =
        symbolLayer(SEGMENT_ANNOTATION_SYMBOL_LAYER_ID, SEGMENT_SOURCE_ID) {
            // minZoom 11 starts where the medium layer's maxZoom 11 ends, so by zoom range the
            // point layers are: dots below 9, medium icons from 9 to 11, full-size icons from 11.
            minZoom(11.0)
            iconSize(DEFAULT_ICON_SIZE)
            iconAnchor(IconAnchor.BOTTOM)
            iconAllowOverlap(true)
            iconImage(annotationIconImageExpression)
            iconOffset(listOf(0.0, 22.0))

            filter(pointFilterExpression)
        }

    private val segmentAnnotationMediumSymbolLayer =
        symbolLayer(SEGMENT_ANNOTATION_MEDIUM_SYMBOL_LAYER_ID, SEGMENT_SOURCE_ID) {
            // Medium-size icons for the middle zoom band, with the same anchor, offset and image
            // as the full-size layer.
            minZoom(ZOOM_THRESHOLD)
            maxZoom(11.0)
            iconSize(MEDIUM_ICON_SIZE)
            iconAnchor(IconAnchor.BOTTOM)
            iconAllowOverlap(true)
            iconImage(annotationIconImageExpression)
            iconOffset(listOf(0.0, 22.0))

            filter(pointFilterExpression)
        }

    private val selectedAnnotationSymbolLayer =
        symbolLayer(SELECTED_SEGMENT_ANNOTATION_SYMBOL_LAYER_ID, SELECTED_SEGMENT_SOURCE_ID) {
            // No zoom bounds, so the selected icon shows at every zoom; DEFAULT_ICON_SIZE is only
            // its starting size, since the animators keep rewriting iconSize.
            iconAnchor(IconAnchor.BOTTOM)
            iconAllowOverlap(true)
            iconSize(DEFAULT_ICON_SIZE)
            iconOffset(listOf(0.0, 22.0))
            iconImage(annotationIconImageExpression)

            filter(pointFilterExpression)
        }

    /**
     * Sources are added first because the layers refer to them by ID, and images are added before
     * the layers that name them. Layers are added in drawing order, so the casing sits under the
     * segment line and the selected layers are added last. The two name layers are built from the
     * style URI so their text colors suit it.
     */
    fun setupMapStyle(style: Style) {
        style.addSource(segmentSource)
        style.addSource(selectedSegmentSource)

        style.addMapImages()

        style.addLayer(selectedCasingLineLayer)
        style.addLayer(segmentLineLayer)

        style.addLayer(segmentDotSymbolLayer)
        style.addLayer(segmentAnnotationMediumSymbolLayer)
        style.addLayer(segmentAnnotationSymbolLayer)
        style.addLayer(getSegmentNameRatingSymbolLayer(style.styleURI))
        style.addLayer(selectedAnnotationSymbolLayer)
        style.addLayer(getSelectedNameRatingSymbolLayer(style.styleURI))
    }

    /**
     * Must be called for selection animations to read the real camera zoom and for feature state
     * to be written.
     */
    fun setupMapboxMap(mapboxMap: MapboxMap) {
        this.mapboxMap = mapboxMap
    }

    /**
     * Does nothing when the remote config manager's segmentsEnabled() is false. Otherwise it
     * restarts four collectors, each in a new CoroutineScope on dispatcher that is reachable only
     * through the stored job. The two visibility collectors ignore the emitted value and rebuild
     * from the current segment list, because setSegments reads both settings itself.
     */
    fun setupSegmentsObserving() {
        if (!firebaseRemoteConfigManager.segmentsEnabled()) {
            return
        }

        segmentsObserverJob?.cancel()
        segmentsObserverJob = CoroutineScope(dispatcher).launch {
            segmentsRepository.segments.collect { segments ->
                setSegments(segments)
            }
        }

        selectedSegmentObserverJob?.cancel()
        selectedSegmentObserverJob = CoroutineScope(dispatcher).launch {
            // A non-null selection animates in by id; null animates out whatever animatedSegmentId
            // shows.
            segmentsRepository.selectedSegment.collect { segment ->
                if (segment != null) {
                    selectSegment(segment.id)
                } else {
                    deselectSelectedSegment()
                }
            }
        }

        pavedSegmentVisibleObserverJob?.cancel()
        pavedSegmentVisibleObserverJob = CoroutineScope(dispatcher).launch {
            mapSettingsRepository.pavedSegmentsVisible.collect { visible ->
                setSegments(segmentsRepository.segments.value)
            }
        }

        gravelSegmentVisibleObserverJob?.cancel()
        gravelSegmentVisibleObserverJob = CoroutineScope(dispatcher).launch {
            mapSettingsRepository.gravelSegmentsVisible.collect { visible ->
                setSegments(segmentsRepository.segments.value)
            }
        }
    }


    /**
     * Keeps each segment whose surface is currently visible and replaces the whole source. For
     * example, with paved shown and gravel hidden, only paved features remain; an empty result
     * leaves no segments on the map.
     */
    internal fun setSegments(segments: List<Segment>) {
        segmentSource.featureCollection(
            FeatureCollection.fromFeatures(
                segments.filter { segment ->
                    when (segment.roadSurface) {
                        RoadSurface.PAVED -> mapSettingsRepository.pavedSegmentsVisible.value
                        RoadSurface.GRAVEL -> mapSettingsRepository.gravelSegmentsVisible.value
                    }
                }.map { segment -> segment.toFeature() }
            )
        )
    }

    /**
     * Read from the repository, not from animatedSegmentId, so it reflects the requested selection
     * even while the animation for it has not run yet.
     */
    private val selectedSegmentId: String?
        get() = segmentsRepository.selectedSegment.value?.id

    fun hasSelectedSegment(): Boolean = selectedSegmentId != null

    fun deselectSegment() {
        segmentsRepository.setSelected(null)
    }

    /**
     * Takes the first queried feature from either segment source. Clicking the already selected
     * segment (same id, or any hit on the selected source) deselects; clicking another segment
     * selects it; a click that hits no segment deselects. For example, with "a" selected, a click
     * on the line of "a" matches the id and deselects.
     */
    fun handleMapClick(queriedFeatures: List<QueriedFeature>) {
        val feature = queriedFeatures
            .firstOrNull { queriedFeature ->
                queriedFeature.source == SEGMENT_SOURCE_ID
                        || queriedFeature.source == SELECTED_SEGMENT_SOURCE_ID
            }

        val segmentId = feature?.feature?.id()
        if (segmentId != null) {
            if (
                selectedSegmentId == segmentId
                || feature.source == SELECTED_SEGMENT_SOURCE_ID
            ) {
                deselectSegment()
            } else {
                segmentsRepository.setSelected(segmentId)
            }
        } else {
            deselectSegment()
        }
    }

    /**
     * animatedSegmentId is set before the launch so that a deselect arriving right after sees a
     * selection to undo. fastAnimation gives 150 ms instead of 200 ms, doubled when the icon
     * starts from size 0. If getSegment returns null, the selected source is not replaced but the
     * casing is still widened.
     */
    internal fun selectSegment(segmentId: String, fastAnimation: Boolean = false) {
        animatedSegmentId = segmentId

        CoroutineScope(mainDispatcher).launch {
            setSelectedFeatureState(segmentId, true)
            animateSelectedSegmentSymbolBigger(if (fastAnimation) 150L else 200L)

            segmentsRepository.getSegment(segmentId)?.let {
                it.toFeature()?.let { feature -> selectedSegmentSource.feature(feature) }
            }

            selectedCasingLineLayer.lineWidth(3.0)
        }
    }

    /**
     * When a selection is drawn, the casing is hidden and the feature state and animatedSegmentId
     * are cleared before the shrink starts. The selected source is emptied and doOnEnd invoked
     * only in the animation's end callback, so callers can chain work after the icon has shrunk.
     */
    internal fun deselectSelectedSegment(fastAnimation: Boolean = false, doOnEnd: (() -> Unit)? = null) {
        if (animatedSegmentId == null) return

        CoroutineScope(mainDispatcher).launch {
            selectedCasingLineLayer.lineWidth(0.0)

            setSelectedFeatureState(animatedSegmentId ?: "", false)
            animatedSegmentId = null
            animateSelectedSegmentSymbolSmaller(
                animationDuration = if (fastAnimation) 50L else 100L,
                callback = {
                    selectedSegmentSource.featureCollection(FeatureCollection.fromFeatures(emptyList<Feature>()))
                    doOnEnd?.invoke()
                }
            )
        }
    }

    /**
     *  Animates symbol which is corresponds to
     *  the selected feature.
     *
     *  @param animationDuration duration of the animation
     *  in milliseconds.
     */
    private fun animateSelectedSegmentSymbolBigger(animationDuration: Long) {
        // Without a stored map, zoom 10 is assumed, which is above the threshold. Below zoom 9 the
        // annotation layers are hidden, so the icon grows from 0 over twice the time: 150 ms fast
        // becomes 300 ms.
        val zoom = mapboxMap?.cameraState?.zoom
            ?: 10.0
        val shouldStartMinimized = zoom < ZOOM_THRESHOLD

        selectedAnimator?.cancel()
        selectedAnimator = ValueAnimator.ofFloat(
            if (shouldStartMinimized) 0f else DEFAULT_ICON_SIZE.toFloat(),
            SELECTED_ICON_SIZE.toFloat()
        ).apply {
            duration = if (!shouldStartMinimized) {
                animationDuration
            } else {
                animationDuration * 2
            }
            interpolator = AccelerateDecelerateInterpolator()

            // Each frame writes the animated float to the layer's iconSize; a value that is not a
            // Float writes 0.0.
            addUpdateListener {
                selectedAnnotationSymbolLayer
                    .iconSize((it.animatedValue as? Float)?.toDouble() ?: 0.0)
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Sets the start size as soon as the animation starts, so the icon does not
                    // keep the size left by an earlier cancelled animation.
                    selectedAnnotationSymbolLayer.iconSize(
                        if (shouldStartMinimized) {
                            0.0
                        } else {
                            DEFAULT_ICON_SIZE
                        }
                    )
                }

                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })

            start()
        }
    }

    /**
     *  Animates symbol which is corresponds to
     *  the selected feature.
     *
     *  @param animationDuration duration of the animation
     *  in milliseconds.
     */
    private fun animateSelectedSegmentSymbolSmaller(animationDuration: Long, callback: (() -> Unit)? = null) {
        // Mirror of the grow step: 1.0 shrinks to 0.6, or to 0 over twice the time below zoom 9,
        // so 100 ms becomes 200 ms.
        val zoom = mapboxMap?.cameraState?.zoom
            ?: 10.0
        val shouldEndMinimized = zoom < ZOOM_THRESHOLD

        selectedAnimator?.cancel()
        selectedAnimator = ValueAnimator.ofFloat(
            SELECTED_ICON_SIZE.toFloat(),
            if (shouldEndMinimized) 0f else DEFAULT_ICON_SIZE.toFloat()
        ).apply {
            duration = if (!shouldEndMinimized) {
                animationDuration
            } else {
                animationDuration * 2
            }
            interpolator = AccelerateDecelerateInterpolator()

            addUpdateListener {
                selectedAnnotationSymbolLayer
                    .iconSize((it.animatedValue as? Float)?.toDouble() ?: 0.0)
            }
            doOnEnd { callback?.invoke() }

            start()
        }
    }

    /**
     * Writes {isSelected: true or false} as feature state for the segment's feature in the main
     * source; it does nothing while no map is stored.
     */
    private fun setSelectedFeatureState(segmentId: String, isSelected: Boolean) {
        mapboxMap?.setFeatureState(
            sourceId = SEGMENT_SOURCE_ID,
            featureId = segmentId,
            state = Value(
                hashMapOf(FEATURED_STATE_SELECTED to Value(isSelected))
            )
        )
    }

    /**
     * Built per style because text and halo colors depend on whether the style URI equals the
     * LIGHT map style: black text with a white halo there, white text with a black halo for any
     * other style. minZoom 11 matches the full-size annotation layer, and the top anchor with a
     * small offset places the name below the point.
     */
    private fun getSegmentNameRatingSymbolLayer(styleUri: String): SymbolLayer =
        symbolLayer(SEGMENT_NAME_RATING_SYMBOL_LAYER_ID, SEGMENT_SOURCE_ID) {
            minZoom(11.0)
            textField(get(SegmentPropertyName.NAME.property))
            textAnchor(TextAnchor.TOP)
            textOffset(listOf(0.0, 0.2))
            textSize(15.0)
            textMaxWidth(15.0)
            textIgnorePlacement(true)
            textColor(
                context.getColor(
                    if (styleUri == mapStyleManager.getMapStyleForMapType(MapType.LIGHT)) {
                        R.color.colorBlack
                    } else {
                        R.color.colorWhite
                    }
                )
            )
            textHaloColor(
                context.getColor(
                    if (styleUri == mapStyleManager.getMapStyleForMapType(MapType.LIGHT)) {
                        R.color.colorWhite
                    } else {
                        R.color.colorBlack
                    }
                )
            )
            textHaloWidth(1.0)

            filter(pointFilterExpression)
        }

    /**
     * Label for the selected segment with no zoom bounds, so its name shows at every zoom; colors
     * follow the same light-style rule as the main label.
     */
    private fun getSelectedNameRatingSymbolLayer(styleUri: String): SymbolLayer =
        symbolLayer(SELECTED_SEGMENT_NAME_RATING_SYMBOL_LAYER_ID, SELECTED_SEGMENT_SOURCE_ID) {
            textField(get(SegmentPropertyName.NAME.property))
            textField(get(SegmentPropertyName.NAME.property))
            textAnchor(TextAnchor.TOP)
            textOffset(listOf(0.0, 0.2))
            textSize(15.0)
            textMaxWidth(15.0)
            textIgnorePlacement(true)
            textColor(
                context.getColor(
                    if (styleUri == mapStyleManager.getMapStyleForMapType(MapType.LIGHT)) {
                        R.color.colorBlack
                    } else {
                        R.color.colorWhite
                    }
                )
            )
            textHaloColor(
                context.getColor(
                    if (styleUri == mapStyleManager.getMapStyleForMapType(MapType.LIGHT)) {
                        R.color.colorWhite
                    } else {
                        R.color.colorBlack
                    }
                )
            )
            textHaloWidth(1.0)

            filter(pointFilterExpression)
        }

    /**
     * Decodes four drawables and registers them under the names used by the icon-image
     * expressions; setupMapStyle calls this before adding the symbol layers that use these images.
     */
    private fun Style.addMapImages() {
        this.addImage(
            PAVED_ANNOTATION,
            BitmapFactory.decodeResource(
                context.resources, R.drawable.paved_annotation
            )
        )
        this.addImage(
            PAVED_DOT_ANNOTATION,
            BitmapFactory.decodeResource(
                context.resources, R.drawable.paved_dot_annotation
            )
        )
        this.addImage(
            GRAVEL_ANNOTATION,
            BitmapFactory.decodeResource(
                context.resources, R.drawable.gravel_annotation
            )
        )
        this.addImage(
            GRAVEL_DOT_ANNOTATION,
            BitmapFactory.decodeResource(
                context.resources, R.drawable.gravel_dot_annotation
            )
        )
    }

}
