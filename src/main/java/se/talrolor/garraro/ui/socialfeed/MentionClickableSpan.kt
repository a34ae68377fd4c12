/*
 * Makes a mention inside displayed text tappable, opening the mentioned user's profile fullscreen
 * with right-slide animations, and draws it without an underline.
 */
package se.talrolor.garraro.ui.socialfeed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.model.Friend
import se.talrolor.garraro.data.model.Mentionable
import se.talrolor.garraro.ui.profile.ProfileFragment

class MentionClickableSpan(
    private val mention: Mentionable,
    private val fragment: SocialFeedPostDetailFragment
) : ClickableSpan() {
    override fun onClick(widget: View) {
        (mention as? Friend)?.userId?.let {
            // A tap on a mention of the signed-in user opens nothing.
            if (it != (AuthManager.getCurrentUser()?.uid ?: "")) {
                fragment.activityCommunicator.navigateFullscreen(
                    ProfileFragment.newInstance(it),
                    R.anim.slide_in_right,
                    R.anim.slide_out_right
                )
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // super sets the link colour and underline; the underline is switched off afterwards, so
        // the colour stays.
        ds.isUnderlineText = false
    }
}
