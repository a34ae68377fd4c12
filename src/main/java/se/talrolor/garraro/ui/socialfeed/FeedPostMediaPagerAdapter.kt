/*
 * Shows a post's media items as pages, each loaded either from its local uri or, when the uri is
 * Uri.EMPTY, from a storage reference built from the post's user id, post id and media id. Tapping
 * a page logs the click to EventService and Mixpanel, gathers the sources of all items in list
 * order and opens them in a full-screen StfalconImageViewer at the tapped position. Page changes
 * in that viewer are passed to onMediaPagerItemFullscreenScroll. MediaDiffCallback decides how
 * list updates are diffed.
 */
package se.talrolor.garraro.ui.socialfeed

import android.content.Context
import android.net.Uri
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.stfalcon.imageviewer.StfalconImageViewer
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.EventParameterKey
import se.talrolor.garraro.data.model.EventParameterValue
import se.talrolor.garraro.data.model.EventParameters
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.garraro.data.model.SocialFeedModels.MediaType
import se.talrolor.garraro.data.model.SocialFeedModels.SocialFeedMediaModel
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.SpinnerSize
import se.talrolor.garraro.data.utils.setImage
import se.talrolor.garraro.databinding.SocialFeedPostImageBinding
import se.talrolor.garraro.ui.common.LightBoxOverlay

class FeedPostMediaPagerAdapter(
    val post: FeedPostModel,
    val onMediaPagerItemFullscreenScroll: OnMediaPagerItemFullscreenScroll
) : ListAdapter<SocialFeedMediaModel, FeedPostMediaPagerAdapter.ViewHolder>(
    MediaDiffCallback()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SocialFeedPostImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class ViewHolder(binding: SocialFeedPostImageBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        private val imageView: ImageView = binding.postImage
        private val videoLength: TextView = binding.videoLength
        private val videoLengthContainer: CardView = binding.videoLengthContainer
        val context: Context = binding.root.context

        var viewer: StfalconImageViewer<Any?>? = null

        fun bind(position: Int) {
            val media = getItem(position)
            // formatElapsedTime takes seconds, so 75 shows as 01:15; with no length the text is
            // cleared, because RecyclerView reuses holders.
            videoLength.text = media?.videoLength?.let { DateUtils.formatElapsedTime(it) } ?: ""
            videoLengthContainer.visibility = if(media?.type == MediaType.VIDEO) View.VISIBLE else View.GONE

            // An empty uri marks media with no local file. A missing id gives a null ref, and a
            // missing user id is replaced by an empty string.
            if (media?.uri == Uri.EMPTY) {
                val ref = media.let { res ->
                    res.id?.let { StorageManager.getSocialFeedPostImageRef(post.userId ?: "", post.id, it) }
                }
                imageView.setImage(ref, SpinnerSize.BIG)
            } else {
                imageView.setImage(
                    media?.uri, SpinnerSize.BIG
                )
            }

            imageView.setOnClickListener {
                EventService.logEvent(
                    event = Event.postContentClicked,
                    EventParameters(
                        hashMapOf(
                            EventParameterKey.postId to post.id,
                            EventParameterKey.postContentType to EventParameterValue.image
                        )
                    )
                )

                // Tracked once per tap, before the viewer opens, together with the EventService
                // event above.
                MixpanelService.Screen.track(context, Screen.POST_DETAILS_MEDIA_GALLERY)
                MixpanelService.Event.SocialFeed.postMediaClicked(context, post)

                // Rebuilt on every tap so the viewer sees the current list; items with an empty
                // uri and no id are left out.
                val images = ArrayList<Any?>()
                for(idx in 0 until itemCount) {
                    val item = getItem(idx)
                    if(item.uri == Uri.EMPTY) {
                        val ref = item.let { res ->
                            res.id?.let { StorageManager.getSocialFeedPostImageRef(post.userId ?: "", post.id, it) }
                        }
                        ref?.let { images.add(it) }
                    } else {
                        images.add(item.uri)
                    }
                }

                // The binder loads each entry, whether a storage ref or a uri, through the same
                // setImage helper used for the pages.
                viewer = StfalconImageViewer.Builder(
                    context, images
                ) { view, image ->
                    view.setImage(image, SpinnerSize.BIG, false)
                }
                    .withBackgroundColorResource(R.color.colorBackgroundDark)
                    .withTransitionFrom(imageView)
                    .withOverlayView(
                        LightBoxOverlay(context).apply {
                            update()
                            // Reads viewer only when the close button is pressed, by which time
                            // show() has returned and the field holds the open viewer.
                            setOnCloseClick { viewer?.close() }
                        }
                    )
                    .withImageChangeListener { onMediaPagerItemFullscreenScroll.onScroll(it) }
                    .withStartPosition(position)
                    .withHiddenStatusBar(true)
                    .show()
            }
        }
    }
}
