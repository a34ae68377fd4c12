package se.talrolor.garraro.data.Analytics

import android.content.Context
import se.talrolor.garraro.data.model.LightMode
import se.talrolor.garraro.data.model.Segment
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostModel
import timber.log.Timber

class MixpanelService {
    /**
     * Event groups the tracking calls by app area. Every call accepts a nullable Context and
     * passes it straight to trackEvent unchanged.
     */
    abstract class Event {
        object Sales {
            fun salePopupDisplayed(ctx: Context?, saleCode: String) {
                // The sale code is sent as the only property, so the displayed and not-displayed
                // events can be joined on it.
                trackEvent(ctx, MixpanelEvent.SALE_POPUP_DISPLAYED,
                    mapOf(MixPanelEventProperty.SALE_CODE.value to saleCode))
            }

            fun salePopupNotDisplayed(ctx: Context?, saleCode: String,
                                      notDisplayedReason: String) {
                // The reason is sent as free text, so callers should reuse stable strings or the
                // values will split into many different reasons.
                trackEvent(ctx, MixpanelEvent.SALE_POPUP_NOT_DISPLAYED, mapOf(
                    MixPanelEventProperty.SALE_CODE.value to saleCode,
                    MixPanelEventProperty.NOT_DISPLAYED_REASON.value to notDisplayedReason,
                ))
            }
        }

        object Segments {
            /**
             * Can be triggered multiple times
             */
            fun segmentSelected(ctx: Context?, segment: Segment) {
                // The road surface is sent as its event value, not the enum name, so renaming the
                // enum constant does not change what gets tracked.
                trackEvent(ctx, MixpanelEvent.SEGMENT_SELECTED, mapOf(
                    MixPanelEventProperty.SEGMENT_ID.value to segment.id,
                    MixPanelEventProperty.SEGMENT_ROAD_SURFACE.value to segment.roadSurface.eventValue,
                ))
            }
        }

        object Settings {
            fun userDataDeleted(ctx: Context?) {
                // This event carries no properties, only the event name itself.
                trackEvent(ctx, MixpanelEvent.USER_DATA_DELETED)
            }
        }

        object Share {
            fun plannedRoute(ctx: Context?, plannedRouteId: String, platform: Platform) {
                // This builds a HashMap and copies it with toMap so trackEvent receives a
                // read-only Map. The keys are the same as in trackedRoute except that this one
                // uses the planned route id.
                val data = hashMapOf(
                    MixPanelEventProperty.PLANNED_ROUTE_ID.value to plannedRouteId,
                    MixPanelEventProperty.PLATFORM.value to platform.value,
                )
                trackEvent(ctx, MixpanelEvent.PLANNED_ROUTE_SHARED, data.toMap())
            }

            fun trackedRoute(ctx: Context?, routeId: String, platform: Platform) {
                val data = hashMapOf(
                    MixPanelEventProperty.ROUTE_ID.value to routeId,
                    MixPanelEventProperty.PLATFORM.value to platform.value,
                )
                trackEvent(ctx, MixpanelEvent.TRACKED_ROUTE_SHARED, data.toMap())
            }

            /**
             * The speed, distance and duration flags record which overlays were switched on for
             * the shared image.
             */
            fun trackedRouteImage(ctx: Context?, routeId: String,
                                  platform: Platform, mapType: LightMode?, speed: Boolean,
                                  distance: Boolean, duration: Boolean) {
                trackEvent(ctx, MixpanelEvent.TRACKED_ROUTE_IMAGE_SHARED, mapOf(
                    MixPanelEventProperty.ROUTE_ID.value to routeId,
                    MixPanelEventProperty.PLATFORM.value to platform.value,
                    MixPanelEventProperty.MAP_TYPE.value to mapType?.type?.capitalize(),
                    MixPanelEventProperty.SHOW_SPEED.value to speed,
                    MixPanelEventProperty.SHOW_DISTANCE.value to distance,
                    MixPanelEventProperty.SHOW_DURATION.value to duration,
                ))
            }
        }

        // region Social Feed
        object SocialFeed {
            // region Owner
            fun publishPost(ctx: Context?, post: FeedPostModel) {
                val data = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.LINK.value to post.linkType(),
                    MixPanelEventProperty.POST_ID.value to post.id,
                )
                // Each social event is logged to Timber under the "social_events" tag as two
                // lines, the event key and then the property map, before it is sent. This keeps
                // the debug log in step with what is tracked, so a new event in this object should
                // follow the same three steps.
                Timber.tag("social_events").d(MixpanelEvent.PUBLISH_POST.key)
                Timber.tag("social_events").d(data.toString())
                trackEvent(ctx, MixpanelEvent.PUBLISH_POST, data)

            }

            fun deletePost(ctx: Context?, post: FeedPostModel) {
                // The like and comment counts are only added for events that act on an existing
                // post. Publish and edit leave them out because they track the author's own
                // content, not other users' engagement with it.
                val data = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.LINK.value to post.linkType(),
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments,
                )
                Timber.tag("social_events").d(MixpanelEvent.DELETE_POST.key)
                Timber.tag("social_events").d(data.toString())
                trackEvent(ctx, MixpanelEvent.DELETE_POST, data)
            }

            fun editPost(ctx: Context?, post: FeedPostModel) {
                val data = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.LINK.value to post.linkType(),
                    MixPanelEventProperty.POST_ID.value to post.id,
                )
                Timber.tag("social_events").d(MixpanelEvent.EDIT_POST.key)
                Timber.tag("social_events").d(data.toString())
                trackEvent(ctx, MixpanelEvent.EDIT_POST, data)
            }
            // endregion

            // region Interaction
            fun likePost(ctx: Context?, post: FeedPostModel) {
                // The counts are read from the post as passed in. Whether they show the number
                // before or after this like depends on when the caller updates the model.
                val data = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.LINK.value to post.linkType(),
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments,
                )
                Timber.tag("social_events").d(MixpanelEvent.LIKE_POST.key)
                Timber.tag("social_events").d(data.toString())
                trackEvent(ctx, MixpanelEvent.LIKE_POST, data)
            }

            fun unlikePost(ctx: Context?, post: FeedPostModel) {
                // This uses the same property set as likePost, so a like and an unlike on the same
                // post can be compared field by field.
                val data = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.LINK.value to post.linkType(),
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments,
                )
                Timber.tag("social_events").d(MixpanelEvent.UNLIKE_POST.key)
                Timber.tag("social_events").d(data.toString())
                trackEvent(ctx, MixpanelEvent.UNLIKE_POST, data)
            }

            fun commentPost(ctx: Context?, post: FeedPostModel) {
                val data = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.LINK.value to post.linkType(),
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments,
                )
                Timber.tag("social_events").d(MixpanelEvent.COMMENT_POST.key)
                Timber.tag("social_events").d(data.toString())
                trackEvent(ctx, MixpanelEvent.COMMENT_POST, data)
            }

            fun deleteCommentPost(ctx: Context?, post: FeedPostModel) {
                val data = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.LINK.value to post.linkType(),
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments,
                )
                Timber.tag("social_events").d(MixpanelEvent.DELETE_COMMENT_POST.key)
                Timber.tag("social_events").d(data.toString())
                trackEvent(ctx, MixpanelEvent.DELETE_COMMENT_POST, data)
            }
            // endregion

            // region Consumption
            fun postYoutubeClicked(ctx: Context?, post: FeedPostModel) {
                // A YouTube click sends no picture count and no link type, because only the text,
                // id and engagement numbers are included. The keys must be kept in line with
                // postLinkClicked if the two are meant to be compared.
                val data = mapOf(
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments,
                )
                Timber.tag("social_events").d(MixpanelEvent.POST_YOUTUBE_CLICKED.key)
                Timber.tag("social_events").d(data.toString())
                trackEvent(ctx, MixpanelEvent.POST_YOUTUBE_CLICKED, data)
            }

            fun postMediaClicked(ctx: Context?, post: FeedPostModel) {
                // Unlike the link and YouTube clicks, a media click also includes the picture
                // count, so the number of pictures in the post can be related to the click.
                val data = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments,
                )
                Timber.tag("social_events").d(MixpanelEvent.POST_MEDIA_CLICKED.key)
                Timber.tag("social_events").d(data.toString())
                trackEvent(ctx, MixpanelEvent.POST_MEDIA_CLICKED, data)
            }

            fun postLinkClicked(ctx: Context?, post: FeedPostModel) {
                val data = mapOf(
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments,
                )
                Timber.tag("social_events").d(MixpanelEvent.POST_LINK_CLICKED.key)
                Timber.tag("social_events").d(data.toString())
                trackEvent(ctx, MixpanelEvent.POST_LINK_CLICKED, data)
            }

            fun postReadMoreClicked(ctx: Context?, post: FeedPostModel) {
                val data = mapOf(
                    MixPanelEventProperty.NR_OF_PICTURES.value to post.content.media?.size,
                    MixPanelEventProperty.NR_OF_CHARACTERS.value to post.content.description?.length,
                    MixPanelEventProperty.POST_ID.value to post.id,
                    MixPanelEventProperty.NR_OF_LIKES.value to post.numberOfLikes,
                    MixPanelEventProperty.NR_OF_COMMENTS.value to post.numberOfComments,
                )
                Timber.tag("social_events").d(MixpanelEvent.POST_READ_MORE_CLICKED.key)
                Timber.tag("social_events").d(data.toString())
                trackEvent(ctx, MixpanelEvent.POST_READ_MORE_CLICKED, data)
            }
            // endregion
        }
//        endregion
    }
}
