/*
 * Fills one planned-route row from a PlannedRoute and wires its taps to the listeners passed in,
 * which receive the route itself. The map image is loaded through Glide from a storage reference
 * built from the route's user, its id and the light or dark theme. Text fields show the name,
 * author and creation date. Duration and distance badges and a Compose profile avatar complete the
 * row. The map image and its click handler are touched only when the route has an id, while the
 * remaining views are reassigned on every bind.
 */
package se.talrolor.garraro.ui.routes

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import java.util.Locale
import se.talrolor.garraro.GlideApp
import se.talrolor.garraro.R
import se.talrolor.garraro.data.extensions.SafeClickListener
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.LightMode
import se.talrolor.garraro.data.model.PlannedRoute
import se.talrolor.garraro.data.utils.checkIfNewAndGlideLoad
import se.talrolor.garraro.data.utils.convertLengthUnit
import se.talrolor.garraro.data.utils.getPresentableDistanceUnit
import se.talrolor.garraro.data.utils.secondsToElapsedTimeString
import se.talrolor.garraro.data.utils.timestampToDateString
import se.talrolor.garraro.databinding.FragmentPlannedRouteBinding
import se.talrolor.garraro.isUsingNightMode
import se.talrolor.garraro.ui.common.OnAvatarClickedListener
import se.talrolor.garraro.ui.components.ProfileAvatar

class PlannedRouteViewHolder(
    private val binding: FragmentPlannedRouteBinding,
    val distanceUnit: DistanceUnit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: PlannedRoute,
        clickListener: RoutesRootFragment.OnItemSelectedListener,
        onAvatarListener: OnAvatarClickedListener,
        onRideButtonListener: PlannedRouteStaticRecyclerAdapter.OnRideButtonListener,
        distanceUnit: DistanceUnit
    ) {
        // The storage reference needs the id, so with a null id this whole block is skipped,
        // including the map click handler.
        item.id?.let { id ->
            val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(binding.root.context)
            val context = binding.root.context
            // A saved "darkMode" preference takes precedence. When none has been saved, the system
            // night-mode state is the default. The result selects which themed map image is
            // requested.
            val lightMode = if (sharedPrefs.getBoolean("darkMode", context.isUsingNightMode())) LightMode.DARK else LightMode.LIGHT
            if (item.hasImage) {
                val mapImageRef = StorageManager.getMapImageRef(item.userId, id, lightMode)
                val request = GlideApp.with(binding.root.context)
                    .load(mapImageRef)
                    .centerCrop()
                checkIfNewAndGlideLoad(mapImageRef, request, binding.mapImage)
            } else {
                // Clearing the drawable keeps a recycled row from showing the map of the route it
                // held before.
                binding.mapImage.setImageDrawable(null)
            }
            binding.mapImage.setOnClickListener {
                clickListener.onItemSelected(item)
            }
        }

        val formattedDuration = secondsToElapsedTimeString(item.duration)
        // The number is converted and labelled with the unit passed to bind. Locale.US keeps a dot
        // as the decimal separator: 12.345 gives "12.3".
        val formattedRouteLength = "%.1f".format(
            Locale.US,
            distanceUnit.convertLengthUnit(
                item.distance.toDouble()
            )
        ) + " " + binding.root.context.resources.getString(distanceUnit.getPresentableDistanceUnit())

        binding.routeName.text = item.name
        // created is cast to Timestamp, so a null or any other type throws here and the bind
        // fails.
        binding.content.text = "${item.username}, ${(item.created as Timestamp).timestampToDateString()}"
        binding.duration.root.setBackgroundResource(R.drawable.only_left_horizontal_separator)
        binding.duration.icon.setImageResource(R.drawable.ic_duration)
        binding.duration.value.text = formattedDuration
        binding.distance.icon.setImageResource(R.drawable.ic_road)
        binding.distance.value.text = formattedRouteLength
        binding.avatar.apply {
            // setContent replaces the avatar composition on each bind. A missing publicUser counts
            // as not premium, and a tap reports the route's userId.
            setContent {
                ProfileAvatar(
                    item.userId,
                    40,
                    item.publicUser?.isPremium ?: false,
                    Modifier.clickable { onAvatarListener.onAvatarClicked(item.userId) }
                )
            }
        }
        binding.root.tag = item

        // The card and, when the route has an id, the map image both report the same selection.
        binding.routeCard.setOnClickListener { clickListener.onItemSelected(item) }

        binding.rideThisRouteButton.setOnClick(
            SafeClickListener { onRideButtonListener.onRideButtonTapped(item) }
        )

        binding.shareButton.setOnClick(
            SafeClickListener { onRideButtonListener.onShareButtonTapped(item) }
        )

        // Applies the queued data-binding updates immediately, so the row shows the new values
        // before RecyclerView measures it rather than on the next frame.
        binding.executePendingBindings()
    }
}
