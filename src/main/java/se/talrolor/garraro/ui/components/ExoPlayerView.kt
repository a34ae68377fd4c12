/*
 * Plays a media URI in a view-based player embedded in Compose, with no on-screen controls. One
 * player instance lives across recompositions. A new URI builds a new media item, which relaunches
 * the effect that configures, prepares and starts playback. The player is released when the
 * composable leaves composition.
 */
package se.talrolor.garraro.ui.components

import androidx.annotation.ColorRes
import androidx.annotation.FloatRange
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

@Composable
fun ExoPlayerView(
    mediaUri: String,
    @ColorRes backgroundColorResource: Int,
    modifier: Modifier = Modifier,
    shouldLoop: Boolean = false,
    @FloatRange(from = 0.0, to = 1.0)
    volume: Float = 1f,
    onError: (() -> Unit)? = null,
    onLoading: ((Boolean) -> Unit)? = null,
) {
    val context = LocalContext.current
    // Built once and shared by the effect, the dispose handler and the view factory.
    val player = remember { ExoPlayer.Builder(context).build() }
    // Keyed on the URI, so a changed URI yields a new item and restarts the effect below.
    val mediaItem = remember(mediaUri) {
        MediaItem.fromUri(mediaUri)
    }
    LaunchedEffect(mediaItem) {
        if (shouldLoop) {
            player.repeatMode = Player.REPEAT_MODE_ONE
        }
        player.volume = volume
        player.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                onError?.invoke()
            }

            override fun onIsLoadingChanged(isLoading: Boolean) {
                super.onIsLoadingChanged(isLoading)
                onLoading?.invoke(isLoading)
            }
        })
        // The item must be set before prepare, and prepare must run before play, so that loading
        // begins and playback starts once the player is ready.
        player.setMediaItem(mediaItem)
        player.prepare()
        player.play()
    }
    // Keyed on Unit, so release runs once, when the composable leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            player.release()
        }
    }

    AndroidView(
        factory = { context ->
            PlayerView(context).apply {
                this.player = player
                useController = false
                // Stretches the video to the view bounds, ignoring its aspect ratio.
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
                // The shutter color shows until the first frame renders, and the resource is
                // resolved with the view's context.
                setShutterBackgroundColor(context.getColor(backgroundColorResource))
            }
        },
        modifier = modifier
    )
}
