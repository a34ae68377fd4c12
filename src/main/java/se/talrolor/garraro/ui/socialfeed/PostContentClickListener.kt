/*
 * Handles a tap on a post's content when the post carries a non-blank, non-YouTube link. It first
 * logs a postContentClicked event with the post id and a link content type, then passes the URL to
 * the activity to open. Taps on any other post do nothing here.
 */
package se.talrolor.garraro.ui.socialfeed

import android.view.View

import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.EventParameterKey
import se.talrolor.garraro.data.model.EventParameterValue
import se.talrolor.garraro.data.model.EventParameters
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.garraro.data.services.EventService

class PostContentClickListener(
    private val post: FeedPostModel,
    private val fragment: SocialFeedPostDetailFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Both conditions must hold, so a missing, blank or YouTube link skips both logging and
        // navigation.
        if (!(post.content.link?.url).isNullOrBlank() && !post.isYoutubeLink()) {
            EventService.logEvent(
                event = Event.postContentClicked,
                parameters = EventParameters(
                    hashMapOf(
                        EventParameterKey.postId to post.id,
                        EventParameterKey.postContentType to EventParameterValue.link
                    )
                )
            )
            // The fallback is never taken, because the check above already guaranteed a non-blank
            // URL.
            fragment.activityCommunicator.handleLinkPressed(post.content.link?.url ?: "")
        }
    }
}
