/*
 * When the YouTube player reports ready, it cues the post's linked video from time 0 and then
 * calls play. Without a youtubeId nothing is cued, but play is still called.
 */
package se.talrolor.garraro.ui.socialfeed

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostModel

class VideoReadyListener(private val post: FeedPostModel) : AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {
        post.content.link?.youtubeId?.let {
            youTubePlayer.cueVideo(it, 0f)
        }
        youTubePlayer.play()
    }
}
