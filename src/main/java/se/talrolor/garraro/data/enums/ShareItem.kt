/*
 * Share targets each carry a label string, an icon, an optional background colour and a flag
 * marking the in-app chat. getPackageName gives the Android package of the Facebook, Messenger and
 * WhatsApp apps and null for every other target.
 */
package se.talrolor.garraro.data.enums

import se.talrolor.garraro.R

enum class ShareItem(
    val stringResource: Int,
    val iconResource: Int,
    val backgroundResource: Int?,
    val isGarraro: Boolean,
) {
    /**
     * CHAT is the only item with isGarraro set.
     */
    CHAT(R.string.Chat, R.drawable.chat_icon_40_white, R.color.colorPrimary, true),

    FACEBOOK(R.string.facebook, R.drawable.facebook_icon, R.color.com_facebook_blue, false),
    MESSAGES(R.string.sms, R.drawable.messages_icon_40_white, R.color.color_messages, false),
    MESSENGER(R.string.facebook_messenger, R.drawable.messenger_icon, R.color.custom_share_button_background, false),
    WHATSAPP(R.string.whatsapp, R.drawable.whatsapp_icon, R.color.color_whatsapp, false),

    /**
     * These three have no background colour, so backgroundResource is null for them.
     */
    SHARE_IMAGE(R.string.Share_image, R.drawable.share_image_40_white, null, false),
    COPY_LINK(R.string.copy_link, R.drawable.link_icon_40_white, null, false),
    MORE(R.string.more, R.drawable.falafel_icon_40_white, null, false);

    fun getPackageName(): String? {
        return when (this) {
            FACEBOOK -> "com.facebook.katana"
            MESSENGER -> "com.facebook.orca"
            WHATSAPP -> "com.whatsapp"
            else -> null
        }
    }
}
