/*
 * Computes three shapes for explorer mode from the measured positions and sizes of a fragment's
 * overlay views: an exclusion polygon, a safe rectangle and a logo point. There are two overloads,
 * one for the map screen and one for the navigation screen. The exclusion polygon is built from
 * four corner pieces, concatenated top-left, top-right, bottom-right, bottom-left. Their vertices
 * therefore walk clockwise around the space the overlays leave free, with each vertex inset by a
 * padding. The views must already be laid out, since zero sizes and positions collapse every shape
 * toward the screen edges.
 */
package se.talrolor.garraro.data.utils

import android.content.Context

import com.mapbox.maps.ScreenCoordinate

import se.talrolor.garraro.databinding.MapFragmentBinding
import se.talrolor.garraro.databinding.NavigationFragmentBinding

/**
 * Scales the vertical midpoint used for the logo, so a midpoint of 500 pixels becomes 600 and the
 * logo sits below the true center.
 */
private const val CENTER_VERTICAL_OFFSET_FACTOR = 1.2
/**
 * Gap kept between each overlay view and the polygon vertices; it is passed through getSizeInDp
 * before use.
 */
private const val PADDING_DP = 20

/**
 * Builds the screen areas covered by overlay views (exclusion perimeter), the visible map area
 * (safe perimeter) and the logo position for explorer mode, based on the current layout.
 */
fun getExplorerModePerimeters(binding: MapFragmentBinding, withAddHazardButton: Boolean, withSpeedometer: Boolean, isLandscape: Boolean, context: Context): ExplorerPerimeters {
    // Every perimeter vertex is offset by this value toward the free map area.
    val padding = getSizeInDp(context, PADDING_DP)
    // Landscape uses three vertices that step around the top container: the left edge below it,
    // its bottom-right corner, then up to the top edge. Only the container's width and height are
    // used, so it is taken to sit at the origin. Portrait uses one vertex at the left edge, just
    // below the top view.
    val topLeftPerimeter: List<ScreenCoordinate> = if (isLandscape) listOf(
        ScreenCoordinate(
            padding.toDouble(),
            binding.trackingLandscapeTopContainer.height + padding.toDouble()
        ),
        ScreenCoordinate(
            binding.trackingLandscapeTopContainer.width + padding.toDouble(),
            binding.trackingLandscapeTopContainer.height + padding.toDouble()
        ),
        ScreenCoordinate(
            binding.trackingLandscapeTopContainer.width + padding.toDouble(),
            padding.toDouble()
        )
    ) else listOf(
        ScreenCoordinate(
            padding.toDouble(),
            binding.topViewContainer.height + padding.toDouble()
        )
    )
    // Walks down the left side of the icons container, then out to the right edge below it. In
    // portrait the first vertex sits below the top view instead of at the top edge, so the polygon
    // follows the top view's bottom edge.
    val topRightPerimeter: List<ScreenCoordinate> = if (isLandscape) listOf(
        ScreenCoordinate(
            (binding.iconsContainer.x - padding).toDouble(),
            padding.toDouble()
        ),
        ScreenCoordinate(
            (binding.iconsContainer.x - padding).toDouble(),
            binding.iconsContainer.height + binding.iconsContainer.y + padding
        ),
        ScreenCoordinate(
            binding.container.width - padding.toDouble(),
            binding.iconsContainer.height + binding.iconsContainer.y + padding
        )
    ) else listOf(
        ScreenCoordinate(
            (binding.iconsContainer.x - padding).toDouble(),
            binding.topViewContainer.height + padding.toDouble()
        ),
        ScreenCoordinate(
            (binding.iconsContainer.x - padding).toDouble(),
            binding.iconsContainer.y + binding.iconsContainer.height + padding
        ),
        ScreenCoordinate(
            binding.container.width - padding.toDouble(),
            binding.iconsContainer.y + binding.iconsContainer.height + padding
        )
    )
    // In landscape the ride buttons' own top and start padding is added to their position, so the
    // polygon hugs their content rather than the view bounds. The three vertices run left along
    // the buttons' top, then down to the bottom edge.
    val bottomRightPerimeter: List<ScreenCoordinate> = if (isLandscape) listOf(
        ScreenCoordinate(
            binding.container.width - padding.toDouble(),
            binding.rideButtonsLandscape.y + binding.rideButtonsLandscape.paddingTop - padding
        ),
        ScreenCoordinate(
            binding.rideButtonsLandscape.x + binding.rideButtonsLandscape.paddingStart - padding,
            binding.rideButtonsLandscape.y + binding.rideButtonsLandscape.paddingTop - padding
        ),
        ScreenCoordinate(
            binding.rideButtonsLandscape.x + binding.rideButtonsLandscape.paddingStart - padding,
            (binding.container.height - padding).toDouble()
        )
    ) else if (withAddHazardButton) {
        // Portrait with the hazard button forms a notch around it. Example with padding 20,
        // bottomTrackingContainer.y 1500 and bottomView.y 200: the right edge stops at y 1480, the
        // line runs left to just before the button, then drops to y 1680, just above the bottom
        // view.
        listOf(
            ScreenCoordinate(
                binding.container.width - padding.toDouble(),
                binding.bottomTrackingContainer.y.toDouble() - padding
            ),
            ScreenCoordinate(
                binding.addHazardTrackingContainer.x - padding.toDouble(),
                binding.bottomTrackingContainer.y.toDouble() - padding
            ),
            ScreenCoordinate(
                binding.addHazardTrackingContainer.x - padding.toDouble(),
                binding.bottomTrackingContainer.y + binding.bottomView.y - padding
            )

        )
    } else {
        // Without the hazard button, a single vertex at the right edge just above the bottom view
        // closes the right side.
        listOf(
            ScreenCoordinate(
                binding.container.width - padding.toDouble(),
                binding.bottomTrackingContainer.y + binding.bottomView.y - padding.toDouble()
            )
        )
    }
    // With a speedometer in landscape, the outline goes up the speedometer's right side, then left
    // along its top. The speedometer's x is not used, so it is taken to sit at the left edge.
    // Portrait ignores withSpeedometer.
    val bottomLeftPerimeter: List<ScreenCoordinate> = if (isLandscape && withSpeedometer) {
        listOf(
            ScreenCoordinate(
                binding.speedometer.root.width + padding.toDouble(),
                (binding.container.height - padding).toDouble()
            ),
            ScreenCoordinate(
                binding.speedometer.root.width + padding.toDouble(),
                binding.speedometer.root.y - padding.toDouble()
            ),
            ScreenCoordinate(padding.toDouble(), binding.speedometer.root.y - padding.toDouble())
        )
    } else if (isLandscape) {
        // Without the speedometer, the polygon reaches the bottom-left corner, inset by padding.
        listOf(ScreenCoordinate(padding.toDouble(), (binding.container.height - padding).toDouble() ))
    } else {
        listOf(
            ScreenCoordinate(
                padding.toDouble(),
                binding.bottomTrackingContainer.y + binding.bottomView.y - padding
            )
        )
    }
    // The vertices form one continuous outline only because each piece starts where the previous
    // one ended, so the order of this sum matters.
    val exclusionPerimeter: List<ScreenCoordinate> =
        topLeftPerimeter + topRightPerimeter + bottomRightPerimeter + bottomLeftPerimeter
    // An unpadded rectangle from the top view's y down to the top of the bottom view, spanning the
    // container's full width in both orientations.
    val safePerimeter: List<ScreenCoordinate> = listOf(
        ScreenCoordinate(binding.container.x.toDouble(), binding.topViewContainer.y.toDouble()),
        ScreenCoordinate(
            binding.container.width.toDouble(),
            binding.topViewContainer.y.toDouble()
        ),
        ScreenCoordinate(
            binding.container.width.toDouble(),
            binding.bottomTrackingContainer.y.toDouble() + binding.bottomView.y
        ),
        ScreenCoordinate(
            binding.container.x.toDouble(),
            binding.bottomTrackingContainer.y.toDouble() + binding.bottomView.y
        )
    )
    // Example: in landscape a container height of 1000 gives y 600. In portrait, a bottom view top
    // at 1700 and a top view height of 200 give 850 × 1.2 + 200 = 1220.
    val logoPosition = if (isLandscape) ScreenCoordinate(
        (binding.container.width / 2.0 ),
        (binding.container.height / 2.0) * CENTER_VERTICAL_OFFSET_FACTOR
    ) else ScreenCoordinate(
        (binding.container.width / 2.0 ),
        ((binding.bottomTrackingContainer.y.toDouble() + binding.bottomView.y) / 2.0) * CENTER_VERTICAL_OFFSET_FACTOR + binding.topViewContainer.height
    )

    return ExplorerPerimeters(
        exclusionPerimeter, safePerimeter, logoPosition
    )
}

/**
 * Same construction for the navigation screen. Here header replaces the top view, and
 * bottomContainer with bottomBar replaces the tracking bottom. Landscape adds left icons and a
 * bottom-left container.
 */
fun getExplorerModePerimeters(binding: NavigationFragmentBinding, withAddHazardButton: Boolean, withSpeedometer: Boolean, isLandscape: Boolean, context: Context): ExplorerPerimeters {
    val padding = getSizeInDp(context, PADDING_DP)
    // Landscape uses five vertices forming a staircase: below the top container, up its right side
    // to below the left icons, right past them, then up to the top edge. Portrait uses three
    // vertices that go around the left icons and up to just below the header.
    val topLeftPerimeter: List<ScreenCoordinate> = if (isLandscape) listOf(
        ScreenCoordinate(padding.toDouble(), binding.topContainerLandscape.y + binding.topContainerLandscape.height + padding),
        ScreenCoordinate(binding.topContainerLandscape.x + binding.topContainerLandscape.width + padding, binding.topContainerLandscape.y + binding.topContainerLandscape.height + padding),
        ScreenCoordinate(binding.topContainerLandscape.x + binding.topContainerLandscape.width + padding, binding.leftIconsContainer.y + binding.leftIconsContainer.height + padding),
        ScreenCoordinate(binding.leftIconsContainer.x + binding.leftIconsContainer.width + padding, binding.leftIconsContainer.y + binding.leftIconsContainer.height + padding),
        ScreenCoordinate(binding.leftIconsContainer.x + binding.leftIconsContainer.width + padding, padding.toDouble())
    ) else listOf(
        ScreenCoordinate(padding.toDouble(), binding.leftIconsContainer.height + binding.leftIconsContainer.y + padding),
        ScreenCoordinate(binding.leftIconsContainer.x + binding.leftIconsContainer.width + padding, binding.leftIconsContainer.height + binding.leftIconsContainer.y + padding),
        ScreenCoordinate(binding.leftIconsContainer.x + binding.leftIconsContainer.width + padding, binding.header.height + padding.toDouble()),
    )
    val topRightPerimeter = if (isLandscape) listOf(
        ScreenCoordinate(binding.iconsContainer.x.toDouble() - padding, padding.toDouble()),
        ScreenCoordinate(binding.iconsContainer.x.toDouble() - padding, binding.iconsContainer.y + binding.iconsContainer.height + padding),
        ScreenCoordinate(binding.container.width.toDouble() - padding, binding.iconsContainer.y + binding.iconsContainer.height + padding)
    ) else listOf(
        ScreenCoordinate(binding.iconsContainer.x.toDouble() - padding, binding.header.height.toDouble() + padding),
        ScreenCoordinate(binding.iconsContainer.x.toDouble() - padding, binding.iconsContainer.y + binding.iconsContainer.height + padding),
        ScreenCoordinate(binding.container.width.toDouble() - padding, binding.iconsContainer.y + binding.iconsContainer.height + padding)
    )
    val bottomRightPerimeter: List<ScreenCoordinate> = if (isLandscape) listOf(
        ScreenCoordinate(binding.container.width.toDouble() - padding, binding.rideButtonsLandscape.y + binding.rideButtonsLandscape.paddingTop - padding),
        ScreenCoordinate(binding.rideButtonsLandscape.x + binding.rideButtonsLandscape.paddingStart - padding, binding.rideButtonsLandscape.y + binding.rideButtonsLandscape.paddingTop - padding),
        ScreenCoordinate(binding.rideButtonsLandscape.x + binding.rideButtonsLandscape.paddingStart - padding, (binding.container.height - padding).toDouble())
    ) else if (withAddHazardButton) {
        // addHazardContainer.y and bottomBar.y are added to bottomContainer.y, so they are read as
        // offsets inside it, while addHazardContainer.x is used as a screen x.
        listOf(
            ScreenCoordinate(binding.container.width.toDouble() - padding, binding.bottomContainer.y + binding.addHazardContainer.y - padding),
            ScreenCoordinate(binding.addHazardContainer.x - padding.toDouble(), binding.bottomContainer.y + binding.addHazardContainer.y - padding),
            ScreenCoordinate(binding.addHazardContainer.x - padding.toDouble(), binding.bottomContainer.y + binding.bottomBar.y - padding)
        )
    } else {
        listOf(ScreenCoordinate(binding.container.width.toDouble() - padding, binding.bottomContainer.y + binding.bottomBar.y - padding))
    }

    // Landscape uses the bottom-left container's bounds, including its x, rather than the
    // speedometer view.
    val bottomLeftPerimeter: List<ScreenCoordinate> = if (isLandscape && withSpeedometer) {
        listOf(
            ScreenCoordinate(binding.bottomLeftContainerLandscape.x + binding.bottomLeftContainerLandscape.width + padding, (binding.container.height - padding).toDouble()),
            ScreenCoordinate(binding.bottomLeftContainerLandscape.x + binding.bottomLeftContainerLandscape.width + padding, binding.bottomLeftContainerLandscape.y.toDouble() - padding),
            ScreenCoordinate(padding.toDouble(), binding.bottomLeftContainerLandscape.y.toDouble() - padding)
        )
    } else if (isLandscape) {
        listOf(
            ScreenCoordinate(padding.toDouble(), binding.bottomLeftContainerLandscape.y.toDouble() - padding),
        )
    } else if (withSpeedometer) {
        // With a speedometer in portrait, its y is added to bottomContainer.y, so the notch rises
        // from just above the bottom bar to just above the speedometer.
        listOf(
            ScreenCoordinate(binding.speedometer.root.x + binding.speedometer.root.width + padding,  binding.bottomContainer.y + binding.bottomBar.y - padding),
            ScreenCoordinate(binding.speedometer.root.x + binding.speedometer.root.width + padding, binding.bottomContainer.y + binding.speedometer.root.y - padding),
            ScreenCoordinate(padding.toDouble(), binding.bottomContainer.y + binding.speedometer.root.y - padding)
        )
    } else {
        listOf(ScreenCoordinate(padding.toDouble(), binding.bottomContainer.y + binding.bottomBar.y - padding))
    }

    val exclusionPerimeter: List<ScreenCoordinate> =
        topLeftPerimeter + topRightPerimeter + bottomRightPerimeter + bottomLeftPerimeter
    // Landscape makes the whole container safe; portrait spans from the header's bottom to the
    // bottom bar's top.
    val safePerimeter: List<ScreenCoordinate> = if (isLandscape) listOf(
        ScreenCoordinate(binding.container.x.toDouble(), binding.container.y.toDouble()),
        ScreenCoordinate(binding.container.width.toDouble(), binding.container.y.toDouble()),
        ScreenCoordinate(binding.container.width.toDouble(), binding.container.height.toDouble()),
        ScreenCoordinate(binding.container.x.toDouble(), binding.container.height.toDouble())
    ) else listOf(
        ScreenCoordinate(binding.container.x.toDouble(), binding.header.height.toDouble()),
        ScreenCoordinate(binding.container.width.toDouble(), binding.header.height.toDouble()),
        ScreenCoordinate(binding.container.width.toDouble(), binding.bottomContainer.y + binding.bottomBar.y.toDouble()),
        ScreenCoordinate(binding.container.x.toDouble(), binding.bottomContainer.y + binding.bottomBar.y.toDouble())
    )

    // Same logo rule as the map overload, measured between the header and the bottom bar.
    val logoPosition = if (isLandscape) ScreenCoordinate(
        (binding.container.width / 2.0 ),
        (binding.container.height / 2.0) * CENTER_VERTICAL_OFFSET_FACTOR
    ) else ScreenCoordinate(
        (binding.container.width / 2.0 ),
        ((binding.bottomContainer.y.toDouble() + binding.bottomBar.y) / 2.0) * CENTER_VERTICAL_OFFSET_FACTOR + binding.header.height
    )

    return ExplorerPerimeters(
        exclusionPerimeter, safePerimeter, logoPosition
    )
}
