/*
 * Binds one route to a feed card: stats in the chosen distance unit, up to three scenery badges,
 * like, comment, share and menu actions, an avatar, and a horizontal image pager. The pager's page
 * per route lives in CacheService.routePhotosIndexes. It is seeded once, optionally at random,
 * restored on each bind and overwritten on every snap, so a recycled card reopens on the same
 * image. Because holders are reused, bind resets every view it touches and swaps out the pager's
 * adapter, layout manager, scroll, fling and touch listeners, so nothing from the previous route
 * stays on the card.
 */
package se.talrolor.garraro.ui.routes

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import java.util.Locale
import java.util.Random

import kotlin.math.abs

import se.talrolor.garraro.R
import se.talrolor.garraro.data.extensions.attachSnapHelperWithListener
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.local.sceneries
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.EventParameterKey
import se.talrolor.garraro.data.model.EventParameters
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.data.model.getRouteListType
import se.talrolor.garraro.data.services.CacheService
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.RoutesQuery
import se.talrolor.garraro.data.utils.convertLengthUnit
import se.talrolor.garraro.data.utils.convertShortLengthUnit
import se.talrolor.garraro.data.utils.getPresentableDistanceUnit
import se.talrolor.garraro.data.utils.getPresentableShortDistanceUnit
import se.talrolor.garraro.data.utils.secondsToElapsedTimeString
import se.talrolor.garraro.data.utils.timestampToDateString
import se.talrolor.garraro.databinding.FragmentRouteBinding
import se.talrolor.garraro.databinding.TextWithIconVerticalBinding
import se.talrolor.garraro.ui.common.OnAvatarClickedListener
import se.talrolor.garraro.ui.common.OnLikedListener
import se.talrolor.garraro.ui.common.OnShareListener
import se.talrolor.garraro.ui.common.OnSnapPositionChangeListener
import se.talrolor.garraro.ui.components.ProfileAvatar

import timber.log.Timber

/**
 * One holder is reused across many routes, so every visual state set in bind is set on both
 * branches or reset first.
 */
class RouteViewHolder(val binding: FragmentRouteBinding, val distanceUnit: DistanceUnit)
    : RecyclerView.ViewHolder(binding.root) {

    val TAG = "RouteRecyclerView"
    val imageRecyclerView: RecyclerView = binding.imagePager
    val routeName: TextView = binding.routeName
    private val durationContainer = binding.duration
    private val durationIcon: ImageView = binding.duration.icon
    private val durationValue: TextView = binding.duration.value
    private val altitudeIcon: ImageView = binding.altitude.icon
    val altitudeValue: TextView = binding.altitude.value
    private val distanceIcon: ImageView = binding.distance.icon
    private val distanceValue: TextView = binding.distance.value
    internal val heartIcon: ImageView = binding.heartIcon.icon
    internal val likesValue: TextView = binding.heartIcon.value
    val likes: TextWithIconVerticalBinding = binding.heartIcon
    val comments: TextWithIconVerticalBinding = binding.commentIcon
    val share: TextWithIconVerticalBinding = binding.shareIcon
    private val commentsIcon: ImageView = binding.commentIcon.icon
    private val commentsValue: TextView = binding.commentIcon.value
    private val shareIcon: ImageView = binding.shareIcon.icon
    private val imagePagerIndicator = binding.imagePagerIndicator
    val avatar = binding.avatar
    val cardView = binding.routeCard
    val contentView = binding.content
    private val scenery1 = binding.scenery1
    private val scenery2 = binding.scenery2
    private val scenery3 = binding.scenery3
    /**
     * The list is reversed, so the first matching scenery is shown in scenery3 and the third in
     * scenery1; sceneries beyond three are not shown.
     */
    private val sceneryViews = arrayListOf(scenery3, scenery2, scenery1)
    private val importedGPXView = binding.importedGpxView
    private val dotsMenu = binding.falafelContainer
    /**
     * Holds the listener added by the previous bind so it can be removed; without that, each
     * rebind would stack another listener on the same pager.
     */
    private var imageTouchListener: RecyclerView.OnItemTouchListener? = null

    fun bind(
        item: Route, clickListener: RoutesRootFragment.OnItemSelectedListener, onAvatarListener: OnAvatarClickedListener,
        onLikedListener: OnLikedListener, distanceUnit: DistanceUnit, onShareListener: OnShareListener,
        shouldSetRandomImageIndex: Boolean, routesQuery: RoutesQuery?
    ) {
        val startPhotoPath = StorageManager.getRouteImageRefs(item)
        val routeImageAdapter = RouteImageAdapter(item, startPhotoPath, clickListener)
        val duration: String = secondsToElapsedTimeString(item.duration)
        // Uses the bind parameter distanceUnit, which shadows the constructor property. The value
        // is rounded to a whole number, e.g. a converted 123.6 shows as "124" followed by the unit
        // string.
        val altitudeValue = String.format(Locale.US, "%.0f", convertShortLengthUnit(distanceUnit, item.elevation)) +
                " " +
                binding.root.context.resources.getString(getPresentableShortDistanceUnit(distanceUnit))
        val distanceValue = String.format(Locale.US, "%.0f", convertLengthUnit(distanceUnit, item.distance)) +
                " " +
                binding.root.context.resources.getString(getPresentableDistanceUnit(distanceUnit))
        // A route without an end timestamp gets an empty date, so the content line reads
        // "username, ".
        val dateString = if (item.endTimestamp == null) "" else timestampToDateString(item.endTimestamp!!)

        routeName.text = item.name
        imageRecyclerView.adapter = routeImageAdapter
        contentView.text = item.username + ", " + dateString
        durationContainer.root.setBackgroundResource(R.drawable.horizontal_separator)
        durationIcon.setImageResource(R.drawable.ic_duration)
        durationValue.text = duration
        altitudeIcon.setImageResource(R.drawable.altitude_icon)
        this.altitudeValue.text = altitudeValue
        altitudeIcon.scaleType = ImageView.ScaleType.FIT_XY
        distanceIcon.setImageResource(R.drawable.ic_road)
        this.distanceValue.text = distanceValue
        shareIcon.setImageResource(R.drawable.ic_share)
        commentsIcon.setImageResource(R.drawable.comments_icon)
        // Both counters start as placeholders and are overwritten below, comments from
        // nrOfComments and likes from likedBy.
        commentsValue.text = "0"
        likesValue.text = "0"

        // Badges follow the order of the shared sceneries list, not the order of item.scenery.
        val routeSceneryItems = sceneries.filter { item.scenery.contains(it.scenery.fieldName) }
        sceneryViews.forEachIndexed { index, textViewWithIconVertical ->
            textViewWithIconVertical.root.visibility = View.INVISIBLE
            if (index < routeSceneryItems.size) {
                val currScenery = routeSceneryItems[index]
                textViewWithIconVertical.root.visibility = View.VISIBLE
                textViewWithIconVertical.icon.setImageResource(currScenery.notChosenIcon)
            }
        }

        // Setting a listener makes each container clickable, so taps on it are consumed here
        // rather than passed to the card; only the icons below trigger actions.
        likes.root.setOnClickListener {}
        comments.root.setOnClickListener {}
        share.root.setOnClickListener {}
        // Replaces the comments placeholder set above.
        commentsValue.text = item.nrOfComments.toInt().toString()

        shareIcon.setSafeOnClickListener {
            onShareListener.onShare(item)
        }

        commentsIcon.setSafeOnClickListener {
            clickListener.onItemSelected(item)
        }

        // Only hidden for the owner; a recycled holder shows it again for other users' routes.
        if (item.userId == AuthManager.getCurrentUser()?.uid) {
            dotsMenu.visibility = View.GONE
        } else {
            dotsMenu.visibility = View.VISIBLE
        }

        // A fresh popup is built on each tap, and any menu item click is reported as handled.
        dotsMenu.setSafeOnClickListener {
            val popupMenu = PopupMenu(binding.root.context, dotsMenu)
            popupMenu.inflate(R.menu.social_feed_post_other_options_menu)

            popupMenu.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.hide_option -> {
                        clickListener.onRouteBlocked(item)
                    }
                    R.id.report_option -> {
                        clickListener.onRouteReported(item)
                    }
                }
                true
            }
            popupMenu.show()
        }

        val likedBy = item.likedBy
        var likedByUser = likedBy.contains(AuthManager.getCurrentUser()?.uid)
        // likesCount and likedByUser are locals captured by the heart listener, so each bind
        // starts again from item.likedBy, which this code does not update.
        var likesCount = likedBy.size
        likesValue.text = likedBy.size.toString()
        heartIcon.setImageResource(getLikedIcon(likedByUser))
        heartIcon.setOnClickListener {
            // The liked state and count are updated on success, so a repeated tap sends the
            // opposite target state.
            val targetLiked = !likedByUser
            onLikedListener.onLiked(item, targetLiked) { success ->
                if (success) {
                    likedByUser = targetLiked
                    heartIcon.setImageResource(getLikedIcon(targetLiked))
                    // Count follows the current state, e.g. 4 likes not yet liked by the user
                    // becomes 5 on success.
                    likesCount = if (targetLiked) likesCount + 1 else likesCount - 1
                    likesValue.text = likesCount.toString()
                }
            }
        }

        // The seed is written only when no index is cached, so a remembered position is never
        // replaced by a new random one.
        if (shouldSetRandomImageIndex) {
            // set start image index for a random route image
            if (CacheService.routePhotosIndexes[item.id ?: "0"] == null) {
                // nextInt(size + 1) picks from 0 to size inclusive, e.g. 3 photos gives one of 0,
                // 1, 2 or 3. Routes without an id all share the key "0".
                val randIndex = Random().nextInt(item.photos.size + 1)
                Timber.tag("scroll_pos_index").d("set random ${item.id}, $randIndex")
                CacheService.routePhotosIndexes[item.id ?: "0"] = randIndex
            }
        }

        // A new horizontal layout manager per bind drops the previous route's scroll state.
        imageRecyclerView.layoutManager = LinearLayoutManager(
            imageRecyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        imageRecyclerView.clearOnScrollListeners()
        imageRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        imageRecyclerView.adapter = routeImageAdapter

        // The paging touch slop, in pixels, is the vertical distance a drag must exceed before the
        // parent may take the gesture.
        val yBuffer = ViewConfiguration.get(imageRecyclerView.context).scaledPagingTouchSlop

        var preX = 0f
        var preY = 0f
        val snapHelper = PagerSnapHelper()

        // SnapHelper refuses to attach while a fling listener is already set, so the one from the
        // previous bind is cleared before a new PagerSnapHelper is attached.
        imageRecyclerView.onFlingListener = null

        // Jumps without animation to the cached page; with no cached index, the pager stays at
        // position 0.
        imageRecyclerView.layoutManager?.let {
            CacheService.routePhotosIndexes[item.id ?: "0"]?.let { it1 ->
                (it as? LinearLayoutManager)?.scrollToPosition(it1)
            }
        }

        imageRecyclerView.attachSnapHelperWithListener(
            snapHelper, OnSnapPositionChangeListener { position ->
                Timber.tag("scroll_pos_index").d("set ${item.id}, $position")
                // Each settled page is saved, so the card returns to it the next time this route
                // is bound.
                CacheService.routePhotosIndexes[item.id ?: "0"] = position
            })

        // keep horizontal swipes in the image pager, let clearly vertical drags go to the parent
        imageTouchListener?.let { imageRecyclerView.removeOnItemTouchListener(it) }
        // The listener never intercepts (it returns false); it only toggles whether the parent may
        // intercept, so the pager keeps handling swipes itself.
        val touchListener = object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_DOWN)
                    // Every gesture starts with the parent blocked, so a horizontal swipe is not
                    // taken by a vertically scrolling parent before its direction is known.
                    binding.imagePager.parent.requestDisallowInterceptTouchEvent(true)
                if (e.action == MotionEvent.ACTION_MOVE) {
                    // Compares movement since touch-down, and the direction is re-judged on every
                    // move, so a drag that turns vertical can still hand over to the parent.
                    if (abs(e.x - preX) > abs(e.y - preY)) {
                        binding.imagePager.parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // A vertical drag no larger than the paging slop keeps the parent blocked,
                        // so small jitter during a horizontal swipe does not release the gesture.
                        if (abs(e.y - preY) > yBuffer)
                            binding.imagePager.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                // The start position is recorded on touch-down, so every move is measured from
                // where the finger landed.
                if (e.action == MotionEvent.ACTION_DOWN) {
                    preX = e.x
                    preY = e.y
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        }
        imageTouchListener = touchListener
        imageRecyclerView.addOnItemTouchListener(touchListener)

        // Reattached on each bind so the indicator tracks the newly set adapter.
        imagePagerIndicator.attachToRecyclerView(imageRecyclerView)

        // The avatar is drawn with Compose inside this view; a tap reports the route owner's user
        // id.
        avatar.setContent{
            ProfileAvatar(
                userId = item.userId,
                size = 40,
                isPremium = item.publicUser?.isPremium ?: false,
                modifier = Modifier.clickable { onAvatarListener.onAvatarClicked(item.userId) }
            )
        }

        // The root's tag holds the bound route so code holding only the view can read it.
        binding.root.tag = item

        cardView.setSafeOnClickListener {
            clickListener.onItemSelected(item)
            // The list type is derived from the current query, which may be null, and is logged
            // with the route id each time a card is opened.
            val routeListType = getRouteListType(routesQuery)
            EventService.logEvent(
                Event.routeCardOpen,
                EventParameters(
                    hashMapOf(
                        EventParameterKey.routeListType to routeListType,
                        EventParameterKey.routeId to item.id
                    )
                )
            )
        }

        // Both branches are set because a recycled card may still show the badge from an imported
        // route.
        if(item.importedGPX) {
            importedGPXView.visibility = View.VISIBLE
        } else {
            importedGPXView.visibility = View.GONE
        }
    }

    /**
     * Filled heart when the current user has liked the route, empty small heart otherwise.
     */
    private fun getLikedIcon(likedByUser: Boolean): Int = when (likedByUser) {
        true -> R.drawable.heart_icon
        false -> R.drawable.heart_icon_empty_small
    }
}
